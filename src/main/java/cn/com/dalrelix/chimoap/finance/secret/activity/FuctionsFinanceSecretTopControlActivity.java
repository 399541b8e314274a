/*
 * Each index is turned into a fragment class, which the base class instantiates with the intent's
 * extras as its arguments.
 */
package cn.com.dalrelix.chimoap.finance.secret.activity;

import android.support.v4.app.Fragment;

import cn.com.dalrelix.chimoap.finance.secret.fuction.CommonWebFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.ControlPageFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.FinaceReviewsFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.FinancePlanListFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.SelectCityFragment;

/**
 * The function pages: 6 a new plan, 7 a wealth check report, 108 the city picker, 3121 a web page,
 * 3128 the risk questionnaire, 3148 the plan list.
 */
public class FuctionsFinanceSecretTopControlActivity extends FuctionsFinanceSecretControlActivity {

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        switch (index) {
        // Indexes 6 and 7 get the same class. The only thing that can tell them apart is the
        // arguments, which carry FRAGMENT_INDEX.
        case 6:
        case 7:
            return ControlPageFragment.class;
        case 3128:
            return FinaceReviewsFragment.class;
        case 108:
            return SelectCityFragment.class;
        case 3121:
            return CommonWebFragment.class;
        case 3148:
            return FinancePlanListFragment.class;
        // An unlisted index gives null, and the base class then adds no fragment.
        default:
            return null;
        }
    }
}
