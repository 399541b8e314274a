/*
 * Shows a list of EMConversation in a list view. Row building and click handling are passed to a
 * ConversationRowProvider; the constructor creates it and points it back at this adapter, so rows
 * can reach the adapter through getAdapter. A click is blocked with a toast while AppContext
 * reports the app as offline.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.dalrelix.chimoap.finance.secret.easemob.conversation.EasemoConversationType;
import cn.com.dalrelix.chimoap.sdk.widget.toast.ToastView;

import com.hyphenate.chat.EMConversation;

import java.util.List;

/**
 * 会话适配器
 * 
 */
public class ConversationListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	protected ConversationRowProvider rowProvider;
	protected Activity activity;
	protected List<EMConversation> conversations;
	
	
	public Object getItem(int position) {
		return getConversation(position);
	}

	public ConversationListAdapter(Activity yourActivity, List<EMConversation> conversations) {
		this.conversations = conversations;
		this.activity = yourActivity;
		rowProvider = new ConversationRowProvider(activity);
		rowProvider.setAdapter(this);
	}

	public int getCount() {
		return conversations.size();
	}

	public EMConversation getConversation(int position) {
		return conversations.get(position);
	}
	
	@Override
	public int getViewTypeCount(){
		// Android requires each getItemViewType result to lie below this count of enum constants.
		return EasemoConversationType.values().length;
	}
	
	@Override
	public int getItemViewType(int position){
		// The type is fixed here, so every position reports NormalConversation's number.
		EasemoConversationType type = EasemoConversationType.NormalConversation;
		switch (type) {
		case NormalConversation:
			return EasemoConversationType.NormalConversation.getNumber();
		default:
			return position;
		}
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = this.getItemViewType(position);
		return rowProvider.getRowView(position, convertView, parent, viewType, conversations.get(position));
	}

	/**
	 * Only the reference is replaced; nothing here triggers a refresh.
	 */
	public void setConversations(List<EMConversation> conversationList) {
		this.conversations = conversationList;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The offline check comes first, so the provider never sees a click while offline.
		if(!AppContext.isOnline())
		{
			new ToastView(activity, "理财师暂不在线，您可以先预约！").show();
			return;
		}
		// The id equals the position (see getItemId), which matches the key under which the
		// provider stores rows.
		rowProvider.onItemClick(position, id);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
