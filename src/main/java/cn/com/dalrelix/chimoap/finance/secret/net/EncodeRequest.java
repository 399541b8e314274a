package cn.com.dalrelix.chimoap.finance.secret.net;

import java.util.Map;

/**
 * A request's parameters, as a URI query or as the form fields of a post.
 */
public interface EncodeRequest {

    String toEncodeRequest();

    Map<String, String> toEncodeParams();
}
