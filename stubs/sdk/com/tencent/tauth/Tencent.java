/*
 * Stand-in for the QQ SDK's Tencent, written for this project: it holds the app id it was made
 * with. There is no QQ client here to hand a share to, so a share reports to its listener that QQ
 * is not installed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * QQ开放平台入口
 *
 */
public class Tencent {
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public String getAppId() {
		return appId;
	}

	/**
	 * The share is not made: the listener gets onError at once, on the caller's thread.
	 */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(new UiError("未安装QQ，无法分享"));
	}
}
