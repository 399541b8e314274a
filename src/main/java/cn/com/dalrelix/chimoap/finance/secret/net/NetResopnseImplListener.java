/*
 * Answers each request ending with a log line, except a reply, which it ignores; subclasses
 * override the cases they handle.
 */
package cn.com.dalrelix.chimoap.finance.secret.net;

import com.android.volley.VolleyError;
import com.chimoap.sdk.log.logging.LogFactory;

/**
 * A listener that logs whatever its subclass does not handle.
 */
public class NetResopnseImplListener implements NetResopnseListener {

    @Override
    public <T> void onResponse(int netId, String url, T response) {
    }

    /**
     * A refused reply is only logged with the server's message; the user sees nothing unless a
     * subclass shows it.
     */
    @Override
    public <T> void onResponseCheckFailed(int netId, int status, String msg, T response) {
        LogFactory.getLogger(getClass()).warn("request " + netId + " refused: " + msg);
    }

    @Override
    public void onCancelResponse(int netId, String url) {
        LogFactory.getLogger(getClass()).info("request " + netId + " cancelled: " + url);
    }

    @Override
    public void onErrorResponse(int netId, String url, VolleyError error) {
        LogFactory.getLogger(getClass()).error("request " + netId + " failed: " + url, error);
    }
}
