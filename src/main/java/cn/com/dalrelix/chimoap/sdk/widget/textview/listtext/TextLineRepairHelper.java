package cn.com.dalrelix.chimoap.sdk.widget.textview.listtext;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fits the texts of a list's rows to their text view once for the whole list, instead of on every
 * bind: a text longer than maxLines lines is cut and ends in "…", a shorter one is filled up to
 * minLines lines, so that the rows keep one height. It measures with the text view of the row
 * layout laid out at the list's width. Each row's text is kept under the row's key, of type T.
 */
public class TextLineRepairHelper<T> {

	/**
	 * A row whose text the helper fits.
	 */
	public interface Content<T> {

		T getRepairKey();

		String getRepairText();
	}

	private final Context context;
	private final int layoutRes;
	private final int textViewId;
	private final int minLines;
	private final int maxLines;
	private TextView measureView;
	private int textWidth;
	private final Map<T, String> repairedTexts = new HashMap<T, String>();

	public TextLineRepairHelper(Context context, int layoutRes, int textViewId, int minLines, int maxLines) {
		this.context = context;
		this.layoutRes = layoutRes;
		this.textViewId = textViewId;
		this.minLines = minLines;
		this.maxLines = maxLines;
	}

	/**
	 * Lays the row layout out at the list's inner width, which gives the width of the text.
	 */
	public void initLayout(int widthPx) {
		View row = LayoutInflater.from(context).inflate(layoutRes, null);
		measureView = (TextView) row.findViewById(textViewId);
		row.measure(View.MeasureSpec.makeMeasureSpec(Math.max(widthPx, 0), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int width = measureView.getMeasuredWidth() > 0 ? measureView.getMeasuredWidth() : widthPx;
		textWidth = width - measureView.getPaddingLeft() - measureView.getPaddingRight();
	}

	public void setContents(List<? extends Content<T>> contents) {
		repairedTexts.clear();
		for (Content<T> content : contents) {
			repairedTexts.put(content.getRepairKey(), repair(content.getRepairText()));
		}
	}

	/**
	 * The fitted text of the row with this key, or null when the helper has none.
	 */
	public String getRepairedText(Object key) {
		return repairedTexts.get(key);
	}

	private String repair(String text) {
		if (text == null || measureView == null || textWidth <= 0) {
			return text;
		}
		StaticLayout layout = new StaticLayout(text, measureView.getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		int lines = layout.getLineCount();
		String repaired = text;
		if (maxLines > 0 && lines > maxLines) {
			int lastStart = layout.getLineStart(maxLines - 1);
			repaired = text.substring(0, lastStart)
					+ TextUtils.ellipsize(text.substring(lastStart), measureView.getPaint(), textWidth, TextUtils.TruncateAt.END);
			lines = maxLines;
		}
		for (; lines < minLines; lines++) {
			repaired += "\n";
		}
		return repaired;
	}
}
