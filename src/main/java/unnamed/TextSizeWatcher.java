/*
 * Sizes the attached text view at 12sp while it is empty and 15sp once it holds text. After every
 * edit it calls the fragment's onInputChanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.CreateFinancialProductFragment;
import cn.com.dalrelix.chimoap.sdk.widget.TextWatcherImpl;

public class TextSizeWatcher extends TextWatcherImpl {

	final CreateFinancialProductFragment fragment;

	private TextView textView;

	public TextSizeWatcher(
		final CreateFinancialProductFragment fragment
	) {
		super();
		this.fragment = fragment;
	}

	/**
	 * The view is stored before the watcher is registered, so any callback from this registration
	 * finds a non-null textView.
	 */
	public void attachToTextView(TextView textView) {
		this.textView = textView;
		this.textView.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		// mAfterText is read after the super call has run for this edit.
		if (TextUtils.isEmpty(mAfterText)) {
			this.textView.setTextSize(12.0f);
		} else {
			this.textView.setTextSize(15.0f);
		}
		CreateFinancialProductFragment.onInputChanged(fragment);
	}
}
