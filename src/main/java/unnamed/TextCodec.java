package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 文本编码: a chat text travels URL-encoded, so any character of its JSON payload survives the
 * chat service.
 */
public class TextCodec {

	public static String encode(String text, String charset) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, charset);
	}

	/**
	 * Throws on a malformed escape such as a lone "%".
	 */
	public static String decode(String text, String charset) throws UnsupportedEncodingException {
		return URLDecoder.decode(text, charset);
	}
}
