/*
 * Shows a discovery screen with no network request of its own. After injection, initViews sets the
 * title and places one FuctionsFindBestTouZiFragment in the layout_adviser container. Taps on
 * three entry rows open the top control screen, the advisor search activity or the product main
 * layout fragment, with the same routing as RecevoryFragment.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuPersonal.fragment.fuctions.FuctionsFindBestTouZiFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.chimoap.productor.fuction.mainproductor.MdlPdtMainLayoutFragment;
import cn.com.dalrelix.chimoap.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.SystemUtils;
import unnamed.ViewInjector;

/**
 * 发现页面包含JinKuPersonal
 *
 */
public class RecevoryFragmentOld extends PersonFinanceSecretFragment implements View.OnClickListener {

    @InV(id = R.id.title)
    TextView title;
    /**
     * The three views marked on = true carry the ids that onClick dispatches on.
     */
    @InV(id = R.id.layout_find_friend,on = true)
    RelativeLayout layout_find_friend;
    @InV(id = R.id.layout_find_plan,on = true)
    RelativeLayout layout_find_plan;
    @InV(id = R.id.layout_find_product,on = true)
    RelativeLayout layout_find_product;
    @InV(id = R.id.layout_adviser)
    LinearLayout layout_adviser;
    @InV(id = R.id.layout_product)
    LinearLayout layout_product;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recevory_old, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before initViews, because initViews writes to title.
        ViewInjector.getInstance().inject(this, view);

        initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private void initViews() {
        Resources r=RootApplication.getRootApplication().getResources();
        title.setText(r.getString(R.string.app_name));
        // Because the child manager is used, the inserted fragment is bound to this fragment
        // rather than to the host activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FuctionsFindBestTouZiFragment frd=new FuctionsFindBestTouZiFragment();
        // Using replace instead of add means a rebuilt view gets one fresh child in layout_adviser
        // rather than a second one stacked on the first.
        transaction.replace(R.id.layout_adviser, frd);
        // A plain commit is used here because this runs during view creation, before the state is
        // saved; the same call after onSaveInstanceState would throw IllegalStateException.
        transaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onClick(View v) {
        SystemUtils.onViewClick(v);
        switch (v.getId()) {
            case R.id.layout_find_friend:
                openTopControl();
                break;
            case R.id.layout_find_plan:
                final Intent intent = new Intent(getActivity(), FindAdvisorActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_find_product:
                openProductPortfolio();
                break;
        }
    }
    private void openProductPortfolio() {
        MdlPdtStartActivityHelper.startFragment(rootActivity, null, MdlPdtMainLayoutFragment.class, null);
    }
    private void openTopControl() {
        Intent intent = new Intent(getActivity(), PersonFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 114);
        startActivity(intent);
    }

    @Override
    public boolean needsLogin() {
        return false;
    }
}
