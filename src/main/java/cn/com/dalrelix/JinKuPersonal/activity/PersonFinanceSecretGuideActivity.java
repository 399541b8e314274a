/*
 * Supplies the three guide images to the shared guide screen and handles its choices. Agreeing
 * opens the tab activity and closes the guide. Disagreeing builds a confirmation dialog with the
 * not-agree message and the start activity class.
 */
package cn.com.dalrelix.JinKuPersonal.activity;

import android.content.Intent;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.fuction.start.FinanceSecretGuideActivity;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

import unnamed.GuideConfirmDialog;

/**
 * guide page
 * 
 * @ClassName: PersonFinanceSecretGuideActivity
 */
public class PersonFinanceSecretGuideActivity extends FinanceSecretGuideActivity
{

    @Override
    public void onDisagree()
    {
        new GuideConfirmDialog(this, RootApplication.getRootApplication().getResources()
                .getString(cn.com.dalrelix.chimoap.finance.secret.R.string.dialog_msg_notagree), PersonFinanceSecretStartActivity.class);
    }

    @Override
    public void onAgree()
    {
        Intent intent = new Intent(this, PersonFinanceSecretTabActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int[] getGuideImages()
    {
        // Uses the same three drawables as the second guide, in the same order.
        return new int[] { R.drawable.start_01, R.drawable.start_02, R.drawable.start_03 };
    }

}
