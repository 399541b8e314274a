/*
 * Asks for one fund's details through the not-signed-in base receiver. netGetFundDetailInfo builds
 * an https URI from the fixed host, the GetFundDetailInfo path and the encoded parameters of
 * beanRequest. It hands that URI to netDo with request code 212 and the caller's listener.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * CollectProductDetailsNetRecevier
 *
 */
public class CollectProductDetailsNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * The request code passed to netDo. The wealth-check receivers here use 210 and 211.
     */
    public final static transient int requestGetFundDetailInfo = 212;

    /**
     * The fund named by the request's fundId, with whether the user has collected it.
     */
    public ProductInfoEntity datas;

    /**
     * The parameters are a CommonSender, such as one from CommonSenderFactory, with a fundId
     * added. They travel in the URI's query, not in a body.
     */
    public void netGetFundDetailInfo(Context context, BeanRequest<CommonSender> beanRequest, NetResopnseListener netResopnseListener) {
        netDo(requestGetFundDetailInfo, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FindProduct/GetFundDetailInfo", beanRequest.toEncodeRequest(), null), netResopnseListener, false);
    }
}
