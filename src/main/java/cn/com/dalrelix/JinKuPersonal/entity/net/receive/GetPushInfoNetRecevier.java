/*
 * Fetches the push-message list for a logged-in user from the BaiDuPush GetPushMessageList
 * endpoint through netDo. The result is a List<PushInfoInfoEntity> in datas. The encoded request
 * travels in the URI query, and the listener is told which call answered by request code 904.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.PushInfoInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.JinKuPersonal.entity.net.receive
 * GetPushInfoNetRecevier
 *
 */
public class GetPushInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;
    /**
     * GetClientAppointmentHistoryRecevier also uses 904, so a listener serving both needs the URI
     * argument to tell them apart.
     */
    public final static transient int requestGetPushMessageList = 904;
    public List<PushInfoInfoEntity> datas;

    public void netGetPushMessageList(Context context , EncodeRequest encodeRequest , NetResopnseListener netResopnseListener){
        // The request parameters are encoded into the URI query by toEncodeRequest().
        netDo(requestGetPushMessageList, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/BaiDuPush/GetPushMessageList", encodeRequest.toEncodeRequest(), null), netResopnseListener,false);
    }
}
