/*
 * Stand-in for the Hyphenate chat SDK's EMConversation, written for this project: the messages
 * exchanged with one peer, in the order they were sent or delivered, with their unread count.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话
 *
 */
public class EMConversation {
	private final String conversationId;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String conversationId) {
		this.conversationId = conversationId;
	}

	/**
	 * The peer's id.
	 */
	public String conversationId() {
		return conversationId;
	}

	/**
	 * A copy, oldest first.
	 */
	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	/**
	 * The newest message, or null while the conversation is empty.
	 */
	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/**
	 * Delivered messages not yet marked read.
	 */
	public synchronized int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage message : messages) {
			if (message.unread) {
				count++;
			}
		}
		return count;
	}

	public synchronized void markAllMessagesAsRead() {
		for (EMMessage message : messages) {
			message.unread = false;
		}
	}

	synchronized void appendMessage(EMMessage message) {
		messages.add(message);
	}
}
