/*
 * Owns one full-size error label, added hidden to the given container. showError reveals the label
 * and makes the container visible only when the adapter has no rows, so a failed refresh keeps an
 * already-filled list on screen. A tap on the label hides it and calls the fragment's
 * onErrorRefresh, so a new failure must call showError again.
 */
package cn.com.dalrelix.chimoap.finance.secret.widget.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;

/**
 * Shows, in its container, that a page's list could not be loaded while the list is empty; a tap
 * hides it and asks the page to load again.
 */
public class ErrorContrainerView implements View.OnClickListener {

    private final FrameLayout container;

    private final BaseAdapter adapter;

    private final FinanceSecretFragment fragment;

    private final TextView errorView;

    public ErrorContrainerView(FrameLayout container, BaseAdapter adapter, Activity activity, FinanceSecretFragment fragment) {
        this.container = container;
        this.adapter = adapter;
        this.fragment = fragment;
        errorView = new TextView(activity);
        errorView.setText("网络不给力，点击重试");
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnClickListener(this);
        errorView.setVisibility(View.GONE);
        container.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void showError() {
        // With rows shown, say 20, nothing changes: the error only takes the place of an empty
        // list.
        if (adapter.getCount() == 0) {
            container.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void hideError() {
        // The container's visibility is left as it is; only the label is hidden.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        hideError();
        fragment.onErrorRefresh();
    }
}
