/*
 * Shows the signed-in user's login name and full name, his bank cards and a form to change his
 * password. showArguments fills the header, binds the two password fields and, for a signed-in
 * user only, requests the card list. The change button sends the old and new passwords; the new
 * one is kept in sentPassword until the reply comes. onResponse tells the two replies apart by
 * type: the card reply fills the card list, and the password reply writes sentPassword into the
 * stored user and clears the form.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.com.dalrelix.JinKuPersonal.entity.net.receive.AccoutNumberInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.fuction.ControlPageFragment;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import de.greenrobot.dao.db.DaoSession;
import unnamed.BankcardAdapter;

/**
 * The signed-in user's account: his login name and name, his verified bank cards, and the change of
 * his password (the old one and the new one). The stored user keeps the new password once the
 * server has taken it.
 */
public class MyAccoutInfoFragment extends ControlPageFragment implements View.OnClickListener {

    /**
     * The current password as typed; sent only with a change request.
     */
    private EditText oldPassword;

    private EditText newPassword;

    /**
     * The new password that was sent, held until the reply so that the stored user gets the value
     * the server took, even if the field is edited meanwhile.
     */
    private String sentPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.fuction_my_account_info;
    }

    @Override
    protected void showArguments(Bundle args) {
        UserModel user = getFinanceSecretApplication().getJoleControlModel().getCurrentUser();
        // Without a user the header just says not logged in; the form is still bound.
        showPage("我的账户", user == null ? "未登录" : "账号：" + user.loginName + "\n姓名：" + user.fullName);
        oldPassword = (EditText) getView().findViewById(R.id.text_old_password);
        newPassword = (EditText) getView().findViewById(R.id.text_new_password);
        getView().findViewById(R.id.button_change_password).setOnClickListener(this);
        // The card request needs a signed-in user, so a guest never triggers it.
        if (user != null) {
            new ValidateCardInfoNetRecevier().netGetValidateCardInfo(rootActivity, CommonSenderFactory.createCommonSender(), this);
        }
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so a new password of only spaces counts as empty and is refused below.
        sentPassword = newPassword.getText().toString().trim();
        if (sentPassword.length() == 0) {
            toast(rootActivity, "请输入新密码");
            return;
        }
        CommonSender sender = CommonSenderFactory.createCommonSender();
        // Sent through a CommonSender, whose entries BeanRequest turns into form parameters.
        sender.put("oldPassword", oldPassword.getText().toString().trim());
        sender.put("newPassword", sentPassword);
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(sender);
        // The device fingerprint goes as "code", which BeanRequest adds to the parameters after
        // the sender's entries.
        request.code = RootApplication.getFingerPrint();
        new AccoutNumberInfoNetRecevier().GetUpdateUserPwd(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        // The base handler runs first, for both replies.
        super.onResponse(netId, url, response);
        // The card reply only fills the list and returns, so it never touches the stored password.
        if (response instanceof ValidateCardInfoNetRecevier) {
            RecyclerView cards = (RecyclerView) getView().findViewById(R.id.list_bankcards);
            cards.setLayoutManager(new LinearLayoutManager(rootActivity));
            // The adapter shows the reply's datas with one item layout per card.
            cards.setAdapter(new BankcardAdapter(rootActivity, ((ValidateCardInfoNetRecevier) response).datas, R.layout.item_bankcard));
            return;
        }
        UserModel user = getFinanceSecretApplication().getJoleControlModel().getCurrentUser();
        // The user is read again at reply time; if he signed out meanwhile, nothing is stored.
        if (response instanceof AccoutNumberInfoNetRecevier && user != null) {
            // The stored user keeps the new password only after the server accepted it; a refused
            // change never reaches onResponse.
            user.loginPassword = sentPassword;
            // The database connection is opened just for this update and closed right after it.
            DaoSession session = FinanceSecretApplication.getMainSqlService().openConnect();
            FinanceSecretApplication.updateUserModel(user, session);
            FinanceSecretApplication.getMainSqlService().closeConnect();
            // Both fields are emptied so the same change is not sent twice by mistake.
            oldPassword.setText("");
            newPassword.setText("");
            toast(rootActivity, "密码修改成功");
        }
    }
}
