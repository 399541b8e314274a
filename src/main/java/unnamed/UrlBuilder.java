package unnamed;

import java.net.URI;

/**
 * Builds the address of a file on the app's servers, such as a portrait; the same form as the
 * request URIs of UriHelper.
 */
public class UrlBuilder {

	public static URI build(String scheme, String host, int port, String path, String query, String fragment) {
		return UriHelper.buildUri(scheme, host, port, path, query, fragment);
	}
}
