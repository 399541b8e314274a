package cn.com.dalrelix.chimoap.finance.secret.activity;

import android.support.v4.app.Fragment;

import cn.com.dalrelix.chimoap.finance.secret.fuction.ControlPageFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.FinancePlanListFragment;

/**
 * The pages opened once at a time (launch mode singleTask): 3136 the risk review result, 1126 the
 * client's plans to manage.
 */
public class FuctionsFinanceSecretSingleTaskControlActivity extends FuctionsFinanceSecretControlActivity {

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        switch (index) {
        case 3136:
            return ControlPageFragment.class;
        case 1126:
            return FinancePlanListFragment.class;
        default:
            return null;
        }
    }
}
