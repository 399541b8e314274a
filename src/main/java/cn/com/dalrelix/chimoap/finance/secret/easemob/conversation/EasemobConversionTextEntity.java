package cn.com.dalrelix.chimoap.finance.secret.easemob.conversation;

/**
 * 聊天文本: the payload of a text message, with the sender's name and picture, which the other
 * side shows in its conversation list.
 */
public class EasemobConversionTextEntity {
	public String content;
	public String type;
	public String userName;
	public String userPic;
}
