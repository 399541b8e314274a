/*
 * Turns a request's param and optional device code into parameters, as a map or as a URL-encoded
 * query. toEncodeParams serializes the param with the app's Gson and takes each top-level non-null
 * member; toEncodeRequest encodes that map in insertion order.
 */
package cn.com.dalrelix.chimoap.finance.secret.net;

import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the fields of a bean (or the entries of a CommonSender) and the device code.
 */
public class BeanRequest<T> implements EncodeRequest {

    /**
     * Added last, under "code", only when set; a param member named "code" is overwritten.
     */
    public String code;

    public T param;

    public BeanRequest(T param) {
        this.param = param;
    }

    @Override
    public Map<String, String> toEncodeParams() {
        Map<String, String> params = new LinkedHashMap<>();
        // A CommonSender, being a map, serializes to a JSON object whose keys are its entries.
        JsonElement tree = GsonFormat.getGsonInstance().toJsonTree(param);
        // A param that is not an object (a string, a number, null) adds no parameters.
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (!value.isJsonNull()) {
                    // Strings and numbers go as their text; arrays and objects go as their JSON
                    // text.
                    params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        if (code != null) {
            params.put("code", code);
        }
        return params;
    }

    @Override
    public String toEncodeRequest() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : toEncodeParams().entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Keys and values are UTF-8 form-encoded, e.g. a key "a" with value "x y" gives
                // "a=x+y".
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
