package cn.com.dalrelix.JinKuPersonal;

import android.content.Intent;
import android.widget.EditText;

import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Signs in a user of the backend's seed as the login screen does.
 */
public class Users {

    /** Types the mobile and password, taps 登录 and opens the tab screen the login opens. */
    public static PersonFinanceSecretTabActivity signIn(String mobile, String password) throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_name)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Screens.next(login, PersonFinanceSecretTabActivity.class);
    }
}
