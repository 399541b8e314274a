/*
 * Sends updated client information for a logged-in user to the Clients GetUpdateClientInfo
 * endpoint. The parameters are passed separately from the URI through postDialogDo, and the call
 * is reported under request code 204. datas is typed as a CommonSender.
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
 * @Description: cn.com.dalrelix.JinKuPersonal.entity.net.receive
 * GetUpdateClientInfoNetRecevier
 *
 */
public class GetUpdateClientInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetUpdateClientInfo = 204;

    /**
     * Typed as the same CommonSender type used for requests, rather than as a dedicated entity.
     */
    public CommonSender datas;

    /**
     * 更新服务端客户信息
     * @param context
     * @param encodeRequest
     * @param netResopnseListener
     */
    public void GetUpdateClientInfo(Context context , EncodeRequest encodeRequest, NetResopnseListener netResopnseListener){
        // The URI has a null query, and toEncodeParams() carries the request data as a separate
        // argument. Adding parameters to the URI here would change how they are sent.
        postDialogDo(requestGetUpdateClientInfo, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Clients/GetUpdateClientInfo", null , null), netResopnseListener,encodeRequest.toEncodeParams());
    }
}
