/*
 * Handles the result of an asynchronous phone contacts query for ContactsListMultipleActivity. It
 * dismisses the activity's progress dialog and copies each row's display name and number into the
 * activity's contactsList. It then shows the contacts, or the empty page when there are none. It
 * closes the cursor after the base callback has run.
 */
package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.entity.AddressListInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.findfriend.ContactsListMultipleActivity;

public class ContactsQueryHandler extends AsyncQueryHandler {
	final ContactsListMultipleActivity activity;

	public ContactsQueryHandler(final ContactsListMultipleActivity activity,
			ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		ContactsListMultipleActivity.getProgressDialog(activity).dismiss();
		// A null cursor or one with zero rows goes straight to the empty page.
		if ((cursor != null)&&(cursor.getCount() > 0)) {
			activity.null_pager.setVisibility(View.GONE);
			cursor.moveToFirst();
			// Rows are appended to contactsList, which is not cleared here, so any entries already
			// in it are kept.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				// getColumnIndex returns -1 for a column that is absent, so the query's projection
				// must include DISPLAY_NAME and NUMBER.
				String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
				String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
				AddressListInfoEntity contactsInfo = new AddressListInfoEntity();
				contactsInfo.setName(name);
				contactsInfo.setMobilenumber(number);
				activity.contactsList.add(contactsInfo);
			}
			if (activity.contactsList.size() > 0) {
				activity.null_pager.setVisibility(View.GONE);
				ContactsListMultipleActivity.showContacts(activity, activity.contactsList);
			}else{
				activity.null_pager.setVisibility(View.VISIBLE);
			}
		}else{
			activity.null_pager.setVisibility(View.VISIBLE);
		}
		// The base implementation is still called after the UI update; the rows are copied, so
		// the cursor is closed.
		super.onQueryComplete(token, cookie, cursor);
		if (cursor != null) {
			cursor.close();
		}
	}
}
