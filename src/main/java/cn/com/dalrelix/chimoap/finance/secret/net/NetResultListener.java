package cn.com.dalrelix.chimoap.finance.secret.net;

/**
 * Gets a result that a helper worked out from one or more replies.
 */
public interface NetResultListener {

    void onNetResult(Object... args);
}
