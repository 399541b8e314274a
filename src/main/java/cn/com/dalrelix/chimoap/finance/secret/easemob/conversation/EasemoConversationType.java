package cn.com.dalrelix.chimoap.finance.secret.easemob.conversation;

/**
 * 会话类型: the number is the row's view type in the conversation list.
 */
public enum EasemoConversationType {
	NormalConversation(0);

	private final int number;

	EasemoConversationType(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	/**
	 * The type of the number, or null for an unknown one.
	 */
	public static EasemoConversationType getEasemoConversationType(int number) {
		for (EasemoConversationType type : values()) {
			if (type.number == number) {
				return type;
			}
		}
		return null;
	}
}
