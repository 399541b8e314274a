package cn.com.dalrelix.chimoap.finance.secret.widget.dialog;

/**
 * Hears the answer of a DialogUtil dialog. Subclasses override onResultSelect; the base keeps no
 * state and does nothing with the answer.
 */
public class DialogResultListener {

	/**
	 * @param yesOrNo true when the positive button was tapped
	 */
	public void onResultSelect(boolean yesOrNo) {
	}
}
