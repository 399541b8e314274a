/*
 * Builds the news section from a list passed in the arguments, one row per item.
 * TextViewUtils.addRow returns each row, which lets a click handler be set on it. A tap opens
 * CommonH5Activity with an H5Bean built from the item's id, title and url.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.entity.H5Bean;
import cn.com.dalrelix.chimoap.finance.secret.entity.HomePersonEntity_UI2;
import unnamed.TextViewUtils;

/**
 * 理财资讯: the news it is handed (EXTRA_KEY_SERIALIZABLE); a tap opens the news page.
 */
public class UI2_HomePageNewsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_section, container, false);
        ((TextView) view.findViewById(R.id.tvSectionTitle)).setText(R.string.home_news);
        ViewGroup rows = (ViewGroup) view.findViewById(R.id.vSectionRows);
        // The arguments must hold an ArrayList of NewsBean under this key; the cast is unchecked.
        ArrayList<HomePersonEntity_UI2.NewsBean> news = (ArrayList<HomePersonEntity_UI2.NewsBean>) getArguments()
                .getSerializable("EXTRA_KEY_SERIALIZABLE");
        for (final HomePersonEntity_UI2.NewsBean item : news) {
            // The third text joins the source and the publish date with a space.
            View row = TextViewUtils.addRow(rows, item.title, item.summary, item.source + " " + item.publishDate);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an item with an empty url does nothing.
                    if (!TextUtils.isEmpty(item.url)) {
                        startActivity(new Intent(getActivity(), CommonH5Activity.class)
                                .putExtra("EXTRA_KEY_SERIALIZABLE", new H5Bean(item.id + "", item.title, item.url)));
                    }
                }
            });
        }
        return view;
    }
}
