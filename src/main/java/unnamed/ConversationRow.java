/*
 * Renders and handles one conversation row. The provider passes in the arguments, and createView
 * inflates the row. bindView fills in the peer's name, a summary of the last message, an unread
 * badge, the time and an avatar; the placeholder images depend on whether the current platform is
 * FinancialPlanner. onItemClick sends users who are not logged in to login. Otherwise it runs a
 * ConversationDeleter and opens the chat screen only from that request's response.
 * onDeleteRequested shows a dialog, then removes the conversation from the SDK and the list and
 * refreshes the host adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.easemob.chat.EasemoChatActivity;
import cn.com.dalrelix.chimoap.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.chimoap.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.chimoap.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.intector.ViewHolder;
import cn.com.dalrelix.chimoap.sdk.widget.toast.ToastView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.Date;
import java.util.List;

/**
 * 会话行
 *
 */
public class ConversationRow extends ConversationRowBase {
	Activity activity;
	int position;
	View view;
	ViewGroup parent;
	int viewType;
	EMConversation conversation;
	AdapterProvider<EMConversation> rowHost;
	
	public ConversationRow(Activity activity, int position, View convertView, ViewGroup container, int viewType,
			EMConversation conversation, AdapterProvider<EMConversation> rowHost) {
		this.activity = activity;
		this.position = position;
		this.view = convertView;
		this.parent = container;
		this.viewType = viewType;
		this.conversation = conversation;
		this.rowHost = rowHost;
	}
	
	@Override
	public View createView() {
		// attachToRoot is false so the list view attaches the row itself, while the parent still
		// supplies layout params.
		return LayoutInflater.from(activity).inflate(R.layout.ease_conversation_message_normal, parent, false);
	}
	
	/**
	 * 绑定控件
	 */
	@Override
	public void bindView(View view) {
		TextView name = ViewHolder.get(view, R.id.name);
		TextView message = ViewHolder.get(view, R.id.message);
		ImageView img = ViewHolder.get(view, R.id.avatar);
		TextView time = ViewHolder.get(view, R.id.time);
		TextView num = ViewHolder.get(view, R.id.num);
		String conversationId = conversation.conversationId();
		EMMessage lastMessage = conversation.getLastMessage();
		
		DownloadKeys.setText(message, MessageSummary.summarize(lastMessage,activity));
		
		int unreadCount = conversation.getUnreadMsgCount();
		// A count of zero hides the badge with INVISIBLE, which keeps its space. Counts of 99 or
		// more are clamped, so 150 shows as "99".
		if (unreadCount == 0) {
			num.setVisibility(View.INVISIBLE);
		} else {
			num.setVisibility(View.VISIBLE);
			if (unreadCount >= 99){
				unreadCount = 99;
			}
		}	
		CurrentPlatformModel platform=FinanceSecretApplication.getmApplication().getCurrentPlatform();
		// The text is set even when the badge is hidden, so a zero count writes "0" into the
		// invisible view.
		DownloadKeys.setText(num, "" + unreadCount);
		DownloadKeys.setText(time, TimeFormatter.format(new Date(lastMessage.getMsgTime())));
		// The result is dereferenced without a check, so the cache must return a user for every
		// conversation id.
		EaseUser user = AppContext.getInstance().getUserCache().getUser(conversationId);
		
		// A placeholder avatar is set before the user info is known, so a recycled row never keeps
		// the previous row's picture.
		if (platform == CurrentPlatformModel.FinancialPlanner) {
			img.setImageResource(R.drawable.ui2_pic_client_circle);
		} else {
			img.setImageResource(R.drawable.ui2_pic_user_circle);
		}
		// With no cached info and a last message sent by the peer, info is built from that message
		// and stored on the cached user, where later binds find it.
		if (user.getUserInfo() == null && conversationId.equals(lastMessage.getFrom())) {
			user.setUserInfo(user.buildUserInfo(lastMessage));
		}
		if (user.getUserInfo() == null) {
			DownloadKeys.setText(name, "投资者");
			if (platform == CurrentPlatformModel.FinancialPlanner) {
				img.setImageResource(R.drawable.ui2_pic_client_circle);
			}else{
				img.setImageResource(R.drawable.ui2_pic_user_circle);
			}
		} else {
			// A null or empty userName falls back to the same default name used when there is no
			// info.
			if (user.getUserInfo().userName != null && !"".equals(user.getUserInfo().userName)) {
				DownloadKeys.setText(name, user.getUserInfo().userName);
			} else {
				DownloadKeys.setText(name, "投资者");
			}
			if (platform == CurrentPlatformModel.FinancialPlanner) {
				// On the planner platform, AvatarLoader gets the user info, the current user's id,
				// the name view and the client placeholder. Other platforms only display userPic
				// with the user placeholder.
				AvatarOptions options=AvatarLoader.createOptions();
				// The current user's id (null when no one is logged in) and the name view are
				// passed to AvatarLoader.
				JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();
				Long id = jcm.getCurrentUser() == null ? null : jcm.getCurrentUser().id;
				AvatarLoader.loadAvatar(activity, user.getUserInfo(), id, name, img,R.drawable.ui2_pic_client_circle,options);
			}else{
				ImageLoader.display(user.getUserInfo().userPic, img, R.drawable.ui2_pic_user_circle);
			}
		}
	}
	
	/**
	 * 点击会话
	 */
	@Override
	public void onItemClick() {
		final String conversationId = conversation.conversationId();
		// A conversation without an id shows the offline toast instead of opening anything.
		if (conversationId != null) {
			JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();

			// With no logged-in user, only the login screen is started and nothing else happens.
			if (jcm.getCurrentUser() == null) {
				Intent intent = new Intent(activity, LoginByVerifyCodeActivity.class);
				activity.startActivity(intent);
				return;
			}

			// The chat screen opens only inside onResponse, so it never opens unless this request
			// answers. conversationId is final so the listener can read it.
			ConversationDeleter deleter = new ConversationDeleter(activity, jcm.getCurrentUser().easemobId, conversationId,
					new NetResopnseImplListener() {
						public <T> void onResponse(int netId, String url, T t) {
							super.onResponse(netId, url, t);
							activity.startActivity(new Intent(activity, EasemoChatActivity.class).putExtra("userId", conversationId));
						}
					});
			deleter.run();
		} else {
			new ToastView(activity, "理财师暂不在线，您可以先预约！").show();
		}
	}
	
	@Override
	public void onDeleteRequested(final List<?> list, final int position, final long id) {
		if(activity instanceof Activity){
				DialogResultListener dialogResultListener = new DialogResultListener() {
					@Override
					public void onResultSelect(boolean result) {
						// The deletion runs for whatever boolean the dialog reports. The true flag
						// is passed to the SDK's deleteConversation.
						EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
						// The int cast selects List.remove(int index) rather than remove(Object);
						// id equals the row's position because the adapter's getItemId returns the
						// position.
						list.remove((int)id);
						rowHost.getAdapter().notifyDataSetChanged();
				}
			};
			DialogUtil.showDialog(activity, R.style.dialog_theme, dialogResultListener, "删除该消息");
		}
	}
	
}
