/*
 * Loads the best-advisor list without requiring login, either from the FindAdvisor GetBestAdvisor
 * endpoint or from a cached response. netGetBestAdvisor goes through netDo with the request
 * encoded in the URI query. netGetDifClientInfoInCache instead looks up a cached response by a
 * query-less URI and reports it to the listener synchronously. Both paths report under request
 * code 906.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.FinancePlanInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.JinKuPersonal.entity.net.receive
 * GetBestAdvisorRecevier
 *
 */
public class GetBestAdvisorRecevier extends AbstractUnLoginNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * GetBestProductRecevier and GetFinanciaUserNumberRecevier also use 906, so a listener shared
     * with them must look at the URI argument to tell the responses apart.
     */
    public final static transient int requestGetBestAdvisor = 906;

    public List<FinancePlanInfoEntity> datas;

    public void netGetBestAdvisor(Context context , EncodeRequest encodeRequest , NetResopnseListener netResopnseListener) {
        // The parameters go into the URI query via toEncodeRequest(), so the full URI differs per
        // request.
        netDo(requestGetBestAdvisor, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FindAdvisor/GetBestAdvisor", encodeRequest.toEncodeRequest(), null), netResopnseListener,false);
    }

    /**
     * @Description:请求缓存数据
     */
    public void netGetDifClientInfoInCache(Context context , NetResopnseListener netResopnseListener){
        // The URI is built with a null query, so the cache lookup key is the bare endpoint
        // address, whatever parameters the network call used.
        URI uri = UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FindAdvisor/GetBestAdvisor", null, null);
        // The cast succeeds for null and for instances of this class; any other cached type throws
        // ClassCastException.
        GetBestAdvisorRecevier resp = (GetBestAdvisorRecevier) getCacheResponed(uri.toString());
        // The listener is called on the caller's thread before this method returns, and resp may
        // be null when nothing is cached.
        netResopnseListener.onResponse(requestGetBestAdvisor, uri.toString(),resp);
    }

}
