package unnamed;

import android.content.Context;

/**
 * Converts sizes in dp to pixels of the screen.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
