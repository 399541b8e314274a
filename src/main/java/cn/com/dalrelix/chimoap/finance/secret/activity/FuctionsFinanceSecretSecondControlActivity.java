/*
 * Maps FRAGMENT_INDEX to the page the base class puts in the window; only 3130 has a page here.
 */
package cn.com.dalrelix.chimoap.finance.secret.activity;

import android.support.v4.app.Fragment;

import cn.com.dalrelix.chimoap.finance.secret.fuction.PushMessageFragment;

/**
 * The message pages: 3130 the push-message list.
 */
public class FuctionsFinanceSecretSecondControlActivity extends FuctionsFinanceSecretControlActivity {

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        switch (index) {
        case 3130:
            return PushMessageFragment.class;
        // Any other index gives null, so nothing is shown.
        default:
            return null;
        }
    }
}
