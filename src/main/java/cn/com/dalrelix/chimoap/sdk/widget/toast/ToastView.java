package cn.com.dalrelix.chimoap.sdk.widget.toast;

import android.app.Activity;
import android.widget.Toast;

/**
 * A short message shown over the page for a moment.
 */
public class ToastView {

	private final Toast toast;

	public ToastView(Activity activity, String text) {
		toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
	}

	public void show() {
		toast.show();
	}
}
