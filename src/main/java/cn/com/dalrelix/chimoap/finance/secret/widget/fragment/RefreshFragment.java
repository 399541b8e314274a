package cn.com.dalrelix.chimoap.finance.secret.widget.fragment;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;

/**
 * The results page of a SearchControlActivity: it shows what the typed text finds.
 */
public abstract class RefreshFragment extends FinanceSecretFragment {

    /**
     * The search text has changed: show what it finds.
     */
    public abstract void onRealPageRefresh(String text);

    /**
     * The user cancels the search. True lets the search screen close itself.
     */
    public abstract boolean onCancel();
}
