package cn.com.dalrelix.chimoap.finance.secret;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that host fragments.
 */
public class FinanceSecretFragmentActivity extends AppCompatActivity {
}
