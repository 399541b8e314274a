/*
 * Fills the invitation page with texts, an icon and a link that a subclass supplies, and routes
 * the share buttons: WeChat session or timeline, QQ, or the contacts picker, whose result becomes
 * an SMS intent. The Tencent and WeChat API objects come from the subclass in onViewCreated and
 * are used only by the share methods, so no share runs before the view is made.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.findfriend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.AddressListInfoEntity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

/**
 * 邀请好友: shows the invitation and shares its link to WeChat friends, the WeChat moments or QQ,
 * or sends it by SMS to the contacts picked in the address book.
 * The subclass gives the SDK entries and the texts of the invitation.
 */
public abstract class FindFriendFragment extends FinanceSecretFragment implements View.OnClickListener {

    /**
     * Set from createTencent in onViewCreated and used by shareToQQ.
     */
    private Tencent tencent;

    /**
     * Set from createWxApi in onViewCreated; shareToWeChat uses it to check that WeChat is
     * installed before sending.
     */
    private IWXAPI wxApi;

    public abstract Tencent createTencent();

    public abstract IWXAPI createWxApi();

    public abstract String getShareTitle();

    public abstract String getShareDescription();

    public abstract String getShareContent();

    public abstract String getShareUrl();

    /**
     * The drawable shown with the invitation and sent as its thumbnail.
     */
    public abstract int getShareIcon();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.finance_secret_fragment_find_friend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both SDK objects are built before the click listeners are set, so the share handlers
        // find them ready.
        tencent = createTencent();
        wxApi = createWxApi();
        ((TextView) view.findViewById(R.id.invite_title)).setText(getShareTitle());
        ((TextView) view.findViewById(R.id.invite_content)).setText(getShareContent());
        ((TextView) view.findViewById(R.id.invite_url)).setText(getShareUrl());
        ((ImageView) view.findViewById(R.id.invite_icon)).setImageResource(getShareIcon());
        view.findViewById(R.id.profole_return).setOnClickListener(this);
        view.findViewById(R.id.share_wechat_friend).setOnClickListener(this);
        view.findViewById(R.id.share_wechat_moments).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_contacts).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in an if chain, and an id not listed does nothing.
        int id = v.getId();
        if (id == R.id.profole_return) {
            rootActivity.finish();
        } else if (id == R.id.share_wechat_friend) {
            shareToWeChat(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.share_wechat_moments) {
            shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.share_qq) {
            shareToQQ();
        } else if (id == R.id.share_contacts) {
            // Uses request code 0. onActivityResult does not check the code and needs only
            // RESULT_OK with data.
            startActivityForResult(new Intent(rootActivity, ContactsListMultipleActivity.class), 0);
        }
    }

    /**
     * Writes the invitation to the contacts picked in ContactsListMultipleActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        StringBuilder numbers = new StringBuilder();
        // The extra is cast to a list of contacts, and the numbers are joined with ";"; for
        // example, two contacts with numbers a and b give "a;b".
        for (AddressListInfoEntity contact : (List<AddressListInfoEntity>) data.getSerializableExtra("EXTRA_KEY_SERIALIZABLE")) {
            numbers.append(numbers.length() == 0 ? "" : ";").append(contact.getMobilenumber());
        }
        // With no contact picked, no SMS screen opens. Otherwise the smsto URI carries every
        // number, and the body is the content text, a space and the link.
        if (numbers.length() > 0) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers))
                    .putExtra("sms_body", getShareContent() + " " + getShareUrl()));
        }
    }

    private void shareToWeChat(int scene) {
        if (!wxApi.isWXAppInstalled()) {
            toast(rootActivity, "未安装微信，无法分享");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getShareUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = getShareTitle();
        message.description = getShareDescription();
        message.setThumbImage(BitmapFactory.decodeResource(getResources(), getShareIcon()));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" plus the current time in milliseconds, so each request gets
        // its own tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // The scene is WXSceneSession for a friend or WXSceneTimeline for moments, as passed in by
        // onClick.
        req.scene = scene;
        // When sendReq returns false, a toast is shown and nothing is retried.
        if (!wxApi.sendReq(req)) {
            toast(rootActivity, "分享失败");
        }
    }

    private void shareToQQ() {
        Bundle params = new Bundle();
        // The bundle keys give the share type, title, summary and link for the QQ SDK.
        params.putInt("req_type", 1);
        params.putString("title", getShareTitle());
        params.putString("summary", getShareDescription());
        params.putString("targetUrl", getShareUrl());
        tencent.shareToQQ(rootActivity, params, new IUiListener() {
            // Only an error reaches the user, as a toast of the SDK's message.
            @Override
            public void onError(UiError error) {
                toast(rootActivity, error.errorMessage);
            }
        });
    }
}
