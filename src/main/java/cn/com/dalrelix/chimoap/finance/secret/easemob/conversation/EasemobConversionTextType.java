package cn.com.dalrelix.chimoap.finance.secret.easemob.conversation;

/**
 * 聊天文本类型: the type a text message's payload carries.
 */
public enum EasemobConversionTextType {
	Text("text");

	private final String type;

	EasemobConversionTextType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
