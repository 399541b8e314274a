/*
 * Draws one text message in the chat list. The base row inflates the layout set in the
 * constructor, and bindViews puts the row on the right for a sent message and on the left for a
 * received one. It then shows the content field of the message's decoded payload.
 */
package cn.com.dalrelix.chimoap.finance.secret.easemob.chat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.intector.ViewHolder;

import com.hyphenate.chat.EMMessage;

import unnamed.ChatRowBase;
import unnamed.ChatRowHost;
import unnamed.EasemobTextMessage;

/**
 * 文本消息行: the decoded text, on the right when sent, on the left when received.
 */
public class ChatTextRow extends ChatRowBase {

	public ChatTextRow(Activity activity, int position, View convertView, ViewGroup container, int viewType, EMMessage message, ChatRowHost rowHost) {
		super(activity, position, convertView, container, viewType, message, rowHost);
		// The layout has to be chosen here in the constructor, before the base row creates or
		// reuses the view.
		setLayoutRes(R.layout.ease_chat_row_text);
	}

	@Override
	public void bindViews(View view) {
		((LinearLayout) view).setGravity(chatMessage.direct() == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
		TextView content = ViewHolder.get(view, R.id.tv_chatcontent);
		EasemobConversionTextEntity text = EasemobTextMessage.fromMessage(chatMessage).textEntity;
		// A null text entity shows as an empty string instead of failing on its content field.
		content.setText(text == null ? "" : text.content);
	}
}
