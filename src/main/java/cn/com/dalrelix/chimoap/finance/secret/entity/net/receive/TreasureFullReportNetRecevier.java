/*
 * Asks the backend for a plan's full report. netGetFinancialReport encodes the request into the
 * address of the GetTreasureReport API and hands it, with request code 101 and the listener, to
 * the logged-in base class's netDialogDo; datas is the field for the report entity.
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
 * TreasureFullReportNetRecevier
 *
 */
public class TreasureFullReportNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * Request code passed to netDialogDo; a listener that serves several requests tells this reply
     * apart by it.
     */
    public final static transient int requestGetFinancialReport = 101;

    public TreasureFullReportEntity datas;

    /**
     * 获取规划完整报告: the report of the plan proposalId of the client clientId.
     */
    public void netGetFinancialReport(Context context, EncodeRequest encodeRequest, NetResopnseListener listener) {
        netDialogDo(requestGetFinancialReport, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialPlan/GetTreasureReport", encodeRequest.toEncodeRequest(), null), listener, false);
    }
}
