package cn.com.dalrelix.chimoap.finance.secret;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's plain screens.
 */
public class FinanceSecretActivity extends AppCompatActivity {
}
