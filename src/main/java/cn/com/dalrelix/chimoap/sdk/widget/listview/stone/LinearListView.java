package cn.com.dalrelix.chimoap.sdk.widget.listview.stone;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that does not scroll, for a few rows inside a scrolling page: it lays every row of its
 * adapter out in a vertical LinearLayout and builds them again when the adapter's data change. A
 * long press on a row goes to the OnItemLongClickListener.
 */
public class LinearListView extends LinearLayout {

	public interface OnItemLongClickListener {
		boolean onItemLongClick(LinearListView parent, View view, int position, long id);
	}

	private ListAdapter adapter;

	private OnItemLongClickListener onItemLongClickListener;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRows();
		}

		@Override
		public void onInvalidated() {
			fillRows();
		}
	};

	public LinearListView(Context context) {
		this(context, null);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillRows();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.onItemLongClickListener = listener;
	}

	private void fillRows() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View row = adapter.getView(i, null, this);
			row.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return onItemLongClickListener != null
							&& onItemLongClickListener.onItemLongClick(LinearListView.this, v, position, adapter.getItemId(position));
				}
			});
			addView(row);
		}
	}
}
