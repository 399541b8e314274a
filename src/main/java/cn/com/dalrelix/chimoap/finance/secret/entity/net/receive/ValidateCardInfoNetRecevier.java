/*
 * Fetches the bank cards the backend has validated for a client. netGetValidateCardInfo wraps the
 * caller's sender in a BeanLoginedRequest, stamps the device fingerprint as its code, encodes it
 * into the GetValidateCardInfo address and sends it through netDo with request code 232; datas is
 * the field for the reply's list of BankcardInfo.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

import java.io.Serializable;
import java.util.List;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * ValidateCardInfoNetRecevier
 *
 */
public class ValidateCardInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * The client's bank cards.
     */
    public List<BankcardInfo> datas;

    /**
     * Request code given to netDo, by which a listener knows this reply from others.
     */
    public final static transient int requestGetValidateCardInfo = 232;

    /**
     * 获取客户已验证的银行卡
     * @param context
     * @param sender clientId, userId and userType
     * @param listener
     */
    public void netGetValidateCardInfo(Context context, CommonSender sender, NetResopnseListener listener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        // Set before toEncodeRequest runs on the next line, so the fingerprint is part of the
        // encoded request; set after it, the fingerprint would not be sent.
        request.code = RootApplication.getFingerPrint();
        netDo(requestGetValidateCardInfo, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Withdraw/GetValidateCardInfo", request.toEncodeRequest(), null), listener, false);
    }

    /**
     * A bank card: its number (at least the last four digits), its type and its bank.
     */
    public static class BankcardInfo implements Serializable {
        public String cardNo;
        public String cardType;
        public String bankName;
    }
}
