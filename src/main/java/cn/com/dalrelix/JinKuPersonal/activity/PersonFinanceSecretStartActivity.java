/*
 * Routes the app after the shared start screen. goGuide opens the guide, and goMain opens the tab
 * activity, forwarding flags taken from the start parameters in the launch intent. Both close this
 * activity after starting the next one.
 */
package cn.com.dalrelix.JinKuPersonal.activity;

import android.content.Intent;

import cn.com.dalrelix.chimoap.finance.secret.easemob.user.EaseNotifierStartAppEventObject;
import cn.com.dalrelix.chimoap.finance.secret.entity.StartAppEventObject;
import cn.com.dalrelix.chimoap.finance.secret.entity.StartAppEventParams;
import cn.com.dalrelix.chimoap.finance.secret.fuction.push.StartAppParams;
import cn.com.dalrelix.chimoap.finance.secret.fuction.start.FinanceSecretStartActivity;

public class PersonFinanceSecretStartActivity extends FinanceSecretStartActivity
{

    @Override
    public void goMain()
    {
        Intent intent = new Intent(this, PersonFinanceSecretTabActivity.class);
        // Only the serialized start params in the launch intent are inspected; when there are
        // none, the tab activity starts with no extra flags.
        if (getIntent() != null)
        {
            // The cast throws ClassCastException if the extra holds some other Serializable type.
            StartAppEventObject instanceStartParams = (StartAppEventObject) getIntent().getSerializableExtra(StartAppEventParams.instanceStartParams);
            if (instanceStartParams != null)
            {
                if (instanceStartParams instanceof StartAppParams)
                {
                    if (((StartAppParams) instanceStartParams).goNotice)
                    {
                        // Set only for a StartAppParams whose goNotice is true; an
                        // EaseNotifierStartAppEventObject sets goEaseNotifier below instead.
                        intent.putExtra(PersonFinanceSecretTabActivity.OptionParams_goNotice, true);
                    }
                }

            }
            if (instanceStartParams != null)
            {
                if (instanceStartParams instanceof EaseNotifierStartAppEventObject)
                {
                    intent.putExtra(PersonFinanceSecretTabActivity.OptionParams_goEaseNotifier, true);
                }

            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A relaunch while this activity is alive routes through goMain() again.
        goMain();
    }

    @Override
    public void goGuide()
    {
        Intent intent = new Intent(this, PersonFinanceSecretGuideActivity.class);
        startActivity(intent);
        finish();
    }

}
