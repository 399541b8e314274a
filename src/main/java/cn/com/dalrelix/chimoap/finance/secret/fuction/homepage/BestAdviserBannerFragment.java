/*
 * Builds one home section from a list passed in the arguments instead of fetching one. It inflates
 * the shared section layout, sets the title and adds one row per adviser through
 * TextViewUtils.addRow. The rows are built once, in onCreateView.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.HomePersonEntity_UI2;
import unnamed.TextViewUtils;

/**
 * 推荐理财师: the advisers it is handed (EXTRA_KEY_SERIALIZABLE), with their star level and, when
 * known, how far they are.
 */
public class BestAdviserBannerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_section, container, false);
        ((TextView) view.findViewById(R.id.tvSectionTitle)).setText(R.string.home_best_advisers);
        ViewGroup rows = (ViewGroup) view.findViewById(R.id.vSectionRows);
        // The arguments must hold an ArrayList of BestAdvisorsBean under this key; the cast is
        // unchecked.
        ArrayList<HomePersonEntity_UI2.BestAdvisorsBean> advisors = (ArrayList<HomePersonEntity_UI2.BestAdvisorsBean>) getArguments()
                .getSerializable("EXTRA_KEY_SERIALIZABLE");
        for (HomePersonEntity_UI2.BestAdvisorsBean advisor : advisors) {
            String value = getString(R.string.home_star_level, advisor.starLevel);
            // The distance text is added only when a distance is set, after the star text and a
            // space.
            if (advisor.distance != null) {
                value = value + " " + getString(R.string.home_distance, advisor.distance);
            }
            TextViewUtils.addRow(rows, advisor.fullName, advisor.personalSignature, value);
        }
        return view;
    }
}
