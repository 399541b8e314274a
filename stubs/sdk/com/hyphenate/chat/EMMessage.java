/*
 * Stand-in for the Hyphenate chat SDK's EMMessage, written for this project: one chat message with
 * a text or voice body, its direction, peer, id and time.
 */
package com.hyphenate.chat;

import java.io.File;
import java.util.UUID;

/**
 * 聊天消息
 *
 */
public class EMMessage {
	/**
	 * SEND for a message this side sent, RECEIVE for one delivered from the peer.
	 */
	public enum Direct {
		SEND, RECEIVE
	}

	public enum Type {
		TXT, VOICE
	}

	private final String msgId = UUID.randomUUID().toString();
	private final long msgTime = System.currentTimeMillis();
	private final Direct direct;
	private final EMMessageBody body;
	/**
	 * The other side: the receiver of a sent message, the sender of a delivered one.
	 */
	final String peer;
	/**
	 * A delivered message stays unread until its conversation is marked read.
	 */
	boolean unread;

	EMMessage(Direct direct, String peer, EMMessageBody body) {
		this.direct = direct;
		this.peer = peer;
		this.body = body;
		this.unread = direct == Direct.RECEIVE;
	}

	public static EMMessage createTxtSendMessage(String content, String to) {
		return new EMMessage(Direct.SEND, to, new EMTextMessageBody(content));
	}

	/**
	 * timeLength is the clip length in seconds.
	 */
	public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
		return new EMMessage(Direct.SEND, to, new EMVoiceMessageBody(new File(filePath), timeLength));
	}

	public String getMsgId() {
		return msgId;
	}

	/**
	 * Milliseconds since the epoch at which the message was made.
	 */
	public long getMsgTime() {
		return msgTime;
	}

	/**
	 * The sender's id for a delivered message. A sent message gives null: this stand-in keeps no
	 * signed-in chat user.
	 */
	public String getFrom() {
		return direct == Direct.RECEIVE ? peer : null;
	}

	public Direct direct() {
		return direct;
	}

	public EMMessageBody getBody() {
		return body;
	}

	public Type getType() {
		return body instanceof EMVoiceMessageBody ? Type.VOICE : Type.TXT;
	}
}
