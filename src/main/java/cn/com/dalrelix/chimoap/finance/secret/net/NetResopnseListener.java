package cn.com.dalrelix.chimoap.finance.secret.net;

import com.android.volley.VolleyError;

/**
 * Gets the end of a request: the reply, a reply the server refused, a cancel, or a network error.
 * netId is the request's code and url the request URI as the receiver built it.
 */
public interface NetResopnseListener {

    <T> void onResponse(int netId, String url, T response);

    <T> void onResponseCheckFailed(int netId, int status, String msg, T response);

    void onCancelResponse(int netId, String url);

    void onErrorResponse(int netId, String url, VolleyError error);
}
