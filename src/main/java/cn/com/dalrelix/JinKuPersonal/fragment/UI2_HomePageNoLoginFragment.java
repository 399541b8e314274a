/*
 * Builds a home screen from one home-data request. onViewCreated injects the views, initViews
 * hides the login strip and the message entry, and loadHomeData sends the user type, an optional
 * user id and the app fingerprint. onResponse accepts only the home-data reply and fills child
 * fragment slots for the banner, recommended advisors, news and a ranking list, each in its own
 * commitAllowingStateLoss transaction. It may also raise an activity dialog and a registration ad
 * dialog, each gated by an application config flag. onClick routes entry views to screens, a tab
 * switch or an app-wide event, and sends any other clicked view to login.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuPersonal.entity.event.PositionRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.BannerInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.HomePersonEntityNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.fuction.PortfolioReturnsRankingListFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.BestAdviserBannerFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.HomeActivitiesHorizontalScrollFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.UI2_HomePageNewsFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FinanceDemandListActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.GetAppActivityNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.finance.secret.widget.AppActivityDialog;
import cn.com.dalrelix.chimoap.finance.secret.widget.FinanceExView_UI2;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.SystemUtils;
import unnamed.ViewInjector;

public class UI2_HomePageNoLoginFragment extends FinanceSecretFragment
        implements View.OnClickListener {

    /**
     * Not marked on = true; only initViews touches it, to hide it.
     */
    @InV(id = R.id.ll_go_2_login)
    LinearLayout ll_go_2_login;
    /**
     * nologin_1, nologin_2 and login_login have no case of their own in onClick, so their taps
     * fall through to default and open the login screen.
     */
    @InV(id = R.id.nologin_1, on = true)
    LinearLayout nologin_1;
    @InV(id = R.id.nologin_2, on = true)
    LinearLayout nologin_2;
    @InV(id = R.id.login_login, on = true)
    Button login_login;
    @InV(id = R.id.mScrollView)
    ScrollView mScrollView;
    @InV(id = R.id.financeExView)
    FinanceExView_UI2 financeExView;
    @InV(id = R.id.dingzhi, on = true)
    LinearLayout dingzhi;
    @InV(id = R.id.ivFindAdvisors, on = true)
    View ivFindAdvisors;
    @InV(id = R.id.title)
    TextView title;
    @InV(id = R.id.vFindMoreAdvisors, on = true)
    View vFindMoreAdvisors;
    @InV(id = R.id.ivToFinanceTab, on = true)
    View ivToFinanceTab;
    @InV(id = R.id.vMessage, on = true)
    View vMessage;
    @InV(id = R.id.vCreateDemand, on = true)
    View vCreateDemand;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ui2_home_page_no_login, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come first: initViews writes to title, ll_go_2_login and vMessage, and
        // the response handler fills containers inside this view.
        ViewInjector.getInstance().inject(this, view);
        initViews();
        // A new request goes out on every view creation; the reply arrives later in onResponse.
        loadHomeData();
    }
    /**
     * Uses commitAllowingStateLoss, as showNews does, so a reply after the state is saved still
     * shows. A null or empty list is passed to the child unchanged.
     */
    private void showBanner(ArrayList<BannerInfoEntity> banner) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        HomeActivitiesHorizontalScrollFragment fragment = new HomeActivitiesHorizontalScrollFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", banner);
        fragment.setArguments(bundle);
        transaction.replace(R.id.homeActivities, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called only with a non-empty list, unlike showBanner, which runs on every valid reply; any
     * previous child in homeNews is replaced.
     */
    private void showNews(ArrayList<HomePersonEntity_UI2.NewsBean> banner) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        UI2_HomePageNewsFragment fragment = new UI2_HomePageNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", banner);
        fragment.setArguments(bundle);
        transaction.replace(R.id.homeNews, fragment);
        transaction.commitAllowingStateLoss();
    }
    private void loadHomeData(){
        final UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // userType is sent on every request, but userId only when a user model exists, so a
        // visitor's request has no userId key.
        final String userType = SystemUtils.getUserType();
        CommonSender sender = new CommonSender();
        if (userModel != null){
            sender.put("userId",userModel.id);
        }
        sender.put("userType",userType);

        final String fingerPrint = RootApplication.getFingerPrint();
        // BeanRequest wraps the sender, and its code field carries the fingerprint alongside the
        // parameters.
        BeanRequest<CommonSender>beanRequest=new BeanRequest<>(sender);
        beanRequest.code = fingerPrint;
        HomePersonEntityNetRecevier netRecevier = new HomePersonEntityNetRecevier();
        // With this as the listener, the reply comes back to onResponse under the what code
        // requestGetClientHomeData.
        netRecevier.netGetClientHomeData(rootActivity, beanRequest, this);
    }
    @Override
    public <T> void onResponse(int what, String url, T result) {
        super.onResponse(what, url, result);
        // Both checks must pass. A reply of another type, or of this type under another request
        // code, is ignored once the base handler has run, and a null datas likewise ends handling
        // with no section updated.
        if (result instanceof HomePersonEntityNetRecevier &&
                what == HomePersonEntityNetRecevier.requestGetClientHomeData){
            final HomePersonEntityNetRecevier homePersonEntityNetRecevier = (HomePersonEntityNetRecevier) result;
            final HomePersonEntity_UI2 homePersonEntity_ui2 = homePersonEntityNetRecevier.datas;
            if (homePersonEntity_ui2 != null) {
                // A missing key defaults to false, so the activity dialog stays off unless the
                // config sets this flag; the cast expects a Boolean value.
                boolean isAppActivity = (boolean) FinanceSecretApplication.mApplication.getConfig().get("IS_SHOW_HOME_ACTIVITY",false);
                if (isAppActivity) {
                    final ArrayList<GetAppActivityNetRecevier.AppActivityEntity> appActivities = homePersonEntity_ui2.appActivity;
                    if (appActivities != null && appActivities.size() > 0) {
                        // Only the first entry is used: with three activities, index 0 is shown
                        // and the other two are ignored.
                        final GetAppActivityNetRecevier.AppActivityEntity entity = appActivities.get(0);
                        // 加载活动图片后显示活动对话框
                        Glide.with(rootActivity)
                                .load(ImageLoader.backendUrl(entity.getImageUrl())).asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        showAppActivityDialog(resource, glideAnimation);
                                    }

                                    // A plain method on the anonymous target that builds the
                                    // dialog from the loaded bitmap and the entity captured from
                                    // the enclosing scope.
                                    public void showAppActivityDialog(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        new AppActivityDialog(rootActivity, entity, resource).show();
                                    }
                                });
                    }
                }
                // This check does not depend on the activity branch above, so a single reply can
                // raise both dialogs.
                final boolean isShowRegister = homePersonEntity_ui2.showRegister;
                if (isShowRegister) {
                    showAdDialog();//显示注册红包广告
                }
                ArrayList<BannerInfoEntity> banners = homePersonEntity_ui2.banner;
                showBanner(banners);

                final ArrayList<HomePersonEntity_UI2.BestAdvisorsBean> bestAdvisors = homePersonEntity_ui2.getBestAdvisors();
                // Only null is checked here: an empty list still replaces the
                // homeRecommendAdvisors child with a banner fragment that receives the empty list.
                if (bestAdvisors != null) {
                    // 将最佳理财顾问转换为推荐产品理财顾问数据结构
                    final ArrayList<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.AdvisorInfoBean> advisorInfoBeens = new ArrayList<>();
                    for (HomePersonEntity_UI2.BestAdvisorsBean advisorsBean : bestAdvisors) {
                        advisorInfoBeens.add(FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.AdvisorInfoBean.fromBestAdviserBean(advisorsBean));
                    }

                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // 图片为Banner
                    BestAdviserBannerFragment fragment = new BestAdviserBannerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", bestAdvisors);
                    fragment.setArguments(bundle);
                    // Each section commits its own transaction, so the advisors slot is filled
                    // even if a later section is skipped.
                    transaction.replace(R.id.homeRecommendAdvisors, fragment).commitAllowingStateLoss();
                }

                ArrayList<HomePersonEntity_UI2.NewsBean> notice = homePersonEntity_ui2.news;
                // A null or empty news list leaves homeNews as it was, for example still showing
                // the news from an earlier reply.
                if (notice != null && notice.size() > 0) {
                    showNews(notice);
                }
                ArrayList<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean> fundRevenueList = homePersonEntity_ui2.getBestIndividualModel();
                // The ranking slot needs at least one entry; an empty list leaves
                // layoutRankingList unchanged.
                if (fundRevenueList != null && fundRevenueList.size() > 0) {
                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    Fragment rankingListFragment = new PortfolioReturnsRankingListFragment();

                    Bundle bb = new Bundle();
                    bb.putSerializable("EXTRA_KEY_SERIALIZABLE", fundRevenueList);
                    rankingListFragment.setArguments(bb);

                    transaction.replace(R.id.layoutRankingList, rankingListFragment);

                    transaction.commitAllowingStateLoss();
                }
            }
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dingzhi:
                // This view does no navigation itself; it posts PositionRootEvent(1) through the
                // root application for other parts of the app to receive.
                RootApplication.getRootApplication().sendRootEvent(new PositionRootEvent(1));
                break;
            // Both ids share one branch and open FindAdvisorActivity.
            case R.id.ivFindAdvisors:
            case R.id.vFindMoreAdvisors:
                Intent intent = new Intent(getActivity(), FindAdvisorActivity.class);
                startActivity(intent);
                break;
            case R.id.vMessage:
                openSecondControl();
                break;
            case R.id.vCreateDemand:
                startActivity(new Intent(rootActivity, FinanceDemandListActivity.class));
                break;
            case R.id.ivToFinanceTab:
                // The cast expects the host to be a PersonFinanceSecretTabActivity; with any other
                // host, this tap throws ClassCastException.
                PersonFinanceSecretTabActivity tabActivity = (PersonFinanceSecretTabActivity)rootActivity;
                tabActivity.switchTab(1);
                break;
            // Every clicked view without its own case opens the login screen, so a clickable view
            // added later without a case also lands here.
            default:
                openLogin();
                break;
        }
    }
    private void openSecondControl() {
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretSecondControlActivity.class);
        // Uses the same FRAGMENT_INDEX extra key as the discovery fragments, here with 3130
        // instead of 114.
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3130);
        getActivity().startActivity(intent);
    }
    private void openLogin() {
        Intent intent = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
        startActivity(intent);
    }
    private void initViews() {
        final Resources resources = RootApplication.getRootApplication().getResources();
        title.setText(resources.getString(R.string.app_name));
        // The login strip is always hidden on this screen, and vMessage ends up GONE whichever
        // value needLogin returns.
        ll_go_2_login.setVisibility(View.GONE);
        if (needLogin()) {
            vMessage.setVisibility(View.GONE);
        } else {
            vMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    private void showAdDialog() {

        try {
            // The default is true, so the ad shows unless the key has been set to false. The
            // surrounding try also catches a failed cast or a dialog error, which is logged, and
            // the ad is then skipped.
            boolean isShowAd = (boolean) FinanceSecretApplication.mApplication.getConfig().get("IS_SHOW_HOME_AD",true);
            if (!isShowAd){
                return;
            }
            // setCancelable(false) stops the back key and outside taps from closing the dialog;
            // only the two listeners set below dismiss it.
            AlertDialog alertDialog = new AlertDialog.Builder(rootActivity,R.style.RegisterAdDialog).setView(R.layout.dialog_register_ad).setCancelable(false).create();
            // show has to come before findViewById, because AlertDialog installs its content view
            // when it is shown; lookups made earlier would return null.
            alertDialog.show();
            View.OnClickListener clickListener = new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Either view dismisses the dialog and writes IS_SHOW_HOME_AD as false, so
                    // later calls that read this config return early and skip the ad.
                    alertDialog.dismiss();
                    FinanceSecretApplication.mApplication.getConfig().put("IS_SHOW_HOME_AD",false);
                }
            };
            alertDialog.findViewById(R.id.tvRegisterAdGot).setOnClickListener(clickListener);
            alertDialog.findViewById(R.id.ivRegisterAdClose).setOnClickListener(clickListener);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("", "showRewards: "+e.getMessage() );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
