package unnamed;

import android.app.Activity;

import cn.com.dalrelix.chimoap.sdk.R;

import com.hyphenate.chat.EMMessage;

/**
 * 消息摘要: the line a conversation row shows for its last message.
 */
public class MessageSummary {

	/**
	 * A text message gives its decoded content, a voice message "[语音]".
	 */
	public static String summarize(EMMessage message, Activity activity) {
		if (message.getType() == EMMessage.Type.VOICE) {
			return activity.getString(R.string.chat_voice_summary);
		}
		EasemobTextMessage text = EasemobTextMessage.fromMessage(message);
		return text.textEntity == null ? "" : text.textEntity.content;
	}
}
