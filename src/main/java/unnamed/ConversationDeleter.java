package unnamed;

import android.app.Activity;

import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

import java.io.Serializable;

/**
 * 删除会话通知: before a conversation opens, asks the server to delete the unread-message notices
 * it keeps for it (the ones the push service sends while the user is away). The reply goes to the
 * listener.
 */
public class ConversationDeleter extends AbstractLoginedNetRecevier implements Runnable, Serializable {

	private final static transient long serialVersionUID = 1L;

	public final static transient int requestDeleteChatNotices = 908;

	private transient Activity activity;
	private transient String easemobId;
	private transient String conversationId;
	private transient NetResopnseListener listener;

	public ConversationDeleter(Activity activity, String easemobId, String conversationId, NetResopnseListener listener) {
		this.activity = activity;
		this.easemobId = easemobId;
		this.conversationId = conversationId;
		this.listener = listener;
	}

	@Override
	public void run() {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("easemobId", easemobId);
		sender.setParam("conversationId", conversationId);
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		postDialogDo(requestDeleteChatNotices, activity, UriHelper.buildUri("https",
				"www.backend.example/webapi",
				-1,
				"/api/EasemobChat/DeleteChatNotices", null, null), listener, request.toEncodeParams());
	}
}
