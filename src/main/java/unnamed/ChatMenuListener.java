/*
 * Callbacks from the chat input menu for sent text, a chosen menu item, and touches on the record
 * control.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.easemob.input.menu.ChatMenuType;

/**
 * 菜单监听
 *
 */
public interface ChatMenuListener {
	void onTextSent(String content);
	void onMenuItemSelected(ChatMenuType type);
	boolean onRecordTouch(View v, MotionEvent event);
}
