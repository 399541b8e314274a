package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * FianceExaminatiosInfoNetRecevier
 *
 */
public class FianceExaminatiosInfoNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetFinancialHealthReport = 211;

    /**
     * The data sent and the report made from it. The server keeps both as the client's last wealth
     * check, unless the clientId is 0 (a guest).
     */
    public FinaceExminaAllInfoEntity datas;

    /**
     * 提交理财体检数据，获取财务健康报告
     * @param context
     * @param encodeRequest the fields of a FinaceExaminationEntity
     * @param listener
     */
    public void netGetFinancialHealthReport(Context context, EncodeRequest encodeRequest, NetResopnseListener listener) {
        postDialogDo(requestGetFinancialHealthReport, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialData/GetFinancialHealthReport", null, null), listener, encodeRequest.toEncodeParams());
    }
}
