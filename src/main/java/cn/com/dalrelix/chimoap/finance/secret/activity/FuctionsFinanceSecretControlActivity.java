package cn.com.dalrelix.chimoap.finance.secret.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragmentActivity;

/**
 * Hosts one full-window page, the fragment that the int extra FRAGMENT_INDEX selects; the page
 * gets the intent's extras as its arguments. An index with no page leaves the window empty.
 */
public abstract class FuctionsFinanceSecretControlActivity extends FinanceSecretFragmentActivity {

    public static final String FRAGMENT_INDEX = "cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(false);
    }

    /**
     * A screen that is not made again (singleTask) shows the page of the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPage(true);
    }

    private void showPage(boolean again) {
        Class<? extends Fragment> page = getFragmentClass(getIntent().getIntExtra(FRAGMENT_INDEX, 0));
        // A page restored with the activity is kept, not made twice.
        if (page != null && (again || getSupportFragmentManager().findFragmentByTag(page.getSimpleName()) == null)) {
            Fragment fragment = Fragment.instantiate(this, page.getName(), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, page.getSimpleName()).commit();
        }
    }

    /**
     * The page of the index, or null.
     */
    protected abstract Class<? extends Fragment> getFragmentClass(int index);
}
