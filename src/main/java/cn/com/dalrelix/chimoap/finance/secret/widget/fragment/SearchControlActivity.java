package cn.com.dalrelix.chimoap.finance.secret.widget.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.sdk.widget.TextWatcherImpl;

/**
 * A search screen: a search box over the results page that the subclass names. Every change of the
 * text goes to the page; "取消" and back ask the page first whether the screen may close.
 */
public abstract class SearchControlActivity extends FinanceSecretFragmentActivity implements View.OnClickListener {

    private RefreshFragment refreshFragment;

    /**
     * The results page of this search, or null when there is none.
     */
    public abstract Class<? extends RefreshFragment> initReplaceFragment();

    /**
     * Sets the hint of the search box.
     */
    public abstract void setSearchHintText(TextView searchView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_secret_activity_search_control);
        EditText searchView = (EditText) findViewById(R.id.search_edit);
        setSearchHintText(searchView);
        searchView.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                if (refreshFragment != null) {
                    refreshFragment.onRealPageRefresh(s.toString());
                }
            }
        });
        findViewById(R.id.search_cancel).setOnClickListener(this);

        Class<? extends RefreshFragment> fragmentClass = initReplaceFragment();
        if (savedInstanceState != null) {
            refreshFragment = (RefreshFragment) getSupportFragmentManager().findFragmentById(R.id.search_content);
        } else if (fragmentClass != null) {
            refreshFragment = (RefreshFragment) Fragment.instantiate(this, fragmentClass.getName(), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.search_content, refreshFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        cancelSearch();
    }

    @Override
    public void onBackPressed() {
        cancelSearch();
    }

    private void cancelSearch() {
        if (refreshFragment == null || refreshFragment.onCancel()) {
            finish();
        }
    }
}
