/*
 * Provides the shared fragment activity as this app's base without adding anything.
 */
package cn.com.dalrelix.JinKuPersonal;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragmentActivity;

public class PersonFinanceSecretFragmentActivity extends FinanceSecretFragmentActivity
{

}
