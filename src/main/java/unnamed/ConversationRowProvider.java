/*
 * Builds conversation row views by view type and routes clicks and delete requests to rows. Each
 * call to getRowView creates a new ConversationRow and records it under its position. A later
 * click or delete by id therefore reaches the row bound most recently at that position. setAdapter
 * must run before rows call getAdapter; ConversationListAdapter does this in its constructor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.chimoap.finance.secret.easemob.conversation.EasemoConversationType;

import com.hyphenate.chat.EMConversation;

import java.util.HashMap;
import java.util.List;

/**
 *	会话行
 *
 */
@SuppressLint("UseSparseArrays") public class ConversationRowProvider implements AdapterProvider<EMConversation> {
	BaseAdapter adapter;
	Activity activity;
	/**
	 * Entries are overwritten when a position is bound again; the map keeps at most one row per
	 * position ever shown.
	 */
	HashMap<Integer, MessageActionListener> rowsById = new HashMap<Integer, MessageActionListener>();

	public ConversationRowProvider(Activity activity) {
		super();
		this.activity = activity;
	}
	
	public View getRowView(int position, View convertView, ViewGroup parent, int viewType, EMConversation conversation) {
		EasemoConversationType type = EasemoConversationType.getEasemoConversationType(viewType);
		
		switch (type) {
		case NormalConversation: {
			ConversationRow row = new ConversationRow(activity, position, convertView, parent, viewType, conversation, this);
			rowsById.put(position, row);
			View view = convertView;
			// A recycled view is bound directly. A new view is inflated first, and then both paths
			// bind the same way.
			if (convertView == null) {
				view = row.createView();
				row.bindView(view);
			} else {
				row.bindView(view);
			}
			return view;
		}
		default:
			break;
		}
		// A type other than NormalConversation gets an empty placeholder View with nothing bound.
		return new View(activity);

	}

	public void onItemClick(int position, long id) {
		// An id of -1 and ids with no recorded row are ignored.
		if (id == -1) return;
		if (rowsById.containsKey((int)id))
		{
			rowsById.get((int)id).onItemClick();
		}
	}
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void dispatchDelete(List<?> list, int position, long id) {
		// Uses the same guards as onItemClick, so a delete for an unbound position does nothing.
		if (id == -1) return;
		if (rowsById.containsKey((int)id))
		{
			rowsById.get((int)id).onDeleteRequested(list, position, id);
		}
	}
}
