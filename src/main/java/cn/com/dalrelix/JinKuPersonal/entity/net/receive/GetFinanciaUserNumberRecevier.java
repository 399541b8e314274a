/*
 * Gets financial user-number data without requiring login, either live from the FinancialData
 * GetFinancialUserNumber endpoint or from a cached response. The live path passes the encoded
 * request in the URI query to netDo. The cache path looks up a response by the query-less URI,
 * casts it to this class and hands it to the listener immediately. Both paths use request code
 * 906.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuPersonal.entity.FinaciaUserNumberEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.JinKuPersonal.entity.net.receive
 * GetFinanciaUserNumberRecevier
 *
 */
public class GetFinanciaUserNumberRecevier extends AbstractUnLoginNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;
    /**
     * The same code is declared by GetBestAdvisorRecevier and GetBestProductRecevier, so listeners
     * shared with those rely on the URI to distinguish them.
     */
    public final static transient int requestGetFinancialUserNumber = 906;
    public FinaciaUserNumberEntity datas;

    public void netGetFinancialUserNumber(Context context, EncodeRequest encodeRequest, NetResopnseListener netResopnseListener) {
        // The request parameters become the URI query through toEncodeRequest().
        netDo(requestGetFinancialUserNumber, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialData/GetFinancialUserNumber", encodeRequest.toEncodeRequest(), null), netResopnseListener,false);
    }

    /**
     * @Description:请求缓存数据
     */
    public void netGetDifClientInfoInCache(Context context , NetResopnseListener netResopnseListener){
        // The query is left null, so every cache lookup uses one key for the endpoint, whatever
        // parameters the live request carried.
        URI uri = UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FinancialData/GetFinancialUserNumber", null, null);
        // A null cache entry passes the cast unchanged, while an object of another class would
        // raise ClassCastException.
        GetFinanciaUserNumberRecevier resp = (GetFinanciaUserNumberRecevier) getCacheResponed(uri.toString());
        // The callback runs synchronously, so the listener may receive null when no response has
        // been cached.
        netResopnseListener.onResponse(requestGetFinancialUserNumber, uri.toString(),resp);
    }

}
