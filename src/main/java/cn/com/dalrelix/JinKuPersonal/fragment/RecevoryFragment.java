/*
 * Builds a discovery screen whose middle sections are child fragments filled from one
 * recommendation request. After the views are injected, initTitle sets the title and calls
 * loadRecommendData, which sends either the user's or the application's coordinates. onResponse
 * stores the returned entity, and showRecommendFragments swaps the advisor, ranking and portfolio
 * children into their containers in a single transaction. Login and logout events rerun the
 * request, so the children are rebuilt for the new user state, and taps on three entry rows open
 * other screens.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuPersonal.fragment.fuctions.FuctionsFindBestTouZiFragment;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginOutRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean;
import cn.com.dalrelix.chimoap.finance.secret.fuction.PortfolioReturnsRankingListFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.BestAdviserBannerFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.productor.fuction.mainproductor.MdlPdtMainLayoutFragment;
import cn.com.dalrelix.chimoap.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import java.util.ArrayList;

import unnamed.SystemUtils;
import unnamed.ViewInjector;

/**
 * 发现页面包含JinKuPersonal
 *
 */
public class RecevoryFragment extends PersonFinanceSecretFragment implements View.OnClickListener {
    @InV(id = R.id.title)
    TextView title;
    @InV(id = R.id.vProductPortfolio)
    View vProductPortfolio;
    @InV(id = R.id.vRankingListOfPortfolioReturn)
    View vRankingListOfPortfolioReturn;
    @InV(id = R.id.vRecommendedAdviser)
    View vRecommendedAdviser;
    /**
     * The three views marked on = true carry exactly the ids that onClick switches on.
     */
    @InV(id = R.id.layout_find_friend,on = true)
    View layout_find_friend;
    @InV(id = R.id.layout_find_plan,on = true)
    View layout_find_plan;
    @InV(id = R.id.layout_find_product,on = true)
    View layout_find_product;

    /**
     * Holds the last response body for showRecommendFragments to read; each new response
     * overwrites it.
     */
    private FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity mAdvisorAndProductRecommandedEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recevory, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before initTitle, because initTitle writes to title.
        ViewInjector.getInstance().inject(this, view);
        initTitle();
    }

    private void initTitle() {
        Resources resources = RootApplication.getRootApplication().getResources();
        title.setText(resources.getString(R.string.app_name));
        // The request is chained to title setup, so it is sent again every time onViewCreated runs
        // for a new view.
        loadRecommendData();
    }

    private void loadRecommendData() {
        final CommonSender sender = CommonSenderFactory.createCommonSender();
        final UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // A logged-in user sends coordinates only when both are non-empty, so a longitude with an
        // empty latitude sends neither. Without a user, the application's currentLongitude and
        // currentLatitude are sent as they stand, with no emptiness check.
        if (userModel != null) {
            String longitude = userModel.getCurrentLongitude();
            String latitude = userModel.getCurrentLatitude();
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                sender.put("currentLongitude", longitude);
                sender.put("currentLatitude", latitude);
            }
        } else {
            sender.put("currentLongitude", FinanceSecretApplication.getmApplication().currentLongitude);
            sender.put("currentLatitude", FinanceSecretApplication.getmApplication().currentLatitude);
        }
        // Passing this as the listener routes the reply back to onResponse below.
        new FindAdvisorAndProductNetRecevier().netDo(rootActivity, sender, this);
    }

    @Override
    public <T> void onResponse(int what, String url, T result) {
        super.onResponse(what, url, result);
        // The cast expects every response delivered to this fragment to come from the
        // FindAdvisorAndProductNetRecevier request sent in loadRecommendData.
        FindAdvisorAndProductNetRecevier netRecevier = (FindAdvisorAndProductNetRecevier) result;
        mAdvisorAndProductRecommandedEntity = netRecevier.datas;
        // showRecommendFragments reads the stored entity without a null check, so this path relies
        // on datas being set.
        showRecommendFragments();
    }

    private void showRecommendFragments() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        final ArrayList<HomePersonEntity_UI2.BestAdvisorsBean> advisors = mAdvisorAndProductRecommandedEntity.getAdvisorList();
        // A null list skips its replace, so that container keeps the child from an earlier
        // response, or stays empty on the first one.
        if (advisors != null) {
            // 图片为Banner
            BestAdviserBannerFragment fragment = new BestAdviserBannerFragment();
            Bundle bundle = new Bundle();
            // Both list children receive their data under the key EXTRA_KEY_SERIALIZABLE, the same
            // key every child fragment in these files gets.
            bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", advisors);
            fragment.setArguments(bundle);
            transaction.replace(R.id.vRecommendedAdviser, fragment);
        }

        final ArrayList<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean> returnsRankingBeans = mAdvisorAndProductRecommandedEntity.getRevenueList();
        if (returnsRankingBeans != null) {
            PortfolioReturnsRankingListFragment rankingListFragment = new PortfolioReturnsRankingListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", returnsRankingBeans);
            rankingListFragment.setArguments(bundle);
            transaction.replace(R.id.vRankingListOfPortfolioReturn, rankingListFragment);
        }

        // This section is always replaced; the best portfolios load their own data.
        transaction.replace(R.id.vProductPortfolio, new FuctionsFindBestTouZiFragment());

        // All the replaces land in one commit. commitAllowingStateLoss lets a reply that arrives
        // after the host has saved its state still apply instead of throwing
        // IllegalStateException, though the change is then missing from the saved state.
        transaction.commitAllowingStateLoss();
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
        final Intent intent = new Intent(getActivity(), PersonFinanceSecretTopControlActivity.class);
        // Same extra key and value as openTopControl in RecevoryFragmentOld.
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 114);
        startActivity(intent);
    }
    @Override
    public boolean needsLogin() {
        return false;
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // Only login and logout trigger a reload, and the base handler sees every event first.
        // After a login, for example, the request switches from the application's coordinates to
        // the user's, provided the user has both set.
        if (event instanceof LoginRootEvent || event instanceof LoginOutRootEvent) {
            loadRecommendData();
        }
    }
}
