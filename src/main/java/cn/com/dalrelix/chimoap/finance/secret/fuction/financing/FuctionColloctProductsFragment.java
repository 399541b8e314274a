package cn.com.dalrelix.chimoap.finance.secret.fuction.financing;

import android.os.Bundle;

import cn.com.dalrelix.chimoap.finance.secret.fuction.ControlPageFragment;

/**
 * The products the user has collected. The app keeps no collection yet, so the list is empty.
 */
public class FuctionColloctProductsFragment extends ControlPageFragment {

    @Override
    protected void showArguments(Bundle args) {
        showPage("我的收藏", "暂无收藏的产品");
    }
}
