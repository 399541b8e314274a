/*
 * Stand-in for the QQ SDK's UiError, written for this project: why a QQ operation failed.
 */
package com.tencent.tauth;

/**
 * QQ操作错误
 *
 */
public class UiError {
	public final String errorMessage;

	public UiError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
