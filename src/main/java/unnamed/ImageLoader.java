package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its URL into an image view, showing the placeholder while it loads and
 * when it cannot be had.
 */
public class ImageLoader {

	public static void display(String url, ImageView view, int placeholderRes) {
		Glide.with(view.getContext()).load(qd.backendUrl(url)).placeholder(placeholderRes).error(placeholderRes).into(view);
	}

	public static void load(String url, ImageView view, int placeholderRes) {
		display(url, view, placeholderRes);
	}
}
