/*
 * Stand-in for the Hyphenate chat SDK's EMMessageListener, written for this project: the chat
 * manager calls it with each message delivered from a peer.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 消息监听
 *
 */
public interface EMMessageListener {
	/**
	 * Called on the thread that delivered the messages, after they are stored in their
	 * conversations.
	 */
	void onMessageReceived(List<EMMessage> messages);
}
