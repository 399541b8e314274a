/*
 * Loads one saved insurance plan of the signed-in client. netDo builds a BeanLoginedRequest from
 * the sender and sets the device fingerprint as its code. It passes the encoded request as the URI
 * query to the inherited netDialogDo under request code 605. The reply is held in datas as an
 * InsurancePlanDetailEntity.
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
 * GetPlanDetailInsuranceNetRecevier
 *
 */
public class GetPlanDetailInsuranceNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetInsurancePlanDetail = 605;

    /**
     * The saved insurance plan named by the sender's id.
     */
    public InsurancePlanDetailEntity datas;

    /**
     * This overloads the inherited netDo by signature, while its inner call goes to netDialogDo
     * rather than to this method.
     */
    public void netDo(Context context, CommonSender sender, NetResopnseListener netResopnseListener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        netDialogDo(requestGetInsurancePlanDetail, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialPlan/GetInsurancePlanDetail", request.toEncodeRequest(), null), netResopnseListener, false);
    }

    /**
     * 保险规划: the cover the insured person needs, and what it costs a year.
     */
    public static class InsurancePlanDetailEntity implements Serializable {
        public String id;
        public String planName;
        public String insuredName;
        public String insuranceType;
        /**
         * coverage and annualPremium are boxed Doubles and may be null, so check them before
         * unboxing them into arithmetic.
         */
        public Double coverage;
        public Double annualPremium;
        public String createdDate;
    }
}
