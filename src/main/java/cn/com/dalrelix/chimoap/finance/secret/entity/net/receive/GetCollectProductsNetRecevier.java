/*
 * Fetches the products the signed-in user has collected. netGetCollectProducts wraps the sender in
 * a BeanLoginedRequest with the device fingerprint as its code and sends the encoded form as the
 * URI query under request code 213. The reply's items are held in the public datas list of
 * SearchProductEntity.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import cn.com.dalrelix.chimoap.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * GetCollectProductsNetRecevier
 *
 */
public class GetCollectProductsNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetCollectProducts = 213;

    /**
     * The products the user (userId) has collected, funds and bank products, the latest first.
     */
    public ArrayList<SearchProductEntity> datas;

    /**
     * The whole sender is encoded, so every field set on it goes into the query. This method adds
     * only the fingerprint code on top.
     */
    public void netGetCollectProducts(Context context, CommonSender sender, NetResopnseListener listener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        netDo(requestGetCollectProducts, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FindProduct/GetCollectProducts", request.toEncodeRequest(), null), listener, false);
    }
}
