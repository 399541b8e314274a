package cn.com.dalrelix.chimoap.sdk.intector;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds the children of a list row by id and keeps them in the row's tag, so that a recycled row
 * looks each child up only once.
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> holder = (SparseArray<View>) view.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			view.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = view.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}
}
