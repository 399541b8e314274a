/*
 * Provides the shared finance activity under this app's package without adding or overriding
 * anything.
 */
package cn.com.dalrelix.JinKuPersonal;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretActivity;

public class PersonFinanceSecretActivity extends FinanceSecretActivity {

}
