/*
 * Fetches the full report of a saved financial proposal for the signed-in client.
 * netGetFinancialReport takes a ready EncodeRequest, encodes it into the URI query and calls the
 * inherited netDialogDo under request code 608. The result is held in datas as a
 * TreasureFullReportEntity.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.TreasureFullReportEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * GetTreasureRepotNetRecevier
 *
 */
public class GetTreasureRepotNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetFinancialReport = 608;

    /**
     * The full report of the proposal named by the request's proposalId.
     */
    public TreasureFullReportEntity datas;

    /**
     * The caller builds the request and sets any code on it, because this method adds nothing to
     * it. A null encodeRequest throws NullPointerException at once.
     */
    public void netGetFinancialReport(Context context, EncodeRequest encodeRequest, NetResopnseListener netResopnseListener) {
        netDialogDo(requestGetFinancialReport, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialPlan/GetTreasureReport", encodeRequest.toEncodeRequest(), null), netResopnseListener, false);
    }
}
