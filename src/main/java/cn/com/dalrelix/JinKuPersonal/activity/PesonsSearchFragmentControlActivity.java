/*
 * Tells the shared search screen which refresh fragment to show and what hint to display, and both
 * choices come from the same FRAGMENT_INDEX extra. Index 4 selects
 * FuctionsTreasureCircleRefreshFragment with the search_appointment_client hint. Any other index,
 * including the default 0 when the extra is missing, returns a null class and leaves the hint
 * unchanged.
 */
package cn.com.dalrelix.JinKuPersonal.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.fragment.fuctions.FuctionsTreasureCircleRefreshFragment;
import cn.com.dalrelix.chimoap.finance.secret.widget.fragment.RefreshFragment;
import cn.com.dalrelix.chimoap.finance.secret.widget.fragment.SearchControlActivity;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

public class PesonsSearchFragmentControlActivity extends SearchControlActivity
{
    public static String FRAGMENT_INDEX = "SearchFragmentControlActivity.FRAGMENT.INDEX";

    /**
     * The only index that either method handles; a caller must put this value under FRAGMENT_INDEX
     * to get the refresh fragment.
     */
    public final static int FuctionsTreasureCircleRefreshFragment_index = 4;

    @Override
    public Class<? extends RefreshFragment> initReplaceFragment()
    {
        Intent intent = getIntent();
        int fragmentindex = intent.getIntExtra(FRAGMENT_INDEX, 0);
        switch (fragmentindex)
        {
            case FuctionsTreasureCircleRefreshFragment_index:
                return FuctionsTreasureCircleRefreshFragment.class;

            default:
                break;
        }

        return null;
    }

    @Override
    public void setSearchHintText(TextView searchView)
    {
        Intent intent = getIntent();
        int fragmentindex = intent.getIntExtra(FRAGMENT_INDEX, 0);
        switch (fragmentindex)
        {
            case FuctionsTreasureCircleRefreshFragment_index:
                searchView.setHint(RootApplication.getRootApplication().getResources().getString(R.string.search_appointment_client));
                break;
            default:
                break;
        }

    }
}
