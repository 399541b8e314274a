/*
 * Fetches a logged-in client's exclusive advisor plan details from the Clients
 * GetMyExclusiveAdvisor endpoint into a PlanDetailInfoEntity. Unlike most sibling receivers, it
 * sends through netDialogDo rather than netDo, with the encoded request in the URI query and
 * request code 903.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.JinKuPersonal.entity.net.receive
 * GetexclusivePlanInfoNetRecevier
 *
 */
public class GetexclusivePlanInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * 903 is the code passed to netDialogDo and used by the listener to identify this response.
     */
    public final static transient int requestGetMyExclusiveAdvisor = 903;

    public PlanDetailInfoEntity datas;

    public void netGetMyExclusiveAdvisor(Context context , EncodeRequest encodeRequest , NetResopnseListener netResopnseListener) {
        // The call goes through netDialogDo instead of netDo, while the URI is built the same way
        // as the GET-style receivers, with toEncodeRequest() as the query.
        netDialogDo(requestGetMyExclusiveAdvisor, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Clients/GetMyExclusiveAdvisor", encodeRequest.toEncodeRequest(), null), netResopnseListener,false);
    }





}
