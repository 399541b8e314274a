package cn.com.dalrelix.chimoap.finance.secret.easemob.conversation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretActivity;
import cn.com.dalrelix.chimoap.sdk.R;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import unnamed.ConversationListAdapter;
import unnamed.ConversationLoader;

/**
 * 会话列表: the conversations that hold messages, newest first. A tap opens the chat, a long
 * press offers to delete the conversation; the list refreshes when a message arrives.
 */
public class ConversationListActivity extends FinanceSecretActivity implements EMMessageListener {
	private ListView listView;
	private TextView emptyView;
	private ConversationAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_list);
		setTitle(R.string.chat_conversation_title);
		listView = (ListView) findViewById(R.id.list);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		emptyView.setText(R.string.chat_conversation_empty);
		listView.setEmptyView(emptyView);
		adapter = new ConversationAdapter(this, ConversationLoader.loadConversations());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnItemLongClickListener(adapter);
		EMClient.getInstance().chatManager().addMessageListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// back from a chat: its messages are read now
		refresh();
	}

	@Override
	protected void onDestroy() {
		EMClient.getInstance().chatManager().removeMessageListener(this);
		super.onDestroy();
	}

	void refresh() {
		adapter.setConversations(ConversationLoader.loadConversations());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refresh();
			}
		});
	}

	/**
	 * The list's adapter, which also hands a long press to the row provider.
	 */
	static class ConversationAdapter extends ConversationListAdapter implements AdapterView.OnItemLongClickListener {

		ConversationAdapter(Activity activity, List<EMConversation> conversations) {
			super(activity, conversations);
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			rowProvider.dispatchDelete(conversations, position, id);
			return true;
		}
	}
}
