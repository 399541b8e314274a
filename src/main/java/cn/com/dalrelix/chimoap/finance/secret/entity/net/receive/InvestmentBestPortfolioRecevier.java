/*
 * Gets the best investment portfolios without sign-in, either from the server or from a cached
 * earlier answer. netGetBestIndividualModel sends the caller's EncodeRequest as the URI query
 * under request code 906. netGetDifClientInfoInCache builds the same endpoint URI with no query
 * and looks up a cached receiver by that string. It hands the result straight to the listener
 * under the same code, so one listener can treat both replies alike.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.InvestmentPortfolioEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * InvestmentBestPortfolioRecevier
 *
 */
public class InvestmentBestPortfolioRecevier extends AbstractUnLoginNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetBestIndividualModel = 906;

    /**
     * The best investment portfolios, highest return first.
     */
    public List<InvestmentPortfolioEntity> datas;

    public void netGetBestIndividualModel(Context context, EncodeRequest encodeRequest, NetResopnseListener netResopnseListener) {
        netDo(requestGetBestIndividualModel, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FindAdvisor/GetBestIndividualModel", encodeRequest.toEncodeRequest(), null), netResopnseListener, false);
    }

    /**
     * @Description:请求缓存数据
     * The last answer, kept under the URI without its query; null until one has come.
     */
    public void netGetDifClientInfoInCache(Context context, NetResopnseListener netResopnseListener) {
        URI uri = UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FindAdvisor/GetBestIndividualModel", null, null);
        // The cached object is cast to this class, so it must have been stored as an
        // InvestmentBestPortfolioRecevier or the cast throws ClassCastException. A null value
        // passes the cast unchanged.
        InvestmentBestPortfolioRecevier resp = (InvestmentBestPortfolioRecevier) getCacheResponed(uri.toString());
        // The listener is called synchronously, before this method returns, with the query-less
        // URI string as the URL.
        netResopnseListener.onResponse(requestGetBestIndividualModel, uri.toString(), resp);
    }
}
