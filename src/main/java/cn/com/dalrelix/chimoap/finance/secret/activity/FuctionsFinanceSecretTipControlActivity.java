/*
 * Maps FRAGMENT_INDEX for the base class: 3137 gets ControlPageFragment, and every other index
 * gets null and an empty window.
 */
package cn.com.dalrelix.chimoap.finance.secret.activity;

import android.support.v4.app.Fragment;

import cn.com.dalrelix.chimoap.finance.secret.fuction.ControlPageFragment;

/**
 * The tip page: 3137.
 */
public class FuctionsFinanceSecretTipControlActivity extends FuctionsFinanceSecretControlActivity {

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        switch (index) {
        case 3137:
            return ControlPageFragment.class;
        default:
            return null;
        }
    }
}
