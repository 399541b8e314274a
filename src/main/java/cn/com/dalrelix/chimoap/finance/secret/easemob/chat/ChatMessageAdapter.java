/*
 * Feeds a ListView with the chat messages of one conversation. Each message's type decides the row
 * class: a voice message gets a voice row and every other type a text row. The adapter passes
 * itself to each row as the ChatRowHost. setMessages together with notifyDataSetChanged is how the
 * activity shows a new list.
 */
package cn.com.dalrelix.chimoap.finance.secret.easemob.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

import java.util.List;

import unnamed.ChatRowBase;
import unnamed.ChatRowHost;
import unnamed.ChatVoiceRow;

/**
 * 消息适配器: one row per message, oldest first, a text row or a voice row by its type.
 */
public class ChatMessageAdapter extends BaseAdapter implements ChatRowHost {
	private Activity activity;
	private List<EMMessage> messages;

	public ChatMessageAdapter(Activity activity, List<EMMessage> messages) {
		this.activity = activity;
		this.messages = messages;
	}

	/**
	 * Only swaps the list. The views refresh after notifyDataSetChanged.
	 */
	public void setMessages(List<EMMessage> messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id stays valid only until the list is replaced.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// One view type per message type, so the ordinal returned by getItemViewType is always in
		// the range 0 to count minus one that ListView requires for recycling views.
		return EMMessage.Type.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return messages.get(position).getType().ordinal();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = messages.get(position);
		int viewType = getItemViewType(position);
		// Only VOICE gets its own row class; images, files and any other type are all drawn with
		// the text row.
		ChatRowBase row = message.getType() == EMMessage.Type.VOICE
				? new ChatVoiceRow(activity, position, convertView, parent, viewType, message, this)
				: new ChatTextRow(activity, position, convertView, parent, viewType, message, this);
		return row.getView();
	}

	@Override
	public BaseAdapter getAdapter() {
		// Rows reach back to this adapter through the ChatRowHost interface.
		return this;
	}
}
