/*
 * Sends a general push message on behalf of a logged-in user to the BaiDuPush endpoint through
 * postDialogDo. The encoded parameters travel separately from a query-less URI, and the response
 * is reported under request code 905. datas is typed as CommonSender.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: 推送接口
 *         SendPushNetRecevier
 *
 */
public class SendPushNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * 905 is the code passed to postDialogDo, so the listener receives this value for this call.
     */
    public final static transient int requestGetGeneralPushMessage = 905;

    public CommonSender datas;

    /**
     * 发送统一推送消息
     * @param context
     * @param encodeRequest
     * @param netResopnseListener
     */
    public void netGetGeneralPushMessage(Context context , EncodeRequest encodeRequest , NetResopnseListener netResopnseListener){
        // The endpoint path is GetGeneralReplyMessage, not GetGeneralPushMessage as the method
        // name suggests. The request data is sent as toEncodeParams() rather than in the URI.
        postDialogDo(requestGetGeneralPushMessage, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/BaiDuPush/GetGeneralReplyMessage", null , null), netResopnseListener,encodeRequest.toEncodeParams());
    }

}
