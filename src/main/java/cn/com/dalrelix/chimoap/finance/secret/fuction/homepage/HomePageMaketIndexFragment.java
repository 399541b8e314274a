/*
 * Fills a home section with portfolio return rows from FindAdvisorAndProductNetRecevier. A request
 * with an empty CommonSender goes out when the view is made and again on each
 * UpdateHomePagerRootEvent. onResponse swaps in the revenue list only when the response, its datas
 * and its revenue list are all present.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import unnamed.StringHelper;
import unnamed.TextViewUtils;

/**
 * 收益指数 (V1 home): the portfolios' returns, best first, loaded again when the home page refreshes.
 */
public class HomePageMaketIndexFragment extends FinanceSecretFragment {

    private ViewGroup rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_section, container, false);
        ((TextView) view.findViewById(R.id.tvSectionTitle)).setText(R.string.home_market_index);
        rows = (ViewGroup) view.findViewById(R.id.vSectionRows);
        // No user data is sent, so the request is the same for every user.
        new FindAdvisorAndProductNetRecevier().netDo(rootActivity, new CommonSender(), this);
        return view;
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        super.onResponse(netId, url, response);
        if (response instanceof FindAdvisorAndProductNetRecevier && ((FindAdvisorAndProductNetRecevier) response).datas != null
                && ((FindAdvisorAndProductNetRecevier) response).datas.getRevenueList() != null) {
            // The old rows are removed only once a usable list arrives; an empty list leaves the
            // section blank.
            rows.removeAllViews();
            for (AdvisorAndProductRecommandedEntity.RevenueListBean item : ((FindAdvisorAndProductNetRecevier) response).datas.getRevenueList()) {
                // Each row shows the model name, the risk level, and the year return formatted by
                // StringHelper.formatRate with a percent sign added.
                TextViewUtils.addRow(rows, item.modelName, item.riskLevel, StringHelper.formatRate(item.yearReturn) + "%");
            }
        }
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // The rows check keeps an event that comes before the view exists from starting a request.
        if (event instanceof UpdateHomePagerRootEvent && rows != null) {
            new FindAdvisorAndProductNetRecevier().netDo(rootActivity, new CommonSender(), this);
        }
    }
}
