package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.easemob.user.EaseUser;

import java.util.HashMap;

/**
 * 聊天上下文: whether chat can reach the network, and the chat users met so far.
 */
public class AppContext {
	private static final AppContext instance = new AppContext();
	private final UserCache userCache = new UserCache();

	public static AppContext getInstance() {
		return instance;
	}

	/**
	 * True while the device has a connected network.
	 */
	public static boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) FinanceSecretApplication.getmApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public UserCache getUserCache() {
		return userCache;
	}

	/**
	 * The chat users by their chat id.
	 */
	public static class UserCache {
		private final HashMap<String, EaseUser> users = new HashMap<String, EaseUser>();

		/**
		 * Never null: a user not met yet is added, without user info.
		 */
		public synchronized EaseUser getUser(String userId) {
			EaseUser user = users.get(userId);
			if (user == null) {
				user = new EaseUser();
				users.put(userId, user);
			}
			return user;
		}
	}
}
