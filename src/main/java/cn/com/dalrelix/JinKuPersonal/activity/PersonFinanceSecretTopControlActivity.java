/*
 * Shows one screen, chosen by the fragment-index extra of its launch intent, which defaults to 0.
 * Each known index maps to one fragment class whose simple name serves as the tag. An existing
 * fragment with that tag is reused; otherwise a new one gets the intent extras as its arguments.
 * The chosen fragment then replaces the window's content root, and an index with no case leaves
 * the activity empty.
 */
package cn.com.dalrelix.JinKuPersonal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragmentActivity;
import cn.com.dalrelix.JinKuPersonal.fragment.fuctions.MyReserveHistrotyFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.fuctions.PersonInviteFriendsFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.fuctions.ReservationClientViewFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.fuctions.TreasureCentreFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.fuctions.UI2_UserWarningFragment;
import cn.com.dalrelix.JinKuPersonal.fuction.profile.PersonSettingFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.AboutAppFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.FinancialCalculatorFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.FuctionColloctProductsFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.AlertSettingFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.MyAccoutInfoFragment;

public class PersonFinanceSecretTopControlActivity extends PersonFinanceSecretFragmentActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra gives index 0, which maps to AboutAppFragment; 118, for example, yields
        // the tag "PersonSettingFragment" and a PersonSettingFragment.
        int fragmentindex = intent.getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 0);
        Fragment fragment = null;
        String tag = null;

        switch (fragmentindex)
        {
            case 0:
                tag = AboutAppFragment.class.getSimpleName();
                // The lookup finds a fragment the manager already holds under this tag, such as
                // one restored after recreation, so no duplicate is built.
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new AboutAppFragment();
                    // The whole extras bundle becomes the arguments, index key included; a reused
                    // fragment keeps the arguments it already had.
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            // Every case repeats the same find-or-create pattern with a different class; a new
            // index needs its own case, and its class name becomes its tag.
            case 110:
                tag = FuctionColloctProductsFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new FuctionColloctProductsFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 105:
                tag = MyAccoutInfoFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new MyAccoutInfoFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 106:
                tag = AlertSettingFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new AlertSettingFragment();
                    fragment.setArguments(getIntent().getExtras());
                }

                break;
            case 112:
                tag = MyReserveHistrotyFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new MyReserveHistrotyFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 107:
                tag = PersonInviteFriendsFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new PersonInviteFriendsFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 118:
                tag = PersonSettingFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new PersonSettingFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 111:
                tag = FinancialCalculatorFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new FinancialCalculatorFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 113:
                tag = ReservationClientViewFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new ReservationClientViewFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 117:
                tag = UI2_UserWarningFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new UI2_UserWarningFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 114:
                tag = TreasureCentreFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                {
                    fragment = new TreasureCentreFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
        }

        // Unmatched indexes leave both values null, so the transaction is skipped.
        if (fragment != null && tag != null)
        {
            // replace drops whatever fragment sits in android.R.id.content, and commit schedules
            // the transaction instead of running it at once.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag).commit();
        }
    }

}
