/*
 * Behaves exactly as the shared fragment activity; its onCreate only calls the base version.
 */
package cn.com.dalrelix.JinKuPersonal.activity;

import android.os.Bundle;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragmentActivity;

public class PersonFinanceSecretThirdControlActivity extends PersonFinanceSecretFragmentActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

    }

}
