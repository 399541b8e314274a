package unnamed;

import java.net.URI;

/**
 * Builds a request URI. The host may carry a path prefix ("www.backend.example/webapi"), and the
 * query is taken as already encoded.
 */
public class UriHelper {

    public static URI buildUri(String scheme, String host, int port, String path, String query, String fragment) {
        int slash = host.indexOf('/');
        StringBuilder uri = new StringBuilder(scheme).append("://")
                .append(slash < 0 ? host : host.substring(0, slash));
        if (port != -1) {
            uri.append(':').append(port);
        }
        uri.append(slash < 0 ? "" : host.substring(slash)).append(path);
        if (query != null && query.length() > 0) {
            uri.append('?').append(query);
        }
        if (fragment != null) {
            uri.append('#').append(fragment);
        }
        return URI.create(uri.toString());
    }
}
