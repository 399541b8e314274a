/*
 * Fetches the signed-in client's finance demands and posts a new one, both through helpers
 * inherited from the base receiver. Each method wraps the caller's CommonSender in a
 * BeanLoginedRequest and stamps it with the device fingerprint. It then hands its own request code
 * to the helper, so a listener shared by both calls can tell the list reply (241) from the save
 * reply (242). The read puts the encoded request in the URI query. The save builds the URI with no
 * query and passes the encoded params as a separate argument.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * FinanceDemandNetRecevier
 *
 */
public class FinanceDemandNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetDemandList = 241;

    public final static transient int requestSaveDemand = 242;

    /**
     * The client's finance demands, newest first.
     */
    public ArrayList<FinanceDemandEntity> datas;

    public static class FinanceDemandEntity implements Serializable {
        public Long id;
        public String content;
        public String createdDate;
    }

    /**
     * 获取客户的理财需求
     */
    public void netGetDemandList(Context context, CommonSender sender, NetResopnseListener listener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        // The fingerprint is set before the request is encoded, so the encoded form built by the
        // next call can carry it.
        request.code = RootApplication.getFingerPrint();
        netDo(requestGetDemandList, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinanceDemand/GetDemandList", request.toEncodeRequest(), null), listener, false);
    }

    /**
     * 发布理财需求 content；应答为发布后的需求列表
     */
    public void netSaveDemand(Context context, CommonSender sender, NetResopnseListener listener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        // The query argument is null here, and the request travels only as the trailing params
        // argument.
        postDialogDo(requestSaveDemand, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinanceDemand/GetSaveDemand", null, null), listener, request.toEncodeParams());
    }
}
