/*
 * Stand-in for the Hyphenate chat SDK's EMMessageBody, written for this project: the common type of
 * the text and voice bodies a message carries.
 */
package com.hyphenate.chat;

/**
 * 消息体
 *
 */
public abstract class EMMessageBody {
}
