/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager, written for this project: an in-memory chat
 * service keeping one conversation per peer, storing sent and delivered messages and telling the
 * message listeners about each delivered one.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话管理
 *
 */
public class EMChatManager {
	private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
	private final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

	EMChatManager() {
	}

	/**
	 * The live map, keyed by peer id. Changes here lock on the map, so callers reading it do the
	 * same.
	 */
	public Map<String, EMConversation> getAllConversations() {
		return conversations;
	}

	/**
	 * The conversation with this peer. A new empty one is made and kept when there is none yet.
	 */
	public EMConversation getConversation(String conversationId) {
		synchronized (conversations) {
			EMConversation conversation = conversations.get(conversationId);
			if (conversation == null) {
				conversation = new EMConversation(conversationId);
				conversations.put(conversationId, conversation);
			}
			return conversation;
		}
	}

	/**
	 * Removes the conversation. Messages live only in memory, so they go with it whatever
	 * deleteMessages says. Returns false when there was no such conversation.
	 */
	public boolean deleteConversation(String conversationId, boolean deleteMessages) {
		synchronized (conversations) {
			return conversations.remove(conversationId) != null;
		}
	}

	/**
	 * Stores a message made by EMMessage.createTxtSendMessage or createVoiceSendMessage in the
	 * conversation with its receiver. Listeners hear only of delivered messages, not of sent ones.
	 */
	public void sendMessage(EMMessage message) {
		getConversation(message.peer).appendMessage(message);
	}

	/**
	 * Delivers a message from the peer from: it is stored unread in the conversation with that peer
	 * and every listener gets it. The body is an EMTextMessageBody or an EMVoiceMessageBody.
	 */
	public EMMessage receiveMessage(String from, EMMessageBody body) {
		EMMessage message = new EMMessage(EMMessage.Direct.RECEIVE, from, body);
		getConversation(from).appendMessage(message);
		List<EMMessage> messages = Collections.singletonList(message);
		for (EMMessageListener listener : listeners) {
			listener.onMessageReceived(messages);
		}
		return message;
	}

	public void addMessageListener(EMMessageListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeMessageListener(EMMessageListener listener) {
		listeners.remove(listener);
	}
}
