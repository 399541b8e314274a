package cn.com.dalrelix.chimoap.finance.secret.activity;

import android.support.v4.app.Fragment;

import cn.com.dalrelix.chimoap.finance.secret.fuction.ClientInfoFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.ControlPageFragment;

/**
 * The detail pages: 1102 the full plan report, 1110 the client's details, 1111 the client's profile,
 * 1123 an adviser's detail.
 */
public class FuctionsFinanceSecretThirdControlActivity extends FuctionsFinanceSecretControlActivity {

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        switch (index) {
        case 1102:
        case 1123:
            return ControlPageFragment.class;
        case 1110:
        case 1111:
            return ClientInfoFragment.class;
        default:
            return null;
        }
    }
}
