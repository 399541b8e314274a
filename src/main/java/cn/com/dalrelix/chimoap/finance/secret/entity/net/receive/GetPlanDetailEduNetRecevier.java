/*
 * Loads one saved education plan for the signed-in client. netDo wraps the sender in a
 * BeanLoginedRequest with the device fingerprint as its code. It then calls the inherited
 * netDialogDo rather than netDo, under request code 607, with the encoded request as the URI
 * query. The reply is held in datas as an EduPlanDetailEntity.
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
 * GetPlanDetailEduNetRecevier
 *
 */
public class GetPlanDetailEduNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetEducationPlanDetail = 607;

    /**
     * The saved education plan named by the sender's educationPlanId.
     */
    public EduPlanDetailEntity datas;

    /**
     * This overloads the inherited netDo by signature, but its body forwards to netDialogDo.
     * Swapping that call for netDo changes which helper runs, not just its name.
     */
    public void netDo(Context context, CommonSender sender, NetResopnseListener netResopnseListener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        netDialogDo(requestGetEducationPlanDetail, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialPlan/GetEducationPlanDetail", request.toEncodeRequest(), null), netResopnseListener, false);
    }

    /**
     * 教育规划: the amount needed when the child enters school, and the monthly saving that reaches it.
     */
    public static class EduPlanDetailEntity implements Serializable {
        public String id;
        public String planName;
        public String childName;
        /**
         * The ages and amounts are boxed Integer and Double values, so unlike int or double they
         * can hold null. Unboxing one in arithmetic without a null check throws
         * NullPointerException.
         */
        public Integer childAge;
        public Integer schoolAge;
        public Double targetAmount;
        public Double monthlySaving;
        public String createdDate;
    }
}
