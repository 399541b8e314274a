package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its URL into an image view, showing the placeholder while it loads and
 * when it cannot be had.
 */
public class ImageLoader {

	public static void display(String url, ImageView view, int placeholderRes) {
		Glide.with(view.getContext()).load(backendUrl(url)).placeholder(placeholderRes).error(placeholderRes).into(view);
	}

	public static void load(String url, ImageView view, int placeholderRes) {
		display(url, view, placeholderRes);
	}

	/**
	 * The backend's pictures (…/pic/…) are fetched from the backend that the system property
	 * com.chimoap.app.backend names, as the net layer's requests are.
	 */
	public static String backendUrl(String url) {
		String backend = System.getProperty("com.chimoap.app.backend");
		int pic = url == null ? -1 : url.indexOf("/pic/");
		return backend == null || pic < 0 ? url : backend + url.substring(pic);
	}
}
