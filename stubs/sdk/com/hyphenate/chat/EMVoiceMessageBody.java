/*
 * Stand-in for the Hyphenate chat SDK's EMVoiceMessageBody, written for this project: the recorded
 * clip of a voice message and its length.
 */
package com.hyphenate.chat;

import java.io.File;

/**
 * 语音消息体
 *
 */
public class EMVoiceMessageBody extends EMMessageBody {
	private final File localFile;
	private final int length;

	/**
	 * length is the clip length in seconds.
	 */
	public EMVoiceMessageBody(File localFile, int length) {
		this.localFile = localFile;
		this.length = length;
	}

	public int getLength() {
		return length;
	}

	/**
	 * The path of the clip, for a player to open.
	 */
	public String getLocalUrl() {
		return localFile.getPath();
	}
}
