package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.com.dalrelix.JinKuPersonal.R;

/**
 * The rows of the star filter: "n 星" for each level, and "不限" for 0.
 */
public class StarLevelAdapter extends ArrayAdapter<String> {

	public StarLevelAdapter(Context context, int[] levels) {
		super(context, R.layout.finance_secret_item_popwindow_text);
		for (int level : levels) {
			add(level == 0 ? "不限" : level + " 星");
		}
	}
}
