/*
 * Fills a home section with the news items from the client home data. loadNews builds a request
 * with the user id when someone is signed in, adds the user type from DownloadKeys and the
 * fingerprint code, and names this fragment as the callback. onResponse replaces the rows with one
 * per news item. The same request goes out again for each UpdateHomePagerRootEvent once the view
 * exists.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.HomePersonEntityNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import unnamed.DownloadKeys;
import unnamed.TextViewUtils;

/**
 * 市场资讯 (V1 home): the news of the home data, loaded again when the home page refreshes.
 */
public class HomePageMarketInfomationFragment extends FinanceSecretFragment {

    private ViewGroup rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_section, container, false);
        ((TextView) view.findViewById(R.id.tvSectionTitle)).setText(R.string.home_market_information);
        rows = (ViewGroup) view.findViewById(R.id.vSectionRows);
        loadNews();
        return view;
    }

    private void loadNews() {
        UserModel user = getFinanceSecretApplication().getJoleControlModel().getCurrentUser();
        CommonSender sender = new CommonSender();
        // userId is left out for a guest, while userType is sent in every case.
        if (user != null) {
            sender.put("userId", user.id);
        }
        sender.put("userType", DownloadKeys.getUserType());
        BeanRequest<CommonSender> request = new BeanRequest<>(sender);
        request.code = RootApplication.getFingerPrint();
        new HomePersonEntityNetRecevier().netGetClientHomeData(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        super.onResponse(netId, url, response);
        // The news list sits two levels down, so each level is checked before the rows are
        // cleared; a response missing either level keeps the old rows.
        if (response instanceof HomePersonEntityNetRecevier && ((HomePersonEntityNetRecevier) response).datas != null
                && ((HomePersonEntityNetRecevier) response).datas.news != null) {
            rows.removeAllViews();
            for (HomePersonEntity_UI2.NewsBean news : ((HomePersonEntityNetRecevier) response).datas.news) {
                // Each row shows the title, the summary and the publish date exactly as the server
                // sent them, with no formatting.
                TextViewUtils.addRow(rows, news.title, news.summary, news.publishDate);
            }
        }
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        if (event instanceof UpdateHomePagerRootEvent && rows != null) {
            loadNews();
        }
    }
}
