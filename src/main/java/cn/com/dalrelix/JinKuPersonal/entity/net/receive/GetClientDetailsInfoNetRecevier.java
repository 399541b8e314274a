/*
 * Retrieves a logged-in client's detailed profile from the Clients GetClientDetailsInfo endpoint
 * through netDo. datas is typed as PersonInfoEntity, and the listener sees the response under
 * request code 205.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuPersonal.entity.PersonInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.JinKuPersonal.entity.net.receive
 * GetClientDetailsInfoNetRecevier
 *
 */
public class GetClientDetailsInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * 205 is the code passed to netDo and the one the listener uses to recognize this response.
     */
    public final static transient int requestGetClientDetailsInfo = 205;

    public PersonInfoEntity datas;

    /**
     * 获取客户详细信息
     * @param context
     * @param encodeRequest
     * @param listener
     */
    public void GetClientDetailsInfo(Context context , EncodeRequest encodeRequest, NetResopnseListener listener){
        // The encoded parameters are part of the URI query built here. The -1 port keeps the
        // default port under the java.net.URI convention.
        netDo(requestGetClientDetailsInfo, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Clients/GetClientDetailsInfo", encodeRequest.toEncodeRequest(), null), listener,false);
    }

}
