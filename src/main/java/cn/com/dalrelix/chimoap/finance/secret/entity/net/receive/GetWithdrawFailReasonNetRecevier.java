/*
 * Reads the outcome of the signed-in client's latest cashout. netDo sends the fingerprinted
 * BeanLoginedRequest as the URI query through the inherited netDo under request code 231. The
 * reply fills datas as a CashoutResult holding the status, amount, bank name, failure reason and
 * date.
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
 * @Description: 客户最近一次提现的结果
 * GetWithdrawFailReasonNetRecevier
 *
 */
public class GetWithdrawFailReasonNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetWithdrawFailReason = 231;

    /**
     * The client's latest cashout, or null when the client never asked for one.
     */
    public CashoutResult datas;

    /**
     * 获取最近一次提现的状态和失败原因
     * @param context
     * @param sender clientId, userId and userType
     * @param listener
     */
    public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
        // The public netDo(Context, CommonSender, ...) is an overload. The inner call with an int
        // first argument resolves to the inherited helper.
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        netDo(requestGetWithdrawFailReason, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Withdraw/GetWithdrawFailReason", request.toEncodeRequest(), null), listener, false);
    }

    /**
     * 提现结果
     */
    public static class CashoutResult implements Serializable {

        /**
         * CashoutResult declares its own serialVersionUID of 1, separate from the outer class's
         * value.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 1 申请中, 2 已到账, 3 失败.
         */
        public int status;

        public Double amount;

        public String bankName;

        public String failReason;

        public String createdDate;

        /**
         * status is an int, so an instance that was never filled holds 0, which is none of the
         * three documented states. Callers that switch on it need a default branch.
         */
        public int getStatus() {
            return status;
        }
    }
}
