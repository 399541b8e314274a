package cn.com.dalrelix.JinKuPersonal.fuction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginOutRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import de.greenrobot.dao.db.DaoSession;

/**
 * Settings: the account signed in, and signing out (the stored user is removed, the app runs as
 * a guest again and the pages hear LoginOutRootEvent); a guest is offered the login instead.
 */
public class SettingActivity extends FinanceSecretFormActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ll_form_rows.removeAllViews();
        UserModel user = getCurrentUser();
        if (user == null) {
            addRow("当前账号", "未登录");
            setSubmit("登录", this);
        } else {
            addRow("当前账号", user.fullName == null || user.fullName.isEmpty() ? user.loginName : user.fullName + "（" + user.loginName + "）");
            setSubmit("退出登录", this);
        }
    }

    @Override
    public void onClick(View v) {
        if (getCurrentUser() == null) {
            startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
            return;
        }
        logout();
        toast("已退出登录");
        finish();
    }

    /**
     * Signs the user out: the stored user is removed, the app runs as a guest again and the pages
     * hear LoginOutRootEvent.
     */
    public static void logout() {
        DaoSession session = FinanceSecretApplication.getMainSqlService().openConnect();
        session.getUserModelDao().deleteAll();
        FinanceSecretApplication.getMainSqlService().closeConnect();
        FinanceSecretApplication.getmApplication().setJoleControlModel(new JoleControlModel(JoleControlModel.Jole.UNLOGIN));
        FinanceSecretApplication.mApplication.sendRootEvent(new LoginOutRootEvent());
    }
}
