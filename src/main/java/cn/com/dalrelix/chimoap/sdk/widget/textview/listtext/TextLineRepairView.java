package cn.com.dalrelix.chimoap.sdk.widget.textview.listtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A list row's text view that shows the text its TextLineRepairHelper fitted for the row, when it
 * is given the row's own text.
 */
public class TextLineRepairView extends TextView {

	private TextLineRepairHelper<?> helper;
	private TextLineRepairHelper.Content<?> content;

	public TextLineRepairView(Context context) {
		super(context);
	}

	public TextLineRepairView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Binds the view to the row it now shows; called before its text is set.
	 */
	public <T> void regeditTextHelper(TextLineRepairHelper<T> helper, TextLineRepairHelper.Content<T> content) {
		this.helper = helper;
		this.content = content;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (helper != null && text != null && text.toString().equals(content.getRepairText())) {
			String repaired = helper.getRepairedText(content.getRepairKey());
			if (repaired != null) {
				text = repaired;
			}
		}
		super.setText(text, type);
	}
}
