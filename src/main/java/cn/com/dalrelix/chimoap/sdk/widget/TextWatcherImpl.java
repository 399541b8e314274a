package cn.com.dalrelix.chimoap.sdk.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that keeps the text as it is after each change in mAfterText, for subclasses
 * that override only afterTextChanged.
 */
public class TextWatcherImpl implements TextWatcher {

	protected CharSequence mAfterText;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		mAfterText = s.toString();
	}
}
