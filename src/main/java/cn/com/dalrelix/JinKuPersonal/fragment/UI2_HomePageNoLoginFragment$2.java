package cn.com.dalrelix.JinKuPersonal.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;

 class UI2_HomePageNoLoginFragment$2 implements View.OnClickListener{
    final UI2_HomePageNoLoginFragment fragment;
    final AlertDialog dialog;

    UI2_HomePageNoLoginFragment$2(UI2_HomePageNoLoginFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Storing false makes showAdDialog return early from then on, so the register ad stops
        // after its first dismissal.
        FinanceSecretApplication.mApplication.getConfig().put("IS_SHOW_HOME_AD",Boolean.valueOf(false));
    }
}
