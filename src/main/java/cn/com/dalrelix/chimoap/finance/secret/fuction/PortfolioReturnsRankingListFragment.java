/*
 * Shows the returns ranking as a home section. It is a plain Fragment that inflates the section
 * layout, sets its title and appends one row per item: the rank and model name, the risk level,
 * and the yearly return with a percent sign.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity;
import unnamed.StringHelper;
import unnamed.TextViewUtils;

/**
 * 收益排行榜: the ranking it is handed (EXTRA_KEY_SERIALIZABLE).
 */
public class PortfolioReturnsRankingListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_section, container, false);
        ((TextView) view.findViewById(R.id.tvSectionTitle)).setText(R.string.home_returns_ranking);
        ViewGroup rows = (ViewGroup) view.findViewById(R.id.vSectionRows);
        // The list must arrive as an ArrayList of RevenueListBean, and getArguments must be set.
        ArrayList<AdvisorAndProductRecommandedEntity.RevenueListBean> ranking =
                (ArrayList<AdvisorAndProductRecommandedEntity.RevenueListBean>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
        // Without a ranking, the section shows only its title.
        if (ranking != null) {
            for (AdvisorAndProductRecommandedEntity.RevenueListBean item : ranking) {
                TextViewUtils.addRow(rows, item.rank + ". " + item.modelName, item.riskLevel,
                        StringHelper.formatRate(item.yearReturn) + "%");
            }
        }
        return view;
    }
}
