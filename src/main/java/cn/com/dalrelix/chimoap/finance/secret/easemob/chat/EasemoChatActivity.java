/*
 * Holds a one-to-one chat with the user named by the "userId" extra. The conversation's messages
 * go to a ChatMessageAdapter. Opening the screen, sending a message and receiving one from that
 * user all call refresh, which marks everything read, reloads the list and scrolls to the newest
 * message. As the listener of the input menu, it sends typed text as a URL-encoded JSON payload.
 * Holding the speak button records an AMR clip into the cache directory, and releasing it sends
 * the clip. The message listener is added in onCreate and removed in onDestroy.
 */
package cn.com.dalrelix.chimoap.finance.secret.easemob.chat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretActivity;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.chimoap.finance.secret.easemob.conversation.EasemobConversionTextType;
import cn.com.dalrelix.chimoap.finance.secret.easemob.input.menu.ChatInputMenu;
import cn.com.dalrelix.chimoap.finance.secret.easemob.input.menu.ChatMenuType;
import cn.com.dalrelix.chimoap.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.widget.toast.ToastView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import unnamed.AppContext;
import unnamed.ChatMenuListener;
import unnamed.VoicePlayer;

/**
 * 聊天: the messages exchanged with the user of the extra "userId", and the input menu to send
 * text, or voice by holding the speak button. Opening it reads the conversation.
 */
public class EasemoChatActivity extends FinanceSecretActivity implements ChatMenuListener, EMMessageListener {
	private String userId;
	private EMConversation conversation;
	private ListView listView;
	private ChatInputMenu inputMenu;
	private ChatMessageAdapter adapter;
	private MediaRecorder recorder;
	private File voiceFile;
	private long recordStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_easemo_chat);
		userId = getIntent().getStringExtra("userId");
		// The conversation is looked up by the other user's id; refresh and the adapter both read
		// from this object.
		conversation = EMClient.getInstance().chatManager().getConversation(userId);
		EaseUser user = AppContext.getInstance().getUserCache().getUser(userId);
		// Falls back to the raw id as the title until a message has given the user's name.
		setTitle(user.getUserInfo() == null ? userId : user.getUserInfo().userName);
		listView = (ListView) findViewById(R.id.list);
		inputMenu = (ChatInputMenu) findViewById(R.id.input_menu);
		inputMenu.init(this);
		adapter = new ChatMessageAdapter(this, conversation.getAllMessages());
		listView.setAdapter(adapter);
		refresh();
		// Registered only after the adapter exists, because a callback calls refresh, and refresh
		// uses the adapter and the list.
		EMClient.getInstance().chatManager().addMessageListener(this);
	}

	@Override
	protected void onDestroy() {
		EMClient.getInstance().chatManager().removeMessageListener(this);
		VoicePlayer.stop();
		// Leaving the screen while the speak button is held discards the clip instead of sending
		// it.
		stopRecording(false);
		super.onDestroy();
	}

	/**
	 * Shows every message, marks them read and scrolls to the newest.
	 */
	void refresh() {
		conversation.markAllMessagesAsRead();
		adapter.setMessages(conversation.getAllMessages());
		adapter.notifyDataSetChanged();
		// Scrolls to the last row, which holds the newest message.
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	public void onMessageReceived(final List<EMMessage> messages) {
		// The chat SDK calls this off the main thread, so the list is only touched inside
		// runOnUiThread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (EMMessage message : messages) {
					// A single refresh reloads the whole conversation, so the loop stops at the
					// first message from this chat's user; messages from other users are ignored
					// here.
					if (userId.equals(message.getFrom())) {
						refresh();
						return;
					}
				}
			}
		});
	}

	/**
	 * Sends the text as the JSON payload EasemobTextMessage reads, with the sender's name.
	 */
	@Override
	public void onTextSent(String content) {
		EasemobConversionTextEntity text = new EasemobConversionTextEntity();
		text.content = content;
		text.type = EasemobConversionTextType.Text.getType();
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (user != null) {
			text.userName = user.fullName;
			text.userPic = user.headImageUrl;
		}
		try {
			// The text travels URL-encoded, so any character of its JSON payload survives the chat service.
			String body = URLEncoder.encode(GsonFormat.getGsonInstance().toJson(new BeanRequest<EasemobConversionTextEntity>(text)), "UTF-8");
			send(EMMessage.createTxtSendMessage(body, userId));
		} catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8 on every platform, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	private void send(EMMessage message) {
		// refresh runs right after sendMessage so the outgoing message appears at once.
		EMClient.getInstance().chatManager().sendMessage(message);
		refresh();
	}

	@Override
	public void onMenuItemSelected(ChatMenuType type) {
		// Voice mode hides the soft keyboard; text mode focuses the text field and shows the
		// keyboard for it.
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (type == ChatMenuType.Voice) {
			manager.hideSoftInputFromWindow(inputMenu.getEditText().getWindowToken(), 0);
		} else {
			inputMenu.getEditText().requestFocus();
			manager.showSoftInput(inputMenu.getEditText(), 0);
		}
	}

	/**
	 * Records while the speak button is held; lifting the finger sends the clip, a cancelled touch
	 * drops it.
	 */
	@Override
	public boolean onRecordTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO }, 1);
				// Returning false on the down event means this touch gesture's later events do not
				// come here, so nothing is recorded until the user presses again after granting
				// permission.
				return false;
			}
			startRecording();
			return true;
		case MotionEvent.ACTION_UP:
			stopRecording(true);
			return true;
		case MotionEvent.ACTION_CANCEL:
			stopRecording(false);
			return true;
		default:
			// Move events are taken only while a recording is running.
			return recorder != null;
		}
	}

	private void startRecording() {
		// Stops any clip that is playing before the microphone starts.
		VoicePlayer.stop();
		// A timestamp in the file name gives each recording its own file in the cache directory.
		voiceFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(voiceFile.getPath());
			recorder.prepare();
			recorder.start();
			// The start time is taken after start succeeds, so the length measured in
			// stopRecording does not include setup time.
			recordStart = SystemClock.elapsedRealtime();
		} catch (Exception e) {
			// When any setup step fails, the recorder is released and set to null, so a later up
			// event finds no recording and does nothing.
			recorder.release();
			recorder = null;
			new ToastView(this, getString(R.string.chat_record_failed)).show();
		}
	}

	/**
	 * Sends a clip of at least one second when send is true; otherwise drops it.
	 */
	private void stopRecording(boolean send) {
		if (recorder == null) {
			return;
		}
		// Integer division rounds down: a hold of 1999 ms gives 1 second and is sent, while 999 ms
		// gives 0 and is dropped.
		int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
		try {
			// MediaRecorder.stop throws when no audio data has been written yet.
			recorder.stop();
		} catch (RuntimeException e) {
			// stopped right after start: nothing was recorded
			seconds = 0;
		}
		recorder.release();
		recorder = null;
		// The clip's length goes with the voice message as a whole number of seconds.
		if (send && seconds >= 1) {
			send(EMMessage.createVoiceSendMessage(voiceFile.getPath(), seconds, userId));
			return;
		}
		// Dropped and cancelled clips are deleted here; a sent clip's file is kept because the
		// voice message points to it.
		voiceFile.delete();
		if (send) {
			new ToastView(this, getString(R.string.chat_record_too_short)).show();
		}
	}
}
