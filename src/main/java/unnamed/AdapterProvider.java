/*
 * Lets a component expose the BaseAdapter that backs its list rows.
 */
package unnamed;

import android.widget.BaseAdapter;

/**
 * 适配器提供者
 *
 */
public interface AdapterProvider<T> {
	BaseAdapter getAdapter();
}
