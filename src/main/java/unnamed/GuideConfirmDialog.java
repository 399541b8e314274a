package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Asks the user to confirm the message; it shows itself when made. Confirming starts the target
 * screen and closes the asking one; cancelling leaves the user where he was.
 */
public class GuideConfirmDialog implements DialogInterface.OnClickListener {

	final Activity activity;
	final Class<?> target;

	public GuideConfirmDialog(Activity activity, String message, Class<?> target) {
		super();
		this.activity = activity;
		this.target = target;
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", this)
				.setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, target));
		activity.finish();
	}
}
