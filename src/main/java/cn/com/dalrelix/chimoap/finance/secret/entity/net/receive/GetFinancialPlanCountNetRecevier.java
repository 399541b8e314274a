/*
 * Reads how many saved plans of each kind the signed-in client has, together with one plan id for
 * each kind. netDo sends the fingerprinted sender as the URI query under request code 604. The
 * reply fills a FinancialPlanCountEntity whose eight String fields come in id and count pairs for
 * proposals, insurance, education and retirement. All eight fields are read-only through their
 * getters.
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
 * GetFinancialPlanCountNetRecevier
 *
 */
public class GetFinancialPlanCountNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetFinancialPlanCount = 604;

    /**
     * How many plans of each kind the client has saved, and the id of the latest one.
     */
    public FinancialPlanCountEntity datas;

    /**
     * The sender is sent as it is, with the device fingerprint as its code.
     */
    public void netDo(Context context, CommonSender sender, NetResopnseListener netResopnseListener) {
        // This netDo(Context, CommonSender, ...) is an overload. The inner call begins with an int
        // code, so it goes to the inherited helper instead of calling itself again.
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        netDo(requestGetFinancialPlanCount, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialPlan/GetFinancialPlanCount", request.toEncodeRequest(), null), netResopnseListener, false);
    }

    /**
     * An empty id or a count of "0" means the client has no plan of that kind.
     */
    public static class FinancialPlanCountEntity implements Serializable {
        private String proposalId;
        /**
         * Counts arrive as text, so they must be parsed before any arithmetic. For example,
         * Integer.parseInt("3") gives 3, but an empty string or null throws, so check the value
         * before parsing.
         */
        private String proposalCount;
        private String insurancePlanId;
        private String insuranceCount;
        private String educationPlanId;
        private String educationCount;
        private String retirementPlanId;
        private String retirementCount;

        public String getProposalId() {
            return proposalId;
        }

        public String getProposalCount() {
            return proposalCount;
        }

        public String getInsurancePlanId() {
            return insurancePlanId;
        }

        public String getInsuranceCount() {
            return insuranceCount;
        }

        public String getEducationPlanId() {
            return educationPlanId;
        }

        public String getEducationCount() {
            return educationCount;
        }

        public String getRetirementPlanId() {
            return retirementPlanId;
        }

        public String getRetirementCount() {
            return retirementCount;
        }
    }
}
