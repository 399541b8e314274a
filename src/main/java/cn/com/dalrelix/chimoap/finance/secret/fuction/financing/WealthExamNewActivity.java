package cn.com.dalrelix.chimoap.finance.secret.fuction.financing;

import android.os.Bundle;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragmentActivity;

/**
 * The wealth check of the client under "FinaceExaminationActivity_CliectId" (0 for a guest):
 * hosts FinaceControlFragment, which reads that extra from this screen's intent.
 */
public class WealthExamNewActivity extends FinanceSecretFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("财务体检");
        if (getSupportFragmentManager().findFragmentByTag(FinaceControlFragment.class.getSimpleName()) == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FinaceControlFragment(),
                    FinaceControlFragment.class.getSimpleName()).commit();
        }
    }
}
