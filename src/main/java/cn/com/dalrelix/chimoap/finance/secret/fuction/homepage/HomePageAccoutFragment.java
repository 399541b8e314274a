/*
 * Shows a single account row in a home section and draws it again whenever an
 * UpdateHomePagerRootEvent arrives. showAccount reads the current user from the application's
 * JoleControlModel on every call, so the row follows any sign-in or sign-out since the last draw.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import unnamed.TextViewUtils;

/**
 * 我的账户 (V1 home): who is signed in, or that nobody is; shown again when the home page refreshes.
 */
public class HomePageAccoutFragment extends FinanceSecretFragment {

    /**
     * Set in onCreateView and null before then, which is why the event handler checks it.
     */
    private ViewGroup rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_section, container, false);
        ((TextView) view.findViewById(R.id.tvSectionTitle)).setText(R.string.home_account);
        rows = (ViewGroup) view.findViewById(R.id.vSectionRows);
        showAccount();
        return view;
    }

    private void showAccount() {
        // Clearing first stops repeated refreshes from piling up rows.
        rows.removeAllViews();
        UserModel user = getFinanceSecretApplication().getJoleControlModel().getCurrentUser();
        // With no signed-in user, a row with the sign-in prompt takes the place of the name row.
        if (user == null) {
            TextViewUtils.addRow(rows, getString(R.string.home_account_none), getString(R.string.home_account_login), null);
        } else {
            TextViewUtils.addRow(rows, user.fullName, user.loginName, null);
        }
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        // The base handler runs first for every event; only the home refresh event redraws here.
        super.onEventMainThread(event);
        if (event instanceof UpdateHomePagerRootEvent && rows != null) {
            showAccount();
        }
    }
}
