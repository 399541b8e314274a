/*
 * Fetches, for a logged-in user, one of two advisor lists: the advisors the user follows
 * (GetAttentionAdvisorsList) or the user's own advisors (GetMyAdvisorsList). Both methods share
 * the same base address, the List<FinancePlanInfoEntity> payload type and the same netDo call
 * shape. They differ only in endpoint path and request code, so a listener handling both must
 * branch on 801 or 802.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.FinancePlanInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.JinKuPersonal.entity.net.receive
 * ConcernerPlanInfoListNetRecevier
 *
 */
public class ConcernerPlanInfoListNetRecevier extends AbstractLoginedNetRecevier implements Serializable{

    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * 801 marks responses from netGetAttentionAdvisorsList and 802 those from
     * netGetMyAdvisorsList, so one listener can serve both calls.
     */
    public final static transient int requestGetAttentionAdvisorsList = 801;
    public final static transient int requestGetMyAdvisorsList = 802;

    public List<FinancePlanInfoEntity> datas;

    /**
     * 获取关注理财师列表
     * @param context
     * @param encodeRequest
     * @param netResopnseListener
     */
    public void netGetAttentionAdvisorsList(Context context, EncodeRequest encodeRequest, NetResopnseListener netResopnseListener){
        // The encoded parameters are placed in the URI query by toEncodeRequest(). The -1 port
        // argument follows the java.net.URI convention of leaving the port unset. The last
        // argument, false, is passed to netDo unchanged.
        netDo(requestGetAttentionAdvisorsList, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Clients/GetAttentionAdvisorsList", encodeRequest.toEncodeRequest() , null), netResopnseListener,false);
    }

    /**
     * 获取我的理财师列表
     * @param context
     * @param encodeRequest
     * @param netResopnseListener
     */
    public void netGetMyAdvisorsList(Context context, EncodeRequest encodeRequest, NetResopnseListener netResopnseListener){
        // This call is identical to netGetAttentionAdvisorsList except for the path and the code
        // 802. A change to the host or scheme must be made in both places.
        netDo(requestGetMyAdvisorsList, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Clients/GetMyAdvisorsList",  encodeRequest.toEncodeRequest() , null), netResopnseListener,false);
    }

}
