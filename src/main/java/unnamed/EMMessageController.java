package unnamed;

import android.app.Activity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;
import java.util.Map;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResultListener;

/**
 * Keeps a page's unread count in step with the chat: the page registers messageListener with the
 * chat manager, and each delivered message asks the message centre for the count again, which
 * reaches the page's NetResultListener. release() stops it.
 */
public class EMMessageController {

    private final Activity activity;

    private NetResultListener listener;

    public final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    public EMMessageController(Activity activity, NetResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private void refresh() {
        if (listener == null) {
            return;
        }
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        new MessageCenterRequest(activity, user == null ? null : user.id, DownloadKeys.getUserType()).send(listener);
    }

    public void release() {
        listener = null;
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * The unread messages of all chat conversations.
     */
    public static int getUnreadChatCount() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        int count = 0;
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }
}
