/*
 * Reads a client's last wealth check through the not-signed-in base receiver.
 * netGetFinancialDataByClientId puts the encoded parameters into an https URI and passes it to
 * netDo with request code 210. FianceExaminatiosInfoNetRecevier instead submits new data with code
 * 211 through postDialogDo, and it sends its parameters separately rather than in the URI.
 */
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
 * FianceExaminatiosGetInfoNetRecevier
 *
 */
public class FianceExaminatiosGetInfoNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * Passed to netDo as the request code; the submitting receiver uses 211.
     */
    public final static transient int requestGetFinancialDataByClientId = 210;

    /**
     * The client's last wealth check; its financialData and financialReport are null when the
     * client has taken none.
     */
    public FinaceExminaAllInfoEntity datas;

    /**
     * 根据客户id获取理财体检数据
     */
    public void netGetFinancialDataByClientId(Context context, EncodeRequest encodeRequest, NetResopnseListener listener) {
        // encodeRequest names the client by clientId. A CommonSender from CommonSenderFactory puts
        // 0 there for a guest.
        netDo(requestGetFinancialDataByClientId, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialData/GetFinancialDataByClientId", encodeRequest.toEncodeRequest(), null), listener, false);
    }
}
