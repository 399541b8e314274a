/*
 * Asks for the contacts permission if needed, queries names and numbers through
 * ContactsQueryHandler behind a progress dialog, and shows one multiple-choice row per contact.
 * contactsList holds the entities in row order. It is cleared before each query, and on confirm
 * the checked row positions are read back from it, so the rows and the list must stay in the same
 * order. A denied permission shows the empty view instead.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.findfriend;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.AddressListInfoEntity;
import unnamed.ContactsQueryHandler;

/**
 * The phone's contacts with their numbers, read by ContactsQueryHandler, to pick several of;
 * "确定" returns the picked ones to the caller as an ArrayList of AddressListInfoEntity under
 * "EXTRA_KEY_SERIALIZABLE".
 */
public class ContactsListMultipleActivity extends FinanceSecretFormActivity implements OnClickListener {

    /**
     * Shown when the address book has no contact with a number.
     */
    public View null_pager;

    /**
     * Public; onClick reads it by row position, so entry i must match row i of the list.
     */
    public List<AddressListInfoEntity> contactsList = new ArrayList<AddressListInfoEntity>();

    Dialog progressDialog;

    /**
     * Created on the first call and reused after that, so repeated queries show the same dialog.
     */
    public static Dialog getProgressDialog(ContactsListMultipleActivity activity) {
        if (activity.progressDialog == null) {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage("正在读取通讯录…");
            activity.progressDialog = dialog;
        }
        return activity.progressDialog;
    }

    public static void showContacts(ContactsListMultipleActivity activity, List<AddressListInfoEntity> contacts) {
        List<String> rows = new ArrayList<String>();
        for (AddressListInfoEntity contact : contacts) {
            // Each row is the name and the number on two lines, in the order of the given list.
            rows.add(contact.getName() + "\n" + contact.getMobilenumber());
        }
        activity.showList(rows, android.R.layout.simple_list_item_multiple_choice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("通讯录");
        // The base form's empty view serves as the empty page.
        null_pager = tv_list_empty;
        lv_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setSubmit("确定", this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            queryContacts();
        } else {
            // Uses request code 0. onRequestPermissionsResult does not check the code and looks
            // only at the first result.
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_CONTACTS}, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is treated like a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            queryContacts();
        } else {
            null_pager.setVisibility(View.VISIBLE);
            toast("未获得读取通讯录的权限");
        }
    }

    private void queryContacts() {
        contactsList.clear();
        getProgressDialog(this).show();
        // Uses token 0 and no cookie. The projection is display name and number, sorted by display
        // name, with no selection.
        new ContactsQueryHandler(this, getContentResolver()).startQuery(0, null, Phone.CONTENT_URI,
                new String[] {Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
    }

    @Override
    public void onClick(View v) {
        ArrayList<AddressListInfoEntity> picked = new ArrayList<AddressListInfoEntity>();
        SparseBooleanArray checked = lv_list.getCheckedItemPositions();
        // A null checked array yields no picks; with nothing ticked, an empty list is still
        // returned as RESULT_OK.
        for (int i = 0; checked != null && i < contactsList.size(); i++) {
            if (checked.get(i)) {
                picked.add(contactsList.get(i));
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_KEY_SERIALIZABLE", picked));
        finish();
    }
}
