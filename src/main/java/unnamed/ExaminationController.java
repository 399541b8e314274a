package unnamed;

import android.app.Activity;
import android.os.Handler;

import cn.com.dalrelix.chimoap.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.chimoap.sdk.R;

/**
 * FUNC : 审核确认. Asks the user to confirm a step of the wealth check in a dialog and sends the
 * answer to the page's handler as the message ToDoConfirm or ToDoCancel.
 */
public class ExaminationController {

	public static final int ToDoConfirm = 1;

	public static final int ToDoCancel = 2;

	public static void confirm(Activity activity, String message, final Handler handler) {
		DialogUtil.show(activity, R.style.dialog_theme, message, new DialogResultListener() {

			@Override
			public void onResultSelect(boolean yesOrNo) {
				handler.sendEmptyMessage(yesOrNo ? ToDoConfirm : ToDoCancel);
			}
		}, "确定", "取消");
	}
}
