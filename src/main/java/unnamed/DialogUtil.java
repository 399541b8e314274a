package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.com.dalrelix.chimoap.finance.secret.widget.dialog.DialogResultListener;

/**
 * The app's question dialogs: a message with a yes and a no button, shown in the given theme.
 */
public class DialogUtil {

	/**
	 * Tells the listener which button was tapped: true for the positive one, false for the
	 * negative one.
	 */
	public static AlertDialog show(Activity activity, int themeRes, String message, final DialogResultListener listener,
			String positiveText, String negativeText) {
		return new AlertDialog.Builder(activity, themeRes).setMessage(message)
				.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onResultSelect(true);
					}
				}).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onResultSelect(false);
					}
				}).show();
	}

	/**
	 * Asks to confirm an action. The listener hears only the confirmation; cancelling just closes
	 * the dialog.
	 */
	public static AlertDialog showConfirmDialog(Activity activity, int themeRes, final DialogResultListener listener,
			String message) {
		return new AlertDialog.Builder(activity, themeRes).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onResultSelect(true);
					}
				}).setNegativeButton("取消", null).show();
	}

	public static AlertDialog showDialog(Activity activity, int themeRes, DialogResultListener listener, String message) {
		return showConfirmDialog(activity, themeRes, listener, message);
	}
}
