package cn.com.dalrelix.chimoap.finance.secret.easemob.user;

import cn.com.dalrelix.chimoap.finance.secret.easemob.conversation.EasemobConversionTextEntity;

import com.hyphenate.chat.EMMessage;

import unnamed.EasemobTextMessage;
import unnamed.StringHelper;

/**
 * 聊天用户: once one of its messages told them, a chat user's name and picture.
 */
public class EaseUser {
	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * The sender's name and picture from a text message's payload; null when it carries no name.
	 */
	public UserInfo buildUserInfo(EMMessage message) {
		EasemobConversionTextEntity text = EasemobTextMessage.fromMessage(message).textEntity;
		if (text == null || !StringHelper.isNotEmpty(text.userName)) {
			return null;
		}
		UserInfo info = new UserInfo();
		info.userName = text.userName;
		info.userPic = text.userPic;
		return info;
	}

	public static class UserInfo {
		public String userName;
		public String userPic;
	}
}
