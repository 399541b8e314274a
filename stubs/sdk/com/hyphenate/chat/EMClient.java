/*
 * Stand-in for the Hyphenate chat SDK's EMClient, written for this project: the one entry point,
 * holding the in-memory chat manager.
 */
package com.hyphenate.chat;

/**
 * 聊天客户端
 *
 */
public class EMClient {
	private static final EMClient instance = new EMClient();
	private final EMChatManager chatManager = new EMChatManager();

	private EMClient() {
	}

	public static EMClient getInstance() {
		return instance;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}
}
