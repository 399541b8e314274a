/*
 * Saves an education, retirement or insurance plan for the signed-in client. netSavePlan wraps the
 * sender in a fingerprinted BeanLoginedRequest and appends the caller's action name to the plan
 * API path. It posts the encoded params through postDialogDo under request code 608. The reply is
 * kept in datas as a raw Gson JsonObject, read by field name.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.Serializable;

import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * SaveFinancialPlanNetRecevier
 *
 */
public class SaveFinancialPlanNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestSaveFinancialPlan = 608;

    /**
     * The plan as saved, with what the server worked out for it.
     */
    public JsonObject datas;

    /**
     * 保存规划：action 为 GetSaveEducationPlan、GetSaveRetirementPlan 或 GetSaveInsurancePlan
     */
    public void netSavePlan(Context context, String action, CommonSender sender, NetResopnseListener listener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        // action is concatenated into the path as given, so a null action becomes the text "null"
        // in the path.
        postDialogDo(requestSaveFinancialPlan, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialPlan/" + action, null, null), listener, request.toEncodeParams());
    }
}
