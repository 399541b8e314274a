package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

/**
 * 姓名输入框
 *
 */
public class NameInputDialog {

	/**
	 * Asks for the user's name. On 确定 with a name, the handler gets a message whose what is
	 * position and whose obj is the name. theme 0 takes the default dialog theme.
	 */
	public static void show(Activity activity, final Handler handler, final int position, String prompt, int theme) {
		final EditText input = new EditText(activity);
		input.setHint("请输入您的姓名");
		new AlertDialog.Builder(activity, theme)
				.setMessage(prompt)
				.setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = input.getText().toString().trim();
						if (name.length() > 0) {
							handler.sendMessage(handler.obtainMessage(position, name));
						}
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
