/*
 * Shows the client's sign-in total and today's state, and signs in for today with the submit
 * button. A guest is sent to the login at once and this screen closes. The info request and the
 * sign-in request both answer to SignInListener, which rebuilds the rows and shows the button only
 * while today is not signed.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.SignInNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import unnamed.DownloadKeys;

/**
 * Daily sign-in: how many days the client has signed in and whether today is one; the button
 * signs in for today. A guest is sent to the login.
 */
public class SignInActivity extends FinanceSecretFormActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("每日签到");
        if (getCurrentUser() == null) {
            startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
            // The screen closes behind the login, so going back does not return to an empty
            // sign-in page.
            finish();
            // Stops here so no request is sent without a user.
            return;
        }
        new SignInNetRecevier().netGetSignInInfo(this, CommonSenderFactory.createCommonSender(), new SignInListener());
    }

    @Override
    public void onClick(View v) {
        DownloadKeys.onViewClick(v);
        // The sign-in reply carries the updated info, so the same listener redraws the page.
        new SignInNetRecevier().netSignIn(this, CommonSenderFactory.createCommonSender(), new SignInListener());
    }

    class SignInListener extends FormListener {
        @Override
        public <T> void onResponse(int netId, String url, T response) {
            SignInNetRecevier.SignInEntity info = ((SignInNetRecevier) response).datas;
            // The rows are cleared first so that each reply replaces them instead of adding a
            // second set.
            ll_form_rows.removeAllViews();
            addRow("累计签到", info.signDays + "天");
            addRow("今日", info.signedToday ? "已签到" : "未签到");
            // Once today is signed the button is hidden, so a second sign-in cannot be sent from
            // here.
            if (info.signedToday) {
                btn_form_submit.setVisibility(View.GONE);
            } else {
                setSubmit("签到", SignInActivity.this);
            }
            // Only the sign-in request shows the toast; the first info load does not.
            if (netId == SignInNetRecevier.requestSignIn) {
                toast("签到成功");
            }
        }
    }
}
