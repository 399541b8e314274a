/*
 * Supplies the inherited invite-friends sharing screen with its QQ and WeChat API instances and
 * with the invitation's title, description, content, link and icon. The title, description and
 * content come from string resources.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.fuction.findfriend.FindFriendFragment;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import unnamed.AppCallback;

/**
 * 类说明 ：邀请好友
 */
public class PersonInviteFriendsFragment extends FindFriendFragment {

    @Override
    public Tencent createTencent() {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        String qqApiId = null;
        // The QQ app id is read only when the application implements AppCallback; otherwise null
        // is passed to Tencent.createInstance.
        if (application instanceof AppCallback) {
            AppCallback appCallback = (AppCallback) application;
            qqApiId = appCallback.getQQApiId();
        }
        return Tencent.createInstance(qqApiId, getActivity());
    }

    @Override
    public IWXAPI createWxApi() {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        String wxApiId = null;
        // The WeChat app id comes from AppCallback in the same way and stays null when the
        // application does not implement it.
        if (application instanceof AppCallback) {
            AppCallback appCallback = (AppCallback) application;
            wxApiId = appCallback.getWxApiId();
        }
        return WXAPIFactory.createWXAPI(getActivity(), wxApiId);
    }

    @Override
    public String getShareTitle() {
        return RootApplication.getRootApplication().getResources().getString(R.string.invite_share_title);
    }

    @Override
    public String getShareDescription() {
        return RootApplication.getRootApplication().getResources().getString(R.string.invite_share_description);
    }

    @Override
    public String getShareContent() {
        return RootApplication.getRootApplication().getResources().getString(R.string.invite_share_content);
    }

    @Override
    public String getShareUrl() {
        // The link is a fixed string, unlike the other share texts, which come from resources.
        return "http://t.cn/RLYb8yY";
    }

    @Override
    public int getShareIcon() {
        return R.drawable.icon_invite_share;
    }

}
