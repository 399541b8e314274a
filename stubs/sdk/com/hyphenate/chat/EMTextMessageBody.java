/*
 * Stand-in for the Hyphenate chat SDK's EMTextMessageBody, written for this project: the text of a
 * text message.
 */
package com.hyphenate.chat;

/**
 * 文本消息体
 *
 */
public class EMTextMessageBody extends EMMessageBody {
	private final String message;

	public EMTextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
