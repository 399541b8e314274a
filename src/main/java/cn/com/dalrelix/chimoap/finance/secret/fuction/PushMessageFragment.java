/*
 * Loads the push message list for the signed-in user and shows it through PushMessageAdapter. The
 * request goes out when the arguments are shown, and onResponse fills the list.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.os.Bundle;

import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetPushInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.PushMessageAdapter;

/**
 * The message centre (index 3130): the signed-in user's push messages, each to agree to or refuse.
 */
public class PushMessageFragment extends ControlPageFragment {

    @Override
    protected void showArguments(Bundle args) {
        showPage("消息中心", null);
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(CommonSenderFactory.createCommonSender());
        // The request carries the device fingerprint from RootApplication as its code.
        request.code = RootApplication.getFingerPrint();
        new GetPushInfoNetRecevier().netGetPushMessageList(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        super.onResponse(netId, url, response);
        // Other responses, and a receiver with no list, leave the page as it was. An empty list
        // still gets an adapter and the empty hint, while a non-empty one sets the hint to an
        // empty string.
        if (response instanceof GetPushInfoNetRecevier && ((GetPushInfoNetRecevier) response).datas != null) {
            GetPushInfoNetRecevier receiver = (GetPushInfoNetRecevier) response;
            showPage(null, receiver.datas.isEmpty() ? "暂无消息" : "");
            showList(new PushMessageAdapter(rootActivity, receiver.datas));
        }
    }
}
