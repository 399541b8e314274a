/*
 * Shows the finance-plan title and fills its main_content container with a
 * FinancePlanningPersonalFragment_UI2, adding no logic of its own.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.fragment.fuctions.FinancePlanningPersonalFragment_UI2;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.ViewInjector;

public class UI3_MannageFinanceFragment extends PersonFinanceSecretFragment {

    @InV(id = R.id.title)
    TextView title;

    /**
     * Reports that no login is needed to show this screen.
     */
    @Override
    public boolean needsLogin() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui3_fragment_mannage_finance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before initView, because title is an injected view.
        ViewInjector.getInstance().inject(this, view);
        initView();
    }

    private void initView() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.finance_plan));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager ties the nested fragment to this fragment's lifecycle.
        // replace swaps out whatever main_content already holds instead of stacking another copy,
        // and any exception from the transaction is caught and ignored.
        try {
            FragmentTransaction ft = getChildFragmentManager()
                    .beginTransaction();
            ft.replace(R.id.main_content, new FinancePlanningPersonalFragment_UI2());
            ft.commit();
        } catch (Exception e) {

        }
    }


}
