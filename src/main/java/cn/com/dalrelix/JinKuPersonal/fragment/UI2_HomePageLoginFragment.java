/*
 * Runs the home screen for a user who may be logged in. onViewCreated reads the current user, sets
 * up the title and requests the home payload. The response fills the health widget, the first
 * planning proposal card and child fragments for banners, recommended advisors, news and a ranking
 * list. The same onResponse also handles the financial-data lookup that a tap on the health widget
 * starts, and then opens the report, the wealth exam or the login screen. The message count from
 * onNetResult is rebroadcast as a root event and shown by onEventMainThread. Other root events set
 * justForUpdate, so the next response refreshes only the health and planning parts.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuPersonal.entity.event.PositionRootEvent;
import cn.com.dalrelix.JinKuPersonal.entity.event.UserFragmentReadBottomRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTipControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.entity.BannerInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.H5Bean;
import cn.com.dalrelix.chimoap.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.MessageCenterEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.ChangeFinancePlanRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.HomePersonEntityNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.TreasureFullReportNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.request.PersonInfoSend;
import cn.com.dalrelix.chimoap.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.fuction.PortfolioReturnsRankingListFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.BestAdviserBannerFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.HomeActivitiesHorizontalScrollFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.UI2_HomePageAdvisorOrderFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.UI2_HomePageNewsFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.UI2_HomePageWarningFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FinanceDemandListActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResultListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.GetAppActivityNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.finance.secret.widget.AppActivityDialog;
import cn.com.dalrelix.chimoap.finance.secret.widget.ColumnDivider;
import cn.com.dalrelix.chimoap.finance.secret.widget.FinanceExView_UI2;
import cn.com.dalrelix.chimoap.finance.secret.widget.InterPlanningNameDialog;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

import unnamed.EMMessageController;
import unnamed.ImageLoader;
import unnamed.MessageCenterRequest;
import unnamed.NumberFormatUtils;
import unnamed.SecretUtilHelp;
import unnamed.TextViewUtils;
import unnamed.ViewInjector;

/**
 * V2版首页Fragment
 */
public class UI2_HomePageLoginFragment extends FinanceSecretFragment implements View.OnClickListener, NetResultListener,
        InterPlanningNameDialog.OnConfirmListener {

    @InV(id = R.id.top_2)
    TextView top_2;

    @InV(id = R.id.top_3)
    TextView top_3;

    /**
     * Views flagged with on = true are the ones whose ids onClick handles, along with
     * financeExView, which gets its listener in code.
     */
    @InV(id = R.id.top_1, on = true)
    TextView top_1;

    /**
     * Hidden in setupViews, so this login prompt never shows on this screen.
     */
    @InV(id = R.id.ll_go_2_login)
    LinearLayout ll_go_2_login;

    @InV(id = R.id.top_2_layout, on = true)
    LinearLayout top_2_layout;

    @InV(id = R.id.top_3_layout, on = true)
    LinearLayout top_3_layout;

    @InV(id = R.id.tips, on = true)
    RelativeLayout tips;

    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.bestPlanningroot)
    LinearLayout bestPlanningroot;

    @InV(id = R.id.bestPlanning, on = true)
    FrameLayout bestPlanning;

    @InV(id = 2131296355)
    TextView bestPlanning_1;

    @InV(id = 2131296356)
    TextView bestPlanning_2;

    @InV(id = 2131296357)
    TextView bestPlanning_3;

    @InV(id = 2131296358)
    TextView bestPlanning_4;

    @InV(id = R.id.dingzhi, on = true)
    LinearLayout dingzhi;

    @InV(id = R.id.ivFindAdvisors, on = true)
    View ivFindAdvisors;

    @InV(id = R.id.mScrollView)
    ScrollView mScrollView;

    @InV(id = R.id.ivTips, on = true)
    View ivTips;

    /**
     * This view is not flagged on, so its taps reach onClick only after updateHealth sets this
     * fragment as its listener in the full-widget branch. Its parent container, not the view
     * itself, is hidden when the screen switches to the compact badge.
     */
    @InV(id = R.id.financeExView)
    FinanceExView_UI2 financeExView;
    /**
     * Shown instead of the proposal card when there is no profitable first proposal; a tap opens
     * the plan-naming dialog, whose result comes back through onConfirm.
     */
    @InV(id = R.id.vEmptyView, on = true)
    View vEmptyView;
    @InV(id = R.id.vCreateDemand, on = true)
    View vCreateDemand;

    @InV(id = R.id.vFindMoreAdvisors, on = true)
    View vFindMoreAdvisors;

    /**
     * Compact health badge; onHiddenChanged checks its visibility to decide whether the full
     * widget still needs collapsing, and updateHealth gives it a colored pill background.
     */
    @InV(id = R.id.vWealthHealthMini, on = true)
    View vWealthHealthMini;
    @InV(id = R.id.tvScoreWealthHealthMini)
    TextView tvScoreWealthHealthMini;
    @InV(id = R.id.ivToFinanceTab, on = true)
    View ivToFinanceTab;
    @InV(id = R.id.vBestPlanningContent, on = true)
    View vBestPlanningContent;
    /**
     * Its click listener is set in showBestPlanning, so the "all plans" entry only responds after
     * a proposal card has been shown.
     */
    @InV(id = R.id.vColumnDividerFinancePlan)
    ColumnDivider vColumnDividerFinancePlan;
    /**
     * Title bar, shown whenever the compact badge replaces the full health widget and hidden
     * otherwise.
     */
    @InV(id = R.id.vTitle)
    View vTitle;
    @InV(id = R.id.v_img_home_top_background)
    View v_img_home_top_background;
    /**
     * Divider above the finance-tab entry; it is hidden in compact mode only when the planning
     * section is also gone.
     */
    @InV(id = R.id.vToFinanceTabDivider)
    View vToFinanceTabDivider;
    /**
     * Message bell. It is visible only while the unread count is non-zero, and while visible it
     * swings endlessly.
     */
    @InV(id = R.id.vMessage, on = true)
    View vMessage;
    @InV(id = R.id.vMessageCount)
    View vMessageCount;
    @InV(id = R.id.tvMessageCount)
    TextView tvMessageCount;
    @InV(id = R.id.vMessageBell)
    View vMessageBell;
    @InV(id = 2131298679)
    View vPlanCircle;

    /**
     * Last full home payload. It is replaced only by responses that are not refresh-only, and
     * onClick reads its first proposal for the plan report.
     */
    HomePersonEntity_UI2 datas;

    //当前用户id
    private Long idLong;
    //理财健康数据
    private HomePersonEntity_UI2.HealthBean mHealthBean;
    UI2_HomePageWarningFragment home = null;
    UI2_HomePageAdvisorOrderFragment advisors = null;

    /**
     * Set by root events just before a reload, so the matching response updates only health and
     * planning and then clears the flag.
     */
    private boolean justForUpdate;
    /**
     * Created once in onResume and kept for the life of the fragment; its messageListener is added
     * and removed on every resume and stop, and it is released in onDestroy.
     */
    EMMessageController eMMessageController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before any annotated field is used; every later lifecycle step
        // touches those views.
        View v = inflater.inflate(R.layout.fragment_ui2_home_page_login, container, false);
        ViewInjector.getInstance().inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user id is cached here so the message request in onResume and the client intents
        // have it. If nobody is logged in, idLong stays null.
        JoleControlModel mJoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel user = mJoleControlModel.getCurrentUser();
        if (user != null) {
            idLong = user.getId();
        }
        // Views are prepared before the request goes out, because the response writes straight
        // into them.
        setupViews();
        loadHomeData();
    }

    /**
     * 显示资讯
     */
    private void showNews(ArrayList<HomePersonEntity_UI2.NewsBean> netDatas) {
        // replace swaps out any news fragment already in the container, so repeated home responses
        // do not stack copies. commitAllowingStateLoss lets a late network callback commit even
        // after the host's state has been saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        UI2_HomePageNewsFragment mFragment = new UI2_HomePageNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", netDatas);
        mFragment.setArguments(bundle);
        transaction.replace(R.id.homeNews, mFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示最新活动
     */
    private void showBanners(ArrayList<BannerInfoEntity> datas) {
        // Same replace-and-commit pattern as showNews. It is called unconditionally for every full
        // home response, unlike the other sections, which check their list first.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        HomeActivitiesHorizontalScrollFragment mFragment = new HomeActivitiesHorizontalScrollFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", datas);
        mFragment.setArguments(bundle);
        transaction.replace(R.id.homeActivities, mFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The controller is built lazily so that one instance, and one listener object, is reused
        // across repeated resumes.
        if (eMMessageController == null) {
            eMMessageController = new EMMessageController(rootActivity, this);
        }
        String userType = SecretUtilHelp.getUserType();
        // The unread count is re-requested on every resume; its result arrives in onNetResult
        // because this fragment is the listener.
        new MessageCenterRequest(rootActivity, idLong, userType).send(this);

        // It is added here and removed in onStop, so each visible period has exactly one
        // registration of the same listener.
        EMClient.getInstance().chatManager().addMessageListener(eMMessageController.messageListener);
    }

    @Override
    public void onStop() {
        // The null check covers a stop that comes before any resume, when the controller was never
        // created.
        if (eMMessageController != null) {
            EMClient.getInstance().chatManager().removeMessageListener(eMMessageController.messageListener);
        }

        super.onStop();
    }

    /**
     * When the fragment is hidden with a positive health score and the full widget still showing,
     * the screen collapses to the compact badge and title bar. The change is made while hidden, so
     * the compact form is already in place the next time the fragment appears.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (vWealthHealthMini.getVisibility() != View.VISIBLE && mHealthBean != null && mHealthBean
                    .getFinancialHealth() > 0) {
                // The parent container of financeExView is hidden so that its surrounding layout
                // disappears with it.
                View parent = (View) financeExView.getParent();
                parent.setVisibility(View.GONE);
                vWealthHealthMini.setVisibility(View.VISIBLE);
                vTitle.setVisibility(View.VISIBLE);
                vTitle.setFitsSystemWindows(true);
                // The divider goes away only if the planning section is gone too; otherwise it
                // still separates that section.
                if (bestPlanningroot.getVisibility() == View.GONE) {
                    vToFinanceTabDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    //加载首页数据
    private void loadHomeData() {
        //获取用户类型
        String userType = SecretUtilHelp.getUserType();

        // Without a logged-in user the request is still sent, only without userId, so a logged-out
        // home can still load.
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        CommonSender commonSender = new CommonSender();
        if (user != null) {
            commonSender.put("userId", user.id);
        }
        commonSender.put("userType", userType);
        // The device fingerprint is attached as the request code, as in every other request this
        // class builds.
        String code = RootApplication.getFingerPrint();
        BeanRequest request = new BeanRequest<>(commonSender);
        request.code = code;
        // The result comes back to onResponse with the id requestGetClientHomeData.
        new HomePersonEntityNetRecevier().netGetClientHomeData(rootActivity, request, this);

    }

    /**
     * One entry point serves two requests: the home payload, matched by receiver type and net id,
     * and the financial-data lookup started by loadFinancialData.
     */
    @Override
    public <T> void onResponse(int netId, String url, T resultKeeper) {
        super.onResponse(netId, url, resultKeeper);
        if (resultKeeper instanceof HomePersonEntityNetRecevier && netId == HomePersonEntityNetRecevier.requestGetClientHomeData) {
            HomePersonEntity_UI2 lastEntity = ((HomePersonEntityNetRecevier) resultKeeper).datas;
            HomePersonEntity_UI2.HealthBean healthBean = lastEntity.getHealth();
            // A missing health block becomes a zero-valued bean, so updateHealth never gets null.
            // A score of 0 also keeps onHiddenChanged from collapsing the widget.
            if (healthBean == null) {
                healthBean = new HomePersonEntity_UI2.HealthBean();
                healthBean.setHealthRatio(0);
                healthBean.setFinancialHealth(0);
            }
            // Health and the planning card are refreshed on every home response, including
            // refresh-only ones.
            updateHealth(healthBean);
            showBestPlanning(lastEntity);
            // Refresh-only path. For example, an UpdateHomePagerRootEvent sets the flag and
            // reloads, and the response updates health and the proposal card. The flag is then
            // cleared and the method returns, so datas, banners, advisors, news, the ranking list
            // and the activity popup keep their previous state.
            if (justForUpdate) {
                justForUpdate = false;
                return;
            }
            this.datas = lastEntity;

            // The activity popup is off unless the IS_SHOW_HOME_ACTIVITY config entry is true; it
            // defaults to false.
            Boolean isShow = (Boolean) FinanceSecretApplication.mApplication.getConfig().get("IS_SHOW_HOME_ACTIVITY", false);

            if (isShow) {
                ArrayList<GetAppActivityNetRecevier.AppActivityEntity> appActivities = lastEntity.appActivity;
                if (appActivities != null && appActivities.size() > 0) {
                    // Only the first listed app activity is ever offered as a popup.
                    final GetAppActivityNetRecevier.AppActivityEntity activity = appActivities.get(0);
                    // Glide decodes the image as a bitmap, and the dialog opens only once that
                    // bitmap is ready. A failed load is ignored, so no popup appears.
                    Glide.with(rootActivity)
                            .load(ImageLoader.backendUrl(activity.getImageUrl()))
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                                    showDialog(resource, animation);
                                }


                                public void showDialog(Bitmap mResource, GlideAnimation<? super Bitmap> animation) {
                                    new AppActivityDialog(rootActivity, activity, mResource).show();
                                }
                            });
                }
            }

            showBanners(lastEntity.banner);
            // 显示顾问轮播
            ArrayList<HomePersonEntity_UI2.BestAdvisorsBean> bestAdvisors = lastEntity.getBestAdvisors();
            // Only null is filtered here; an empty advisor list still installs a banner fragment.
            if (bestAdvisors != null) {

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                BestAdviserBannerFragment mFragment = new BestAdviserBannerFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", bestAdvisors);
                mFragment.setArguments(bundle);

                transaction.replace(R.id.homeRecommendAdvisors, mFragment).commitAllowingStateLoss();

            }

            // 显示资讯信息
            if (lastEntity.news != null && lastEntity.news.size() > 0) {
                // The news fragment is installed only for a non-empty list, so an empty response
                // leaves any earlier news fragment in place.
                showNews(lastEntity.news);
            }

            //显示排行榜信息
            ArrayList<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean>
                    revenueList = lastEntity.getBestIndividualModel();
            // The ranking fragment is likewise skipped for a null or empty list.
            if (revenueList != null && revenueList.size() > 0) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                Fragment mFragment = new PortfolioReturnsRankingListFragment();

                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("EXTRA_KEY_SERIALIZABLE", revenueList);

                mFragment.setArguments(bundle1);
                transaction.replace(R.id.layoutRankingList, mFragment);
                transaction.commitAllowingStateLoss();
            }
        } else if (resultKeeper instanceof FianceExaminatiosGetInfoNetRecevier) {
            // Answer to loadFinancialData. The report opens only when the data holder, its
            // financialData and its financialReport are all present.
            FianceExaminatiosGetInfoNetRecevier recevier = (FianceExaminatiosGetInfoNetRecevier) resultKeeper;
            if (recevier.datas != null && recevier.datas.financialData != null && recevier.datas.financialReport != null) {
                openFinanceReport(recevier.datas);
            } else {
                JoleControlModel mJoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
                // With no user there is no client id to examine, so the login screen opens
                // instead.
                if (mJoleControlModel.getCurrentUser() == null) {
                    openLogin();
                    return;
                }

                // Existing financial data is missing, so the user is sent to take the wealth exam
                // under the current user's id.
                openWealthExam(mJoleControlModel.getCurrentUser().getId());
            }
        }

    }

    /**
     * The detailed card appears only when a first proposal exists and has profit; otherwise the
     * empty view takes its place. bestPlanningroot is made visible in both branches, so the
     * section always shows once home data has loaded.
     */
    private void showBestPlanning(HomePersonEntity_UI2 entity) {
        if (entity.proposals != null && entity.proposals.size() > 0 && entity.proposals.get(0).hasProfit) {
            // Only the first proposal is shown, and the click listeners below capture this
            // instance.
            PlanningInfoEntity proposal = entity.proposals.get(0);
            TextView mFinancingMethod = (TextView) vBestPlanningContent.findViewById(R.id.mFinancingMethod);
            TextView mProportionAssetAllocationTitle = (TextView) vBestPlanningContent.findViewById(2131298261);
            TextView mInvestmentAmount = (TextView) vBestPlanningContent.findViewById(2131298364);
            TextView vProjectCycle = (TextView) vBestPlanningContent.findViewById(R.id.vProjectCycle);
            TextView vActualInterestRateValue = (TextView) vBestPlanningContent.findViewById(R.id.vActualInterestRateValue);
            TextView vTargetReturnRate = (TextView) vBestPlanningContent.findViewById(R.id.vTargetReturnRate);
            TextView vPlanessenceValue = (TextView) vBestPlanningContent.findViewById(2131298189);
            TextView vPlaneTimeValue = (TextView) vBestPlanningContent.findViewById(R.id.vPlaneTimeValue);
            View llBestPlanning = vBestPlanningContent.findViewById(R.id.llBestPlanning);
            String actualReturnRate = proposal.returnRate + "";
            if (TextUtils.isEmpty(actualReturnRate)) {
                vActualInterestRateValue.setText("--");
                vActualInterestRateValue.setTextColor(Color.parseColor("#999999"));
            } else {
                // The rate is formatted with the pattern ##0.00 and given a percent sign, and
                // SecretUtilHelp applies the rate styling to the view.
                actualReturnRate = NumberFormatUtils.format(actualReturnRate, "##0.00");
                SecretUtilHelp.setRateText(vActualInterestRateValue, actualReturnRate + "%");
                vActualInterestRateValue.setVisibility(View.VISIBLE);
            }

            String targetReturn = proposal.targetReturn;
            // A missing target return shows "--" instead of a number.
            if (TextUtils.isEmpty(targetReturn)) {
                vTargetReturnRate.setText("--");
            } else {
                targetReturn = NumberFormatUtils.format(targetReturn, "##0.00");
                vTargetReturnRate.setText(targetReturn + "%");
            }

            // An empty plan name leaves the layout's existing text unchanged.
            if (!TextUtils.isEmpty(proposal.planName))
                mFinancingMethod.setText(proposal.planName);
            vProjectCycle.setText(proposal.period);

            // Only the text before the first space of each bound is kept, which drops any trailing
            // time part. The two parts are joined as "from - to".
            String from = proposal.from.split(" ")[0];
            String to = proposal.to.split(" ")[0];
            String show = from + " - " + to;
            TextViewUtils.setText(vPlaneTimeValue, show);
            // The row responds to taps only when the proposal has performance details and a rate
            // text exists.
            llBestPlanning.setEnabled(proposal.hasPerformanceDetail && !TextUtils.isEmpty(actualReturnRate));
            // A tap opens the proposal's performance page in the common web activity, with sharing
            // turned on and the proposal id as the first value.
            llBestPlanning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    H5Bean h5Bean = new H5Bean(proposal.id + "", "规划收益", proposal.shareProposalPerformance);
                    h5Bean.isShowShare = true;
                    final Intent intent = new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean);
                    rootActivity.startActivity(intent);
                }
            });
            vEmptyView.setVisibility(View.GONE);
            vBestPlanningContent.setVisibility(View.VISIBLE);
            bestPlanningroot.setVisibility(View.VISIBLE);
            // Of the divider's entries, only vAllPlans reacts; it opens the all-plans page in the
            // top control activity.
            vColumnDividerFinancePlan.setOnViewClickListener(new ColumnDivider.OnViewClickListener() {
                @Override
                public void onClicked(final int position) {
                    if (position == R.id.vAllPlans) {
                        final Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
                        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3148);
                        startActivity(intent);
                    }
                }
            });
        } else {
            // The empty view replaces the card, and the section root is still shown so the user
            // can create a plan from it.
            vEmptyView.setVisibility(View.VISIBLE);
            vBestPlanningContent.setVisibility(View.GONE);
            bestPlanningroot.setVisibility(View.VISIBLE);
        }
    }

    private void openWealthExam(Long id) {
        Intent intent;
        intent = new Intent(getActivity(), WealthExamNewActivity.class);
        // The client id goes under the extra key the exam screen reads.
        intent.putExtra("FinaceExaminationActivity_CliectId", id);
        startActivity(intent);
    }

    private void openLogin() {
        Intent intent = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
        startActivity(intent);
    }

    //首页理财健康标识
    private void updateHealth(HomePersonEntity_UI2.HealthBean healthBean) {
        // The bean is stored for onHiddenChanged, which checks its score before collapsing the
        // widget.
        mHealthBean = healthBean;
        // hideHealView chooses compact or full mode. It is read before this method may set it at
        // the end. So the first response with a description and date shows the full widget and
        // sets the flag, and later responses with a date show the compact badge.
        Boolean hideFinanceView = (Boolean) FinanceSecretApplication.mApplication.getConfig().get("hideHealView",
                false);
        String healthDesc = healthBean.getHealthDesc();
        // Compact mode needs a non-empty update date; without one the full widget is shown even
        // when the flag is set.
        if (hideFinanceView && mHealthBean != null && !TextUtils.isEmpty(mHealthBean.getUpdatedDate())) {
            vTitle.setVisibility(View.VISIBLE);
            v_img_home_top_background.setVisibility(View.GONE);
            if (bestPlanningroot.getVisibility() == View.GONE) {
                vToFinanceTabDivider.setVisibility(View.GONE);
            }
            vWealthHealthMini.setVisibility(View.VISIBLE);
        } else {
            vTitle.setVisibility(View.GONE);
            // The background is prepared before it is made visible, so it never shows unstyled.
            SecretUtilHelp.prepareTopBackground(v_img_home_top_background);
            v_img_home_top_background.setVisibility(View.VISIBLE);
            vToFinanceTabDivider.setVisibility(View.VISIBLE);
            financeExView.setUpdateDate(healthBean.getUpdatedDate());
            financeExView.setTextDesc(healthDesc);
            financeExView.setProgress(healthBean.getFinancialHealth());
            // This is the only place financeExView gets its click listener, so in compact mode the
            // full widget has none set here.
            financeExView.setOnClickListener(this);
        }

        int gradientEndColor;
        // A null description is mapped to an empty string, because switching on a null String
        // throws. Any label not listed, including empty, gets the default color.
        switch (healthDesc == null ? "" : healthDesc) {
            case "不健康":
                gradientEndColor = Color.parseColor("#ee2315");
                break;
            case "亚健康":
                gradientEndColor = Color.parseColor("#ff8a00");
                break;
            case "健康":
                gradientEndColor = Color.parseColor("#ffd800");
                break;
            case "非常健康":
                gradientEndColor = Color.parseColor("#8aff00");
                break;
            default:
                gradientEndColor = Color.parseColor("#f2f3f5");
                break;
        }
        // The gradient runs left to right from the label color to the same color at 70% of its
        // alpha; for example, an alpha of 255 becomes (int) 178.5 = 178.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new
                int[]{gradientEndColor, Color.argb((int) (Color.alpha(gradientEndColor) * 0.7), Color.red
                (gradientEndColor), Color.green(gradientEndColor), Color.blue(gradientEndColor))});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // A radius of half the measured height rounds the ends into a pill. Before the first
        // layout the measured height is 0, so the corners stay square.
        gradientDrawable.setCornerRadius(vWealthHealthMini.getMeasuredHeight() / 2);
        vWealthHealthMini.setBackground(gradientDrawable);
        tvScoreWealthHealthMini.setText(healthBean.getFinancialHealth() + "");
        // The flag is saved only when both description and date are present; it switches later
        // calls into compact mode.
        if (!TextUtils.isEmpty(mHealthBean.getHealthDesc()) && !TextUtils.isEmpty(mHealthBean.getUpdatedDate())) {
            FinanceSecretApplication.mApplication.getConfig().put("hideHealView", true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case opens a screen or starts a request; several ids share a case where two views
        // do the same job.
        switch (v.getId()) {
            case R.id.ivTips:
            case R.id.tips:
                openTipPage();
                break;
            case R.id.top_3_layout:
                openWeekPage("一周");
                break;
            // This assumes the host activity is a PersonFinanceSecretTabActivity and switches it
            // to tab index 1.
            case R.id.ivToFinanceTab:
                ((PersonFinanceSecretTabActivity) rootActivity).switchTab(1);
                break;

            case R.id.vBestPlanningContent:
                // Any exception here, such as a missing or empty proposal list, is caught, and the
                // tap does nothing.
                try {
                    if (datas != null && datas.proposals.get(0) != null) {
                        loadPlanReport(datas.getProposals().get(0));
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.top_2_layout:
                openClientProfile();
                break;
            case R.id.top_1:
                openClientDetail();
                break;
            case R.id.dingzhi:
                // The position event is sent to other listeners in the app and does not navigate
                // from here.
                RootApplication.getRootApplication().sendRootEvent(new PositionRootEvent(1));
                break;
            case R.id.financeExView:
            case R.id.vWealthHealthMini:
                // Both health views start the financial-data lookup; its answer returns through
                // onResponse to choose report, exam or login.
                loadFinancialData();
                break;
            case R.id.ivFindAdvisors:
            case R.id.vFindMoreAdvisors:
                startActivity(new Intent(getActivity(), FindAdvisorActivity.class));
                break;
            case R.id.vMessage:
                openSecondPage();
                break;
            case R.id.vCreateDemand:
                startActivity(new Intent(rootActivity, FinanceDemandListActivity.class));
                break;
            case R.id.vEmptyView:
                // This fragment is the dialog's confirm listener, so the entered name arrives in
                // onConfirm.
                new InterPlanningNameDialog(rootActivity, this).show();
                break;
        }
    }

    /**
     * Loads the full report for one proposal. Without a logged-in user it returns silently. The
     * response is handled by the anonymous listener below, not by this fragment's onResponse.
     */
    private void loadPlanReport(PlanningInfoEntity entity) {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        String userType = SecretUtilHelp.getUserType();
        UserModel user = application.getJoleControlModel().getCurrentUser();
        if (user == null) {
            return;
        }
        CommonSender commonSender = new CommonSender();
        // The request carries the proposal's client id and proposal id along with the current user
        // id and type.
        commonSender.setParam("clientId", entity.clientId);
        commonSender.setParam("userId", user.id);
        commonSender.setParam("userType", userType);
        commonSender.setParam("proposalId", entity.id);
        String code = RootApplication.getFingerPrint();
        // Unlike the home and financial-data calls, this one uses the logged-in request type.
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(commonSender);
        request.code = code;
        new TreasureFullReportNetRecevier().netGetFinancialReport(rootActivity, request,
                new NetResopnseImplListener() {
                    @Override
                    public <T> void onResponse(final int netId, final String url, final T resultKeeper) {
                        // Only a report receiver with the matching net id is accepted; a null data
                        // payload opens nothing.
                        if (resultKeeper != null && resultKeeper instanceof TreasureFullReportNetRecevier && netId == TreasureFullReportNetRecevier.requestGetFinancialReport) {
                            final TreasureFullReportNetRecevier receiver = (TreasureFullReportNetRecevier) resultKeeper;
                            if (receiver.datas != null) {
                                final Intent intent = new Intent(rootActivity, FuctionsFinanceSecretThirdControlActivity.class);
                                intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1102);
                                final Bundle bundle = new Bundle();
                                // The report data and the return type go into one bundle, which is
                                // merged into the intent's extras.
                                bundle.putSerializable("TreamsureFullReportFragment_NESSARY_PARAMS", receiver.datas);
                                bundle.putSerializable("TreamsureFullReportFragment_ReturnType_PARAMS", TreamsureFullReportReturnType.UI2_HomeFinanceSecretPlanningActivity);
                                intent.putExtras(bundle);
                                intent.putExtra("EXTRA_KEY_BOOLEAN", false);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Opened from the message bell; it starts the second control activity at its fragment index.
     */
    private void openSecondPage() {
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretSecondControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3130);
        getActivity().startActivity(intent);
    }

    /**
     * idLong is refreshed from the current user first. Without a user it keeps its earlier value,
     * which may be null, and the response branch in onResponse then sends the user to login.
     */
    private void loadFinancialData() { //根据用户id获取理财透析；
        JoleControlModel mJoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel user = mJoleControlModel.getCurrentUser();
        if (user != null) {
            idLong = user.id;
        }
        PersonInfoSend send = new PersonInfoSend(idLong);
        String code = RootApplication.getFingerPrint();

        BeanRequest request = new BeanRequest<>(send);
        request.code = code;

        new FianceExaminatiosGetInfoNetRecevier().netGetFinancialDataByClientId(rootActivity, request, this);
    }

    //跳转到理财透析
    private void openFinanceReport(FinaceExminaAllInfoEntity entity) {
        // The report entity is passed whole under Report_Key to the top control activity.
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
        intent.putExtra("Report_Key", entity);
        startActivity(intent);
    }


    //跳转到一周
    private void openWeekPage(String time) {
        // This uses the same fragment index and client id as openClientDetail, plus a week flag;
        // the time argument is not put in the intent.
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1110);
        intent.putExtra("client_id", idLong);
        intent.putExtra("week", true);
        startActivity(intent);
    }


    private void openTipPage() {
        // This opens the tips page through the host activity and sets its enter and exit
        // transition right after the start.
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTipControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3137);
        rootActivity.startActivity(intent);
        rootActivity.overridePendingTransition(2130772003, 2130772004);
    }


    private void openClientDetail() {
        // Opens the client detail page for the cached idLong, which is null when nobody was logged
        // in at view creation.
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1110);
        intent.putExtra("client_id", idLong);

        startActivity(intent);
    }


    private void openClientProfile() {
        // Same target activity as openClientDetail, but with a different fragment index for the
        // profile page.
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);

        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1111);
        intent.putExtra("client_id", idLong);
        startActivity(intent);
    }

    private void setupViews() {
        // The title always shows the application name from resources.
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.app_name));
        // Insets are requested so that vTitle can fit system windows once it is made visible.
        ViewCompat.requestApplyInsets(vTitle);
        ll_go_2_login.setVisibility(View.GONE);

        // The listener always returns false, so the scroll view still handles every touch and
        // scrolling is unaffected.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_SCROLL:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        vWealthHealthMini.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 300L);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Four plan or client change events trigger a refresh-only reload. The unread-message event
     * instead updates the bell badge.
     */
    @Override
    public void onEventMainThread(RootEvent rootEvent) {
        super.onEventMainThread(rootEvent);
        if (rootEvent instanceof UpdateHomePagerRootEvent
                || rootEvent instanceof UpdateFinancePlanPagerRootEvent
                || rootEvent instanceof ChangeFinancePlanRootEvent
                || rootEvent instanceof ClientOneHasChangeRootEvent) {
            // The flag is set before the reload so the response skips rebuilding the child
            // fragments.
            justForUpdate = true;
            loadHomeData();
        } else if (rootEvent instanceof UserFragmentReadBottomRootEvent) {
            // Any running swing is stopped first, so a new count never leaves a stale animation
            // playing.
            vMessage.clearAnimation();
            final MessageCenterEntity messageCenterEntity = ((UserFragmentReadBottomRootEvent) rootEvent)
                    .messageCenterEntity;
            if (messageCenterEntity != null) {
                int num = messageCenterEntity.num;
                // A count of zero hides both the bell and its count.
                if (num == 0) {
                    vMessage.setVisibility(View.GONE);
                    vMessageCount.setVisibility(View.GONE);
                } else {
                    vMessage.setVisibility(View.VISIBLE);
                    vMessageCount.setVisibility(View.VISIBLE);
                    // The displayed count is capped; for example, 150 unread shows as 99.
                    num = num >= 99 ? 99 : num;
                    tvMessageCount.setText(num + "");
                    // After a 2 second delay the bell swings between -15 and 15 degrees around its
                    // top center, 300 ms each way, reversing forever until clearAnimation.
                    vMessage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final RotateAnimation rotateAnimation = new RotateAnimation(-15.0f, 15.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                            rotateAnimation.setDuration(300L);
                            rotateAnimation.setRepeatMode(Animation.REVERSE);
                            rotateAnimation.setRepeatCount(Animation.INFINITE);
                            vMessage.startAnimation(rotateAnimation);
                        }
                    }, 2000L);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from release is caught so that destruction always completes.
        if (eMMessageController != null) {
            try {
                eMMessageController.release();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onNetResult(Object... args) {
        // Only a MessageCenterEntity in the first argument is used; other results are ignored.
        if (args != null && args.length >= 1) {
            if (args[0] instanceof MessageCenterEntity) {
                MessageCenterEntity messageCenterEntity = (MessageCenterEntity) args[0];
                // The count is rebroadcast as a root event instead of being shown directly;
                // onEventMainThread draws the badge when that event arrives.
                RootApplication.getRootApplication().sendRootEvent(new UserFragmentReadBottomRootEvent
                        (messageCenterEntity));
            }
        }
    }

    @Override
    public void onConfirm(String name) {
        // The plan name entered in the dialog is passed on to open the client report.
        openClientReportWithText(name);
    }

    private void openClientReportWithText(String text) {
        // The client id comes from a freshly created common sender, not from the current user or
        // the proposal.
        Long clientId = (Long) CommonSenderFactory.createCommonSender().get("clientId");
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 6);
        intent.putExtra("FRAGMENT_CliectId", clientId);
        // The entered name goes into the string extra, next to the client id.
        intent.putExtra("EXTRA_KEY_STRING", text);
        startActivity(intent);
    }
}
