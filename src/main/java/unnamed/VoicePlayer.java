package unnamed;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.widget.toast.ToastView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

/**
 * 语音播放: a tap on a voice bubble plays its clip, or stops it when it is the one playing. One
 * clip plays at a time; the state is static because every tap makes a new player.
 */
public class VoicePlayer implements View.OnClickListener {
	public static String playingMessageId;
	public static boolean playing;
	private static MediaPlayer mediaPlayer;

	private EMMessage message;
	private ImageView voiceIcon;
	private BaseAdapter adapter;
	private Activity activity;

	public VoicePlayer(EMMessage message, ImageView voiceIcon, int position, BaseAdapter adapter, Activity activity) {
		this.message = message;
		this.voiceIcon = voiceIcon;
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean wasThis = playing && message.getMsgId().equals(playingMessageId);
		stop();
		if (wasThis) {
			adapter.notifyDataSetChanged();
			return;
		}
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
			mediaPlayer.prepare();
		} catch (Exception e) {
			mediaPlayer.release();
			mediaPlayer = null;
			new ToastView(activity, activity.getString(R.string.chat_voice_play_failed)).show();
			return;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stop();
				adapter.notifyDataSetChanged();
			}
		});
		mediaPlayer.start();
		playingMessageId = message.getMsgId();
		playing = true;
		voiceIcon.setImageResource(message.direct() == EMMessage.Direct.RECEIVE ? R.anim.voice_from_icon : R.anim.voice_to_icon);
		((AnimationDrawable) voiceIcon.getDrawable()).start();
		// the other rows go back to the still icon
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stops and frees the clip that plays, if any.
	 */
	public static void stop() {
		if (mediaPlayer != null) {
			if (playing) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playing = false;
		playingMessageId = null;
	}
}
