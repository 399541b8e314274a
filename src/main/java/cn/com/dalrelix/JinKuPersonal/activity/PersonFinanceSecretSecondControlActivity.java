/*
 * Runs the shared fragment activity setup, then reads the fragment-index extra from its launch
 * intent, defaulting to 0.
 */
package cn.com.dalrelix.JinKuPersonal.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragmentActivity;

public class PersonFinanceSecretSecondControlActivity extends PersonFinanceSecretFragmentActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        int fragmentindex = intent.getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 0);
    }

}
