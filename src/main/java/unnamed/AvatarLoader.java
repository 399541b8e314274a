package unnamed;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.easemob.user.EaseUser;

/**
 * 头像加载: a chat user's picture, and name, on the advisers' side.
 */
public class AvatarLoader {

	public static AvatarOptions createOptions() {
		AvatarOptions options = new AvatarOptions();
		options.showName = true;
		return options;
	}

	/**
	 * Shows the user's picture, or defaultDrawable while it loads and when there is none.
	 * currentUserId is the signed-in adviser looking at the row.
	 */
	public static void loadAvatar(Activity activity, EaseUser.UserInfo userInfo, Long currentUserId, TextView nameView, ImageView avatar, int defaultDrawable, AvatarOptions options) {
		if (options.showName && StringHelper.isNotEmpty(userInfo.userName)) {
			DownloadKeys.setText(nameView, userInfo.userName);
		}
		ImageLoader.display(userInfo.userPic, avatar, defaultDrawable);
	}
}
