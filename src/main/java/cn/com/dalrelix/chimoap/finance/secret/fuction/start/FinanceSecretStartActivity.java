package cn.com.dalrelix.chimoap.finance.secret.fuction.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;

/**
 * The launcher screen. It shows nothing itself: on the first run (config "isFirstRun", true until
 * the guide is done) it calls goGuide(); after that goMain(), the normal start.
 */
public abstract class FinanceSecretStartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Boolean firstRun = (Boolean) FinanceSecretApplication.getmApplication().getConfig().get("isFirstRun", true);
        if (firstRun) {
            goGuide();
        } else {
            goMain();
        }
    }

    /**
     * Keeps the new intent, so that the subclass routes by its extras and not by the old ones.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * The normal start.
     */
    public abstract void goMain();

    /**
     * The first run.
     */
    public abstract void goGuide();
}
