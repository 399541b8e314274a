/*
 * Builds the chat input bar from its layout, with typing mode shown first. init connects the
 * buttons and must run before any of them work, because it sets the ChatMenuListener that the
 * click and touch handlers call. The mode button flips the mode field between Text and Voice.
 * onMenuItemClick then swaps which views are visible and tells the listener the new mode.
 * Speak-button touches go straight to the listener, and the send button passes on the trimmed
 * text.
 */
package cn.com.dalrelix.chimoap.finance.secret.easemob.input.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.dalrelix.chimoap.sdk.R;

import unnamed.ChatMenuListener;
import unnamed.InputMenuListener;
import unnamed.MenuItemListener;

/**
 * 聊天输入菜单: the mode button switching between typing and press-to-speak, the text field, a
 * few quick emoji and the send button. It tells its ChatMenuListener what the user did.
 */
public class ChatInputMenu extends LinearLayout implements InputMenuListener, MenuItemListener {
	private Button modeButton;
	private EditText editText;
	private Button speakButton;
	private LinearLayout emojiBar;
	private Button sendButton;
	private ChatMenuListener listener;
	/**
	 * Starts as Text to match the layout's first state, where the text field is shown and the
	 * speak button is not.
	 */
	private ChatMenuType mode = ChatMenuType.Text;

	public ChatInputMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.ease_chat_input_menu, this);
		modeButton = (Button) findViewById(R.id.btn_set_mode);
		editText = (EditText) findViewById(R.id.et_sendmessage);
		speakButton = (Button) findViewById(R.id.btn_press_to_speak);
		emojiBar = (LinearLayout) findViewById(R.id.ll_emoji);
		sendButton = (Button) findViewById(R.id.btn_send);
	}

	/**
	 * Only the emoji buttons that are already children of the emoji bar at this point get click
	 * handlers.
	 */
	public void init(ChatMenuListener menuListener) {
		this.listener = menuListener;
		modeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onModeSwitch(modeButton);
			}
		});
		speakButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onRecordTouch(v, event);
			}
		});
		for (int i = 0; i < emojiBar.getChildCount(); i++) {
			final Button emoji = (Button) emojiBar.getChildAt(i);
			emoji.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each emoji button inserts its own label text into the text field.
					onEmojiInsert(emoji.getText().toString(), editText);
				}
			});
		}
		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text that is empty after trimming is not sent; the field is cleared before the
				// listener is called, so the typed text goes out once.
				String content = editText.getText().toString().trim();
				if (content.length() > 0) {
					editText.setText("");
					listener.onTextSent(content);
				}
			}
		});
	}

	public EditText getEditText() {
		return editText;
	}

	@Override
	public void onEmojiInsert(String emotion, EditText editText) {
		// getSelectionStart gives -1 when the field has no cursor, and clamping to 0 inserts at
		// the beginning in that case.
		editText.getText().insert(Math.max(0, editText.getSelectionStart()), emotion);
	}

	@Override
	public void onModeSwitch(Button v) {
		// Flips the mode, so each tap on the mode button switches Text to Voice or Voice back to
		// Text.
		onMenuItemClick(mode == ChatMenuType.Text ? ChatMenuType.Voice : ChatMenuType.Text);
	}

	@Override
	public boolean onRecordTouch(View v, MotionEvent event) {
		return listener.onRecordTouch(v, event);
	}

	/**
	 * Back to typing: the mode button offers the voice mode again.
	 */
	@Override
	public void onKeyboardToggle(Button v) {
		v.setText(R.string.chat_mode_voice);
		speakButton.setVisibility(GONE);
		editText.setVisibility(VISIBLE);
		emojiBar.setVisibility(VISIBLE);
		sendButton.setVisibility(VISIBLE);
	}

	/**
	 * To press-to-speak: the mode button offers the keyboard.
	 */
	@Override
	public void onVoiceButtonClick(Button v) {
		v.setText(R.string.chat_mode_keyboard);
		editText.setVisibility(GONE);
		emojiBar.setVisibility(GONE);
		sendButton.setVisibility(GONE);
		speakButton.setVisibility(VISIBLE);
	}

	@Override
	public void onMenuItemClick(ChatMenuType type) {
		// mode is set before the views change, so the next tap on the mode button flips from the
		// new mode.
		mode = type;
		if (type == ChatMenuType.Voice) {
			onVoiceButtonClick(modeButton);
		} else {
			onKeyboardToggle(modeButton);
		}
		listener.onMenuItemSelected(type);
	}
}
