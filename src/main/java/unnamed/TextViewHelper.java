package unnamed;

import android.widget.TextView;

/**
 * The null-safe text setting of DownloadKeys, under the name the appointment detail uses, and
 * appending to a shown text (nothing when there is no text).
 */
public class TextViewHelper extends DownloadKeys {

	public static void appendText(TextView view, String text) {
		if (view != null && text != null) {
			view.append(text);
		}
	}
}
