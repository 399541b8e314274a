/*
 * Fetches a logged-in client's related information from the Clients GetClientRelatedInfo endpoint.
 * The request is a BeanLoginedRequest<CommonSender> rather than a plain EncodeRequest, and the
 * payload is a GetClientRelatedInfoEntity. Unlike its sibling receivers, this class does not
 * itself declare Serializable.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuPersonal.entity.GetClientRelatedInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;

import unnamed.UriHelper;

/**
 * 客户相关基本信息
 */
public class GetClientRelatedInfoNetRecevier extends AbstractLoginedNetRecevier {

    private static final long serialVersionUID = 4374225013489115710L;

    /** 请求客户相关信息 */
    public static final transient int requestGetClientRelatedInfo = 101;
    public GetClientRelatedInfoEntity datas;

    /**
     * toEncodeRequest() on the bean request supplies the URI query, and the call is reported under
     * code 101.
     */
    public void netGetClientRelatedInfo(Context context, BeanLoginedRequest<CommonSender> encodeRequest, NetResopnseListener netResopnseListener){
        netDo(requestGetClientRelatedInfo, context,
                UriHelper.buildUri("https", "www.backend.example/webapi", -1,
                        "/api/Clients/GetClientRelatedInfo", encodeRequest.toEncodeRequest(), null),
                netResopnseListener, false);
    }
}
