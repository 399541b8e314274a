/*
 * Callbacks from the chat input bar for emoji insertion, mode and keyboard switching, voice button
 * clicks and record-button touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * 输入菜单监听
 * 
 */
public interface InputMenuListener {
	/**
	 * 表情插入
	 */
	void onEmojiInsert(String emotion, EditText editText);
	/**
	 * 切换模式
	 */
	void onModeSwitch(Button v);
	boolean onRecordTouch(View v, MotionEvent event);
	/**
	 * 键盘切换
	 */
	void onKeyboardToggle(Button v);
	/**
	 * 语音按下
	 */
	void onVoiceButtonClick(Button v);
	

}
