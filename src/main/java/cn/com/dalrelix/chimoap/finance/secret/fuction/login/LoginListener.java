package cn.com.dalrelix.chimoap.finance.secret.fuction.login;

import android.app.Activity;
import android.widget.Toast;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.LoginRememberEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.UserLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.trans.LoginTransmission;
import unnamed.LoginResponseListener;

/**
 * The login screens' listener: LoginResponseListener signs the user in; the server's refusal
 * (a wrong code or password) is toasted, and the screen closes once the user is signed in. A
 * client who has just registered is greeted on the "mine" tab (config "firstRegister").
 */
public class LoginListener extends LoginResponseListener {

    private final Activity loginActivity;

    private final boolean newClient;

    public LoginListener(Activity activity, String loginName, String loginPassword, LoginRememberEntity entity,
            LoginTransmission transmission, boolean rememberPassword, boolean newClient) {
        super(activity, loginName, loginPassword, entity, transmission, rememberPassword);
        this.loginActivity = activity;
        this.newClient = newClient;
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        if (newClient && response instanceof UserLoginedNetRecevier && ((UserLoginedNetRecevier) response).getToken() != null) {
            FinanceSecretApplication.mApplication.getConfig().put("firstRegister", Boolean.valueOf(true));
        }
        super.onResponse(netId, url, response);
        if (FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
            loginActivity.finish();
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int netId, int status, String msg, T response) {
        super.onResponseCheckFailed(netId, status, msg, response);
        Toast.makeText(loginActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
