/*
 * Stand-in for the QQ SDK's IUiListener, written for this project: how Tencent reports the outcome
 * of a share.
 */
package com.tencent.tauth;

/**
 * QQ操作结果监听
 *
 */
public interface IUiListener {
	/**
	 * Called when the share could not be made, with the reason.
	 */
	void onError(UiError error);
}
