/*
 * Fetches one adviser's detail without requiring sign-in. netGetAdvisorInfo takes an already built
 * EncodeRequest instead of a CommonSender, so the caller picks the request type and sets any code
 * itself. The method only encodes that request into the URI query and calls the inherited
 * netDialogDo under request code 603.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * GetPlanDetailInfoNetRecevier
 *
 */
public class GetPlanDetailInfoNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetAdvisorInfo = 603;

    /**
     * The adviser named by the request's userId. It is null until a response assigns it.
     */
    public PlanDetailInfoEntity datas;

    /**
     * Guests may ask too: their clientId is -1.
     */
    public void netGetAdvisorInfo(Context context, EncodeRequest encodeRequest, NetResopnseListener netResopnseListener) {
        // encodeRequest is dereferenced right away, so passing null throws NullPointerException
        // before any request is made.
        netDialogDo(requestGetAdvisorInfo, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FindAdvisor/GetAdvisorInfo", encodeRequest.toEncodeRequest(), null), netResopnseListener, false);
    }
}
