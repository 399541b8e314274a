/*
 * Displays one voice message row in the chat list. The row's widths and icons are set in
 * bindViews: the bubble widens with the clip length up to two caps, and the icon animates only
 * while VoicePlayer reports this message as the one playing. A click on the bubble hands playback
 * to a new VoicePlayer, which gets the host adapter.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import cn.com.dalrelix.chimoap.sdk.intector.ViewHolder;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Direct;
import com.hyphenate.chat.EMVoiceMessageBody;

public class ChatVoiceRow extends ChatRowBase {
	@InV(name = "bubble")LinearLayout bubble;
	@InV(name = "iv_voice") ImageView voiceIcon;
	@InV(name = "tv_length") private TextView lengthView;
	EMMessage message;
	
	public ChatVoiceRow(Activity activity, int position, View convertView, ViewGroup container, int viewType, EMMessage message, ChatRowHost rowHost) {
		super(activity, position, convertView, container, viewType, message, rowHost);
		this.message = message;
	}

	@Override
	public View inflateView() {
		// Both directions use this one layout; only the icon resources chosen in bindViews differ
		// by direction.
		this.setLayoutRes(R.layout.ease_chat_row_voice_right);
		View view = super.inflateView();
		ViewInjector.getInstance().inject(this, view, R.id.class);
		return view;
	}

	@Override
	public void onBubbleClick() {
		// A fresh VoicePlayer is built on each click from the row's message, icon, position and
		// the host's adapter, and the bubble is passed as the clicked view.
		VoicePlayer player = new VoicePlayer(chatMessage, voiceIcon, position, rowHost.getAdapter(), activity);
		player.onClick(bubble);
	}

	@Override
	public void bindViews(View view) {
		// The views are looked up again on every bind, so the fields always point at the view
		// currently being bound.
		bubble = ViewHolder.get(view, R.id.bubble);
		voiceIcon = ViewHolder.get(view, R.id.iv_voice);
		lengthView = ViewHolder.get(view, R.id.tv_length);
		EMVoiceMessageBody messageBody = (EMVoiceMessageBody) chatMessage.getBody();
		// A length of zero or less hides the label with INVISIBLE, which keeps its space, and
		// leaves the bubble's layout params unchanged.
		if (messageBody.getLength() > 0) {
			lengthView.setText(messageBody.getLength() + "\"");
			lengthView.setVisibility(View.VISIBLE);

			//根据语音消息长度动态调整其长度
			
			 float defaultWidth = activity.getResources().getDimension(R.dimen.interval_dpsize_50);
			 float maxWidth = activity.getResources().getDimension(R.dimen.interval_dpsize_470);
			 float allWidth;
			 int allWidthPx;
			 int max;
			 max = FinanceSecretApplication.streenWidth*2/3;
			 
			 // The bubble gains 5 px per unit of length; a length of 20 gives defaultWidth + 100.
			 allWidth=defaultWidth+messageBody.getLength()*5;
			 // First cap is the 470 dimension; dimensions are already in pixels. A second cap follows.
			 if(allWidth>maxWidth){
				 allWidth=maxWidth;
			 }
			 // Example: on a 1080 px wide screen, max is 720, so no bubble is wider than 720 px
			 // even when maxWidth is larger.
			 allWidthPx=(int) allWidth;
			 if(allWidthPx >= max)
			 {
				 allWidthPx = max;
			 }

	         LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(allWidthPx,LinearLayout.LayoutParams.WRAP_CONTENT);
	         bubble.setLayoutParams(lp);
	         bubble.requestLayout();
		} else{
			lengthView.setVisibility(View.INVISIBLE);
		}
		// This row is animated only when the static playing id equals this message's id and the
		// playing flag is set. A row that is rebound while its clip plays therefore restarts the
		// animation.
		if(VoicePlayer.playingMessageId != null &&
				VoicePlayer.playingMessageId.equals(chatMessage.getMsgId()) && VoicePlayer.playing) {
			if(chatMessage.direct() == Direct.RECEIVE){
				voiceIcon.setImageResource(R.anim.voice_from_icon);
			}else{
				voiceIcon.setImageResource(R.anim.voice_to_icon);
			}
			AnimationDrawable voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
			voiceAnimation.start();
		}else{
			// When this message is not playing, a static frame is shown instead.
			if(chatMessage.direct() == Direct.RECEIVE){
				voiceIcon.setImageResource(R.drawable.ease_chatfrom_voice_playing_f3);
			}else{
				voiceIcon.setImageResource(R.drawable.ease_chatto_voice_playing_f3);
			}
		}
	}

	@Override
	public boolean isVoiceRow() {
		return true;
	}
}
