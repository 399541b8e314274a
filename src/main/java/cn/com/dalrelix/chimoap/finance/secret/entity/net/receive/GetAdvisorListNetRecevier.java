/*
 * Looks up advisers without requiring sign-in. netGetAdvisorList wraps the sender's search fields
 * in a BeanRequest stamped with the device fingerprint and sends them as the URI query under
 * request code 261. The adviser list from the reply is exposed through the public datas field as
 * FinancePlanInfoEntity items.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import cn.com.dalrelix.chimoap.finance.secret.entity.FinancePlanInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * GetAdvisorListNetRecevier
 *
 */
public class GetAdvisorListNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetAdvisorList = 261;

    /**
     * The advisers found, best star level first, then nearest.
     */
    public ArrayList<FinancePlanInfoEntity> datas;

    /**
     * 查找理财师：searchKey 为空时列出全部
     */
    public void netGetAdvisorList(Context context, CommonSender sender, NetResopnseListener listener) {
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        // This uses BeanRequest rather than BeanLoginedRequest, matching the
        // AbstractUnLoginNetRecevier base. The code 261 is what the listener gets back to tell
        // this reply apart.
        netDo(requestGetAdvisorList, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FindAdvisor/GetAdvisorList", request.toEncodeRequest(), null), listener, false);
    }
}
