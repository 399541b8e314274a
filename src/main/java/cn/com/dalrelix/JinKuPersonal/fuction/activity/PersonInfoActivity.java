/*
 * Works in two steps. onCreate loads the client's details, and only the reply builds the editable
 * fields and the save button. onClick sends the trimmed field values; on success it copies name
 * and city into the stored user, writes that user to the database, broadcasts
 * UpdateUserInfoRootEvent and closes. Because the button is added in the load reply, saving is
 * possible only after the details have loaded.
 */
package cn.com.dalrelix.JinKuPersonal.fuction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import cn.com.dalrelix.JinKuPersonal.entity.PersonInfoEntity;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetClientDetailsInfoNetRecevier;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetUpdateClientInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import de.greenrobot.dao.db.DaoSession;
import unnamed.DownloadKeys;

/**
 * The client's details, loaded from the server, to complete: name, sex, email and city are saved
 * back; the stored user takes the new name and city and the pages hear UpdateUserInfoRootEvent.
 * A guest is sent to the login.
 */
public class PersonInfoActivity extends FinanceSecretFormActivity implements OnClickListener {

    /**
     * These stay null until the details reply builds them; onClick can read them only because the
     * save button is added in that same reply.
     */
    EditText fullName;

    EditText sex;

    EditText email;

    EditText cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人资料");
        // The return skips the load request for a guest, who is sent to the login instead.
        if (getCurrentUser() == null) {
            startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
            finish();
            return;
        }
        new GetClientDetailsInfoNetRecevier().GetClientDetailsInfo(this, request(CommonSenderFactory.createCommonSender()),
                new FormListener() {
                    @Override
                    public <T> void onResponse(int netId, String url, T response) {
                        PersonInfoEntity info = ((GetClientDetailsInfoNetRecevier) response).datas;
                        // The mobile number is a plain row; it is not sent back when the user
                        // saves.
                        addRow("手机号", info.mobile);
                        fullName = addField("姓名", info.fullName, false);
                        sex = addField("性别", info.sex, false);
                        email = addField("邮箱", info.email, false);
                        cityName = addField("所在城市", info.cityName, false);
                        setSubmit("保存", PersonInfoActivity.this);
                    }
                });
    }

    /**
     * Loading wraps an empty common sender, and saving wraps one that carries the edited values;
     * both requests carry the device fingerprint as their code.
     */
    private BeanLoginedRequest<CommonSender> request(CommonSender sender) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        return request;
    }

    @Override
    public void onClick(View v) {
        DownloadKeys.onViewClick(v);
        final CommonSender sender = CommonSenderFactory.createCommonSender();
        // Each value is trimmed, so " 张三 " is sent as "张三".
        sender.setParam("fullName", fullName.getText().toString().trim());
        sender.setParam("sex", sex.getText().toString().trim());
        sender.setParam("email", email.getText().toString().trim());
        sender.setParam("cityName", cityName.getText().toString().trim());
        // The sender is final so the reply reads back the values that were sent, not the field
        // text, which may have changed since.
        new GetUpdateClientInfoNetRecevier().GetUpdateClientInfo(this, request(sender), new FormListener() {
            @Override
            public <T> void onResponse(int netId, String url, T response) {
                UserModel user = getCurrentUser();
                // Only name and city are copied to the stored user; sex and email go to the server
                // but are not stored here.
                user.fullName = (String) sender.get("fullName");
                user.cityName = (String) sender.get("cityName");
                // Opens the connection, writes the user, then closes it, in that order.
                DaoSession session = FinanceSecretApplication.getMainSqlService().openConnect();
                FinanceSecretApplication.updateUserModel(user, session);
                FinanceSecretApplication.getMainSqlService().closeConnect();
                // The event carries this class's name as its source.
                FinanceSecretApplication.mApplication.sendRootEvent(new UpdateUserInfoRootEvent(PersonInfoActivity.class.getName()));
                toast("保存成功");
                // The screen closes only on success; on failure the user's edits stay on screen.
                finish();
            }
        });
    }
}
