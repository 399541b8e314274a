package cn.com.dalrelix.chimoap.finance.secret.net.request;

import java.util.HashMap;

/**
 * The parameters of a request, by name. setParam and put write the same entries.
 */
public class CommonSender extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public CommonSender setParam(String key, Object value) {
        put(key, value);
        return this;
    }
}
