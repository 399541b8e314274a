/*
 * Loads one saved retirement plan of the signed-in client. netDo wraps the sender in a
 * BeanLoginedRequest stamped with the device fingerprint. It passes the encoded request as the URI
 * query to the inherited netDialogDo under request code 606. The reply is held in datas as a
 * LivePlanDetailEntity.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * GetPlanDetailLiveNetRecevier
 *
 */
public class GetPlanDetailLiveNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetRetirementPlanDetail = 606;

    /**
     * The saved retirement plan named by the sender's retirementPlanId.
     */
    public LivePlanDetailEntity datas;

    /**
     * This overloads the inherited netDo. Its inner call starts with an int code and targets
     * netDialogDo, so it never re-enters this method.
     */
    public void netDo(Context context, CommonSender sender, NetResopnseListener netResopnseListener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        netDialogDo(requestGetRetirementPlanDetail, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialPlan/GetRetirementPlanDetail", request.toEncodeRequest(), null), netResopnseListener, false);
    }

    /**
     * 养老规划: the amount needed at retirement, and the monthly saving that reaches it.
     */
    public static class LivePlanDetailEntity implements Serializable {
        public String id;
        public String planName;
        public Integer currentAge;
        public Integer retireAge;
        /**
         * The ages and money fields are all boxed, so any of them may be null. Unboxing a null
         * Integer or Double, as in retireAge - currentAge, throws NullPointerException.
         */
        public Double monthlyExpense;
        public Double targetAmount;
        public Double monthlySaving;
        public String createdDate;
    }
}
