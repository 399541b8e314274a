/*
 * Runs sign-in by SMS code in two steps. getVerifyCode checks the number, asks the server to send
 * a code and stores whether the number belongs to a known client. login then sends the number and
 * the code through the same login call the password screen uses. Its LoginListener gets an empty
 * password, no remember entity and no transmission. newClient is set from the stored flag, so a
 * first login right after registration is marked.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetVerifyCodeNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.UserLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import unnamed.DownloadKeys;
import unnamed.StringHelper;

/**
 * Sign-in with the mobile number and the code the server sends to it by SMS; a number that is no
 * client yet is registered by it.
 */
public class LoginByVerifyCodeActivity extends FinanceSecretFormActivity implements OnClickListener {

    @InV(id = R.id.et_login_mobile)
    public EditText et_login_mobile;

    @InV(id = R.id.et_login_verify_code)
    public EditText et_login_verify_code;

    @InV(id = R.id.btn_get_verify_code, on = true)
    View btn_get_verify_code;

    @InV(id = R.id.btn_login, on = true)
    View btn_login;

    @InV(id = R.id.tv_login_switch, on = true)
    View tv_login_switch;

    /**
     * Whether the number the code went to is a client already; true until a code is sent.
     */
    boolean registered = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("验证码登录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_verify_code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_switch:
                // Switching back finishes this screen, and the new LoginActivity gets no
                // Login_Optional_Condition extra.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    private void getVerifyCode() {
        String mobile = et_login_mobile.getText().toString().trim();
        // The number must be a 1 followed by exactly ten digits; eleven digits starting with any
        // other digit, or any other length, are refused before a request is made.
        if (!mobile.matches("1\\d{10}")) {
            toast("请输入正确的手机号");
            return;
        }
        DownloadKeys.onViewClick(btn_get_verify_code);
        CommonSender sender = new CommonSender();
        sender.setParam("mobile", mobile);
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        new GetVerifyCodeNetRecevier().netGetVerifyCode(this, request, new FormListener() {
            @Override
            public <T> void onResponse(int netId, String url, T response) {
                // The flag set here decides newClient for the next login; if the user asks for
                // codes more than once, the last reply wins.
                registered = ((GetVerifyCodeNetRecevier) response).datas.registered;
                toast("验证码已发送");
            }
        });
    }

    /**
     * Here the number is only checked to be non-empty; it is not matched against the pattern that
     * getVerifyCode uses.
     */
    private void login() {
        String mobile = et_login_mobile.getText().toString().trim();
        String verifyCode = et_login_verify_code.getText().toString().trim();
        // For example, a code of only spaces trims to empty and is refused with a toast.
        if (!StringHelper.isNotEmpty(mobile) || !StringHelper.isNotEmpty(verifyCode)) {
            toast("请输入手机号和验证码");
            return;
        }
        DownloadKeys.onViewClick(btn_login);
        CommonSender sender = new CommonSender();
        sender.setParam("mobile", mobile);
        sender.setParam("verifyCode", verifyCode);
        sender.setParam("userType", DownloadKeys.getUserType());
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        // If no code was requested on this screen, registered is still true, so newClient is
        // false.
        new UserLoginedNetRecevier().netUserLogin(this, request,
                new LoginListener(this, mobile, "", null, null, false, !registered));
    }
}
