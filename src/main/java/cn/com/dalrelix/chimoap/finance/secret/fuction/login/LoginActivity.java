/*
 * Runs sign-in by password. onCreate fills the fields from the first stored LoginRememberEntity,
 * onClick dispatches the two clickable views bound by @InV, and login checks the inputs and sends
 * the request. The reply goes to a LoginListener built from the entered name and password, a new
 * remember entity, the transmission from the intent and the checkbox state. Its last flag is
 * false, so this path never marks a new client. Switching to the code screen finishes this one, so
 * the two login screens replace each other instead of stacking.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.dao.LoginRememberEntityDao;
import cn.com.dalrelix.chimoap.finance.secret.entity.LoginRememberEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.UserLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.trans.LoginTransmission;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import de.greenrobot.dao.db.DaoSession;
import unnamed.DownloadKeys;
import unnamed.StringHelper;

/**
 * Sign-in with name and password. The name and password remembered at the last sign-in are
 * filled in; the LoginTransmission under Login_Optional_Condition is handed on to the login's
 * listener, which brings this screen back with it when the login fails.
 */
public class LoginActivity extends FinanceSecretFormActivity implements OnClickListener {

    /**
     * Intent extra key for the LoginTransmission a caller may pass; when it is absent, null is
     * handed on to the listener.
     */
    public static final String Login_Optional_Condition = "Login_Optional_Condition";

    @InV(id = R.id.et_login_name)
    public EditText et_login_name;

    @InV(id = R.id.et_login_password)
    public EditText et_login_password;

    @InV(id = R.id.cb_remember_password)
    public CheckBox cb_remember_password;

    @InV(id = R.id.btn_login, on = true)
    View btn_login;

    @InV(id = R.id.tv_login_switch, on = true)
    View tv_login_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        // The connection is opened for this one read and closed right after it. loadAll returns
        // all remembered rows, but only the first is used.
        DaoSession session = FinanceSecretApplication.getMainSqlService().openConnect();
        List<LoginRememberEntity> remembered = ((LoginRememberEntityDao) session.getDao(LoginRememberEntity.class)).loadAll();
        FinanceSecretApplication.getMainSqlService().closeConnect();
        // An empty table leaves both fields blank and the box unchecked. A remembered login also
        // ticks the box, so the next sign-in passes remember as true unless the user unticks it.
        if (!remembered.isEmpty()) {
            et_login_name.setText(remembered.get(0).loginName);
            et_login_password.setText(remembered.get(0).loginPassword);
            cb_remember_password.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_switch:
                // Calling finish() after starting the other screen swaps the screens instead of
                // stacking them.
                startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    private void login() {
        // The name is trimmed but the password is not, so spaces in a password are kept.
        String loginName = et_login_name.getText().toString().trim();
        String loginPassword = et_login_password.getText().toString();
        // Both fields must be non-empty; for example, a name of only spaces trims to empty and is
        // refused with a toast before any request is sent.
        if (!StringHelper.isNotEmpty(loginName) || !StringHelper.isNotEmpty(loginPassword)) {
            toast("请输入用户名和密码");
            return;
        }
        DownloadKeys.onViewClick(btn_login);
        CommonSender sender = new CommonSender();
        sender.setParam("loginName", loginName);
        sender.setParam("loginPassword", loginPassword);
        sender.setParam("userType", DownloadKeys.getUserType());
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        // The checkbox is read at the moment of the click and handed to the listener.
        boolean remember = cb_remember_password.isChecked();
        // The LoginRememberEntity has a null id and the entered name and password. The listener
        // gets it whether or not remember is checked, along with the flag that says which case
        // applies.
        new UserLoginedNetRecevier().netUserLogin(this, request, new LoginListener(this, loginName, loginPassword,
                new LoginRememberEntity(null, loginName, loginPassword),
                (LoginTransmission) getIntent().getSerializableExtra(Login_Optional_Condition), remember, false));
    }
}
