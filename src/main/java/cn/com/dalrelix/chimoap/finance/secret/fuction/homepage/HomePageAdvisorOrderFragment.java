/*
 * Loads the best advisers from the server and fills a home section with one row per adviser.
 * loadAdvisors sends the request with this fragment as the callback, and onResponse replaces the
 * rows when a GetBestAdvisorRecevier with data arrives. The same load runs again on each
 * UpdateHomePagerRootEvent once the view exists.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetBestAdvisorRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinancePlanInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import unnamed.TextViewUtils;

/**
 * 理财师排行 (V1 home): the best advisers, loaded again when the home page refreshes.
 */
public class HomePageAdvisorOrderFragment extends FinanceSecretFragment {

    private ViewGroup rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_section, container, false);
        ((TextView) view.findViewById(R.id.tvSectionTitle)).setText(R.string.home_advisor_order);
        rows = (ViewGroup) view.findViewById(R.id.vSectionRows);
        loadAdvisors();
        return view;
    }

    private void loadAdvisors() {
        CommonSender sender = new CommonSender();
        // User id and city are sent only when someone is signed in; a guest's request carries no
        // parameters.
        UserModel user = getFinanceSecretApplication().getJoleControlModel().getCurrentUser();
        if (user != null) {
            sender.put("userId", user.id);
            sender.put("currentCity", user.cityName);
        }
        BeanRequest<CommonSender> request = new BeanRequest<>(sender);
        // The request carries the fingerprint from RootApplication as its code, like the other
        // requests on these screens.
        request.code = RootApplication.getFingerPrint();
        new GetBestAdvisorRecevier().netGetBestAdvisor(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        super.onResponse(netId, url, response);
        // Other response types and responses without datas leave the current rows in place, so a
        // failed refresh keeps the last list on screen.
        if (response instanceof GetBestAdvisorRecevier && ((GetBestAdvisorRecevier) response).datas != null) {
            // Rows are cleared only after new data has arrived.
            rows.removeAllViews();
            for (FinancePlanInfoEntity advisor : ((GetBestAdvisorRecevier) response).datas) {
                TextViewUtils.addRow(rows, advisor.getFullName(), advisor.getPersonalSignature(),
                        getString(R.string.home_star_level, advisor.getStarLevel()));
            }
        }
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // rows is null until onCreateView runs, so an event that comes earlier starts no request.
        if (event instanceof UpdateHomePagerRootEvent && rows != null) {
            loadAdvisors();
        }
    }
}
