package unnamed;

import android.widget.ImageView;

/**
 * The picture loading of ImageLoader, under the name the appointment detail uses:
 * displayImage(url, view, default picture).
 */
public class ImageLoadHelper {

	public static void displayImage(String url, ImageView view, int defaultResId) {
		ImageLoader.display(url, view, defaultResId);
	}
}
