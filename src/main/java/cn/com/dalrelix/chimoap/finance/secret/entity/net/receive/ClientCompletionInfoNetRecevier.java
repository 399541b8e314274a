package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.ClientCompletionInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: 客户理财规划完成度
 * ClientCompletionInfoNetRecevier
 *
 */
public class ClientCompletionInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetClientCompletionInfo = 101;

    /**
     * The participant count, and the client's three steps when the request names a client.
     */
    public ClientCompletionInfoEntity datas;

    /**
     * 获取客户的财富体检、风险评测和理财规划完成度
     * @param context
     * @param encodeRequest userType, and clientId and userId when signed in
     * @param listener
     */
    public void netGetClientCompletionInfo(Context context, EncodeRequest encodeRequest, NetResopnseListener listener) {
        netDo(requestGetClientCompletionInfo, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Clients/GetClientCompletionInfo", encodeRequest.toEncodeRequest(), null), listener, false);
    }
}
