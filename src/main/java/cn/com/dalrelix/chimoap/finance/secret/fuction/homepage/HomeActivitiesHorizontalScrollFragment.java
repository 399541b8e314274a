/*
 * Builds a strip of activity cards from the banners passed in the arguments. Each banner gets its
 * own inflated item with its title, an image that Glide loads from the backend URL, and a click
 * handler. The handler opens CommonH5Activity with an H5Bean built from the banner's id, title and
 * link.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.entity.BannerInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.H5Bean;
import unnamed.ImageLoader;

/**
 * 最新活动: the banners it is handed (EXTRA_KEY_SERIALIZABLE), side by side; a tap opens the
 * banner's page. With none the section is hidden.
 */
public class HomeActivitiesHorizontalScrollFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_activities, container, false);
        ArrayList<BannerInfoEntity> banners = (ArrayList<BannerInfoEntity>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
        // Null and empty lists are treated alike: the root view is hidden and returned at once, so
        // an empty strip takes no space.
        if (banners == null || banners.isEmpty()) {
            view.setVisibility(View.GONE);
            return view;
        }
        ViewGroup rows = (ViewGroup) view.findViewById(R.id.vSectionRows);
        // The banner is final so that the click handler can read this banner's fields later.
        for (final BannerInfoEntity banner : banners) {
            View item = inflater.inflate(R.layout.item_home_activity, rows, false);
            ((TextView) item.findViewById(R.id.tvRowTitle)).setText(banner.title);
            // No image is requested for an empty URL, so the item keeps whatever the layout sets.
            if (!TextUtils.isEmpty(banner.imageUrl)) {
                Glide.with(getActivity()).load(ImageLoader.backendUrl(banner.imageUrl)).into((ImageView) item.findViewById(R.id.ivRowImage));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a banner with no link does nothing.
                    if (!TextUtils.isEmpty(banner.linkUrl)) {
                        // banner.id + "" turns the id into the string that H5Bean takes.
                        startActivity(new Intent(getActivity(), CommonH5Activity.class)
                                .putExtra("EXTRA_KEY_SERIALIZABLE", new H5Bean(banner.id + "", banner.title, banner.linkUrl)));
                    }
                }
            });
            rows.addView(item);
        }
        return view;
    }
}
