/*
 * Drives a finance-planning screen with three steps: wealth check, risk evaluation and finance
 * management. Each step is shown as done or not done through an icon, a label and a line. When the
 * view is created and on every resume, the fragment asks the server for completion info. The reply
 * reaches onResponse, which fills the steps from server data for a logged-in user, or from JSON
 * cached in SharedPreferences for a logged-out one. Button clicks either open cached reports, send
 * requests whose replies open the matching report, exam or login screen, or open the management
 * screen. idLong carries the client id across these calls, and a single global-layout pass can
 * shrink the three panels on tall screens.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.entity.ClientCompletionInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.CommitClientReviewsAnswersEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.H5Bean;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginOutRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.ClientCompletionInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.request.PersonInfoSend;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import com.nineoldandroids.view.ViewPropertyAnimator;

import java.text.SimpleDateFormat;

import unnamed.DensityUtil;
import unnamed.DownloadKeys;
import unnamed.SpHelper;
import unnamed.StringHelper;
import unnamed.ViewInjector;

/**
 * Acts as the click listener, the global-layout listener and the network callback passed to every
 * receiver, so each server reply comes back through onResponse.
 */
public class UI2_MannageFinanceFragment extends PersonFinanceSecretFragment implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Fields annotated with InV stay null until ViewInjector.inject runs in onViewCreated, so no
     * code may touch them earlier.
     */
    @InV(id = R.id.rootsview)
    LinearLayout rootsview;// 页面根视图

    @InV(id = R.id.zuHe)
    LinearLayout zuHe;// 操作布背景

    @InV(id = R.id.fenXian)
    LinearLayout fenXian;// 分析布背景

    @InV(id = R.id.tiJian)
    LinearLayout tiJian;// 体检布背景

    @InV(id = R.id.zhegai)
    LinearLayout zhegai;// 遮盖层

    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.button_wealth_check, on = true)
    LinearLayout button_wealth_check;// 财富体检按钮

    @InV(id = R.id.caifutijian_context)
    TextView caifutijian_context;// 参与体检的用户数或体检结果

    @InV(id = R.id.caifutijian_time_context)
    TextView caifutijian_time_context;// 体检时间

    @InV(id = R.id.button_risk_evaluating, on = true)
    LinearLayout button_risk_evaluating;// 风险评测按钮
    @InV(id = R.id.button_mannage_finance, on = true)
    LinearLayout button_mannage_finance;// 理财管理按钮

    @InV(id = R.id.fengxianpingce_text)
    TextView fengxianpingce_text;

    @InV(id = R.id.buzou1_img)
    ImageView buzou1_img;// 步骤一 image

    @InV(id = R.id.buzou1_state)
    TextView buzou1_state;// 步骤一 状态描述

    @InV(id = R.id.buzou1_line)
    View buzou1_line;// 步骤一 下方线

    @InV(id = R.id.buzou2_img)
    ImageView buzou2_img;// 步骤二 image

    @InV(id = R.id.buzou2_state)
    TextView buzou2_state;// 步骤二 状态描述

    @InV(id = R.id.buzou2_line)
    View buzou2_line;// 步骤二 下方线

    @InV(id = R.id.buzou3_img)
    ImageView buzou3_img;// 步骤三 image

    @InV(id = R.id.buzou3_state)
    TextView buzou3_state;// 步骤三 状态描述

    @InV(id = R.id.buzou3_line)
    View buzou3_line;// 步骤三 下方线

    /**
     * Client id sent with risk requests and passed to the management and risk-report screens. It
     * is refreshed from the current user before use when one exists, and it is reset to 0 for
     * logged-out wealth and risk clicks.
     */
    private Long idLong = 0L;

    /**
     * Last participant count received, written by showCachedReport and showCompletionInfo.
     */
    int useNumber = 0;

    /**
     * Reports that no login is required; logged-out users are instead handled per button in
     * onClick and per reply in onResponse.
     */
    @Override
    public boolean needsLogin() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui2_fragment_mannage_finance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before initView, because initView dereferences the injected views.
        ViewInjector.getInstance().inject(this, view);
        initView();
    }

    private void initView() {

        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.finance_plan));
        button_wealth_check.setOnClickListener(this);
        button_mannage_finance.setOnClickListener(this);
        // Shows a fixed placeholder count until the completion-info reply replaces it.
        showUserCount(18880);
        // 设置步骤
        DownloadKeys.setText(fengxianpingce_text, "评测我的风险偏好");
        // All three steps start as not done; only server or cached data marks them done.
        resetStep(1);
        resetStep(2);
        resetStep(3);
        requestCompletionInfo();
        // Layout adaptation waits for the first layout pass, when the measured heights are known.
        rootsview.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        // On logout the screen returns to its initial state, but no completion request is sent
        // here; the next onResume sends one.
        if (event instanceof LoginOutRootEvent) {
            showUserCount(18880);
            // 设置步骤
            DownloadKeys.setText(fengxianpingce_text, "评测我的风险偏好");
            resetStep(1);
            resetStep(2);
            resetStep(3);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel userModel = joleControlModel.getCurrentUser();
        // Both branches send the same completion request, and any exception thrown while sending
        // it is caught and ignored.
        try {
            if (userModel == null) {
                requestCompletionInfo();
                return;
            }
            requestCompletionInfo();
        } catch (Exception e) {}
    }

    /**
     * Puts the user's id in both clientId and userId only when someone is logged in, always adds
     * the user type, and wraps the body in a BeanRequest whose code is the device fingerprint. The
     * reply arrives in onResponse with what equal to requestGetClientCompletionInfo.
     */
    private void requestCompletionInfo() {
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();

        UserModel userModel = joleControlModel.getCurrentUser();
        String tokenStr = RootApplication.getFingerPrint();
        CommonSender BodySender = new CommonSender();
        if (userModel != null) {
            BodySender.setParam("clientId", userModel.id);
            BodySender.setParam("userId", userModel.id);
        }
        BodySender.setParam("userType", DownloadKeys.getUserType());

        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(BodySender);
        request.code = tokenStr;
        new ClientCompletionInfoNetRecevier().netGetClientCompletionInfo(rootActivity, request, this);
    }

    /***
     * 显示本地缓存的数据
     * @param useNumber
     */
    private void showCachedReport(int useNumber) {
        // 显示报告
        String cachedPlan = SpHelper.getInstance(rootActivity)
                .getString("FinaceExminaAllInfoEntity", "");
        // Called from onResponse only for a logged-out user. The participant count comes from the
        // server reply, while the step states come from JSON cached under two SharedPreferences
        // keys.
        this.useNumber = useNumber;
        showUserCount(useNumber);
        // An empty cache string means no report is cached, so the count text set by showUserCount
        // stays in place.
        if (StringHelper.isNotEmpty(cachedPlan)) {
            FinaceExminaAllInfoEntity planTmp = GsonFormat.getGsonInstance().fromJson(cachedPlan,
                    FinaceExminaAllInfoEntity.class);
            // Step 1 counts as done only if the cached report has both a creation date and a
            // health score.
            if (planTmp != null && planTmp.financialReport.createdDate != null &&
                    planTmp.financialReport.getFinancialHealth() != null) {

                markStepDone(1);
                // 显示报告
                String tijianrQi = new SimpleDateFormat("MM月dd日").format(planTmp.financialReport
                        .createdDate) + "";
                String jiankang = "";
                // The score is truncated by intValue and mapped to four bands with inclusive upper
                // bounds: up to 25 is poor, 26 to 50 medium, 51 to 75 good and 76 to 100
                // excellent. For example, 60 yields good. A score above 100 matches no band and
                // leaves the label empty, while a negative score falls into poor.
                int jinfen = planTmp.financialReport.getFinancialHealth().intValue();
                if (jinfen <= 25) {
                    jiankang = "较差";
                } else if (jinfen <= 50) {
                    jiankang = "中等";
                } else if (jinfen <= 75) {
                    jiankang = "良好";
                } else if (jinfen <= 100) {
                    jiankang = "优秀";
                }
                DownloadKeys.setText(caifutijian_context, "财务状况：" + jiankang);
                // showUserCount hid the date line, so it is made visible again before its text is
                // set.
                caifutijian_time_context.setVisibility(View.VISIBLE);
                DownloadKeys.setText(caifutijian_time_context, "体检日期：" + tijianrQi);
            }
        }

        // 显示风险偏好
        // 设置步骤
        DownloadKeys.setText(fengxianpingce_text, "评测我的风险偏好");
        // The risk label has just been reset to its prompt, so it shows a profile name only when
        // the cached answers contain one.
        String cachedRiskAssessment = SpHelper.getInstance(rootActivity)
                .getString("ClientReviewsEntity", "");

        if (StringHelper.isNotEmpty(cachedRiskAssessment)) {
            CommitClientReviewsAnswersEntity planTmp
                    = GsonFormat.getGsonInstance().fromJson(
                    cachedRiskAssessment,
                    CommitClientReviewsAnswersEntity.class);
            // Step 2 needs a cached result with a profile name; step 3 is never marked from the
            // cache.
            if (planTmp != null && planTmp.clientReviewsEntity != null &&
                    planTmp.clientReviewsEntity.riskProfileName != null) {
                markStepDone(2);
                DownloadKeys.setText(fengxianpingce_text, "风险偏好：" + planTmp.clientReviewsEntity.riskProfileName);
            }
        }
    }

    /***
     * 显示有多少用户使用财富体检
     * @param numbersRisk
     */
    private void showUserCount(int numbersRisk) {
        // The number is wrapped in an HTML font tag and rendered through Html.fromHtml, so only
        // the count appears in the accent color.
        caifutijian_context.setText(Html.fromHtml("<font color=\"#ed6d4a\">" + numbersRisk
                + "</font>位用户参与"));
        // Hiding the date line here means any caller that wants a date must make it visible
        // afterwards, as both report paths do.
        caifutijian_time_context.setVisibility(View.GONE);
    }

    /***
     * 显示远程拿回的完成数据
     * @param clientCompletionInfoEntity
     */
    private void showCompletionInfo(ClientCompletionInfoEntity clientCompletionInfoEntity) {
        // A null entity leaves the screen unchanged.
        if (null == clientCompletionInfoEntity) {
            return;
        }
        // An exception from the entity getters or the views stops the update partway through and
        // is ignored.
        try {
            useNumber = clientCompletionInfoEntity.getUserNumber();
            // Completion must equal 100 exactly and the description must be non-empty. For
            // example, a fundsCompletion of 99 shows the participant count instead of the health
            // result.
            if (clientCompletionInfoEntity.fundsCompletion == 100
                    && StringHelper.isNotEmpty(clientCompletionInfoEntity.getHealthDescription())) {
                markStepDone(1);
                DownloadKeys.setText(caifutijian_context,
                        "财务状况：" + clientCompletionInfoEntity.getHealthDescription());
                caifutijian_time_context.setVisibility(View.VISIBLE);
                DownloadKeys.setText(caifutijian_time_context, "体检日期：" + clientCompletionInfoEntity.getHealthDate());
            } else {
                showUserCount(clientCompletionInfoEntity.getUserNumber());
            }

            // 设置步骤
            if (clientCompletionInfoEntity.riskCompletion == 100
                    && StringHelper.isNotEmpty(clientCompletionInfoEntity.getRiskProfileName())) {
                markStepDone(2);
                DownloadKeys.setText(fengxianpingce_text, "风险偏好：" + clientCompletionInfoEntity.getRiskProfileName());
            } else {
                DownloadKeys.setText(fengxianpingce_text, "评测我的风险偏好");
            }

            // Step 3 depends only on proposalCompletion. Steps are never reset in this method, so
            // a value below 100 leaves step 3 as it was.
            if (clientCompletionInfoEntity.proposalCompletion == 100) {
                markStepDone(3);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies the current user's id into idLong before dispatching, so the request and screen
     * helpers below see it.
     */
    @Override
    public void onClick(View v) {
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();

        if (joleControlModel.getCurrentUser() != null) {
            idLong = joleControlModel.getCurrentUser().id;
        }
        switch (v.getId()) {
        // Logged-in users fetch the report from the server; logged-out users get the cached
        // report, or a new exam with id 0.
        case R.id.button_wealth_check:
            // 判断是否登录
            if (joleControlModel.getCurrentUser() != null) {
                // 获取远程体检数据
                requestFinancialData();
            } else {
                // 未登录时使用本地缓存的数据
                idLong = 0L;
                openFinanceCheck();
            }
            break;
        // Logged-in users request the questions straight away; logged-out users see the cached
        // result if one exists.
        case R.id.button_risk_evaluating:
            // 判断是否登录
            if (joleControlModel.getCurrentUser() != null) {
                // 发起评测
                requestRiskQuestions();
            } else {
                // 未登录时使用本地缓存的数据
                idLong = 0L;
                openRiskEvaluation();
            }
            break;
        // Management needs a logged-in user; otherwise the login screen opens.
        case R.id.button_mannage_finance:
            if (joleControlModel.getCurrentUser() != null) {
                openManageActivity(idLong);
            } else {
                openLogin();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Opens the cached risk result if answers and their result are cached; otherwise it asks the
     * server for the questions.
     */
    private void openRiskEvaluation() {
        String commitClientReviewsAnswersEntity = SpHelper.getInstance(rootActivity).getString(
                "ClientReviewsEntity", "");

        if (StringHelper.isNotEmpty(commitClientReviewsAnswersEntity)) {
            CommitClientReviewsAnswersEntity cache = GsonFormat.getGsonInstance().fromJson(
                    commitClientReviewsAnswersEntity, CommitClientReviewsAnswersEntity.class);
            // A cache that parses but has no clientReviewsEntity is treated like no cache. When
            // reached from a logged-out click, the server request that follows sends idLong 0.
            if (cache != null && cache.clientReviewsEntity != null) {
                openRiskReport(cache.clientReviewsEntity);
            } else {
                // 回调服务器请求
                requestRiskQuestions();
            }
        } else {
            // 回调服务器请求
            requestRiskQuestions();
        }
    }

    /**
     * Opens the cached report when its JSON parses to a non-null entity, and otherwise starts a
     * new wealth exam with client id 0. Unlike showCachedReport, it does not check the report's
     * date or score.
     */
    private void openFinanceCheck() {
        String trialReportEntityStr = SpHelper.getInstance(rootActivity).getString(
                "FinaceExminaAllInfoEntity", "");
        if (StringHelper.isNotEmpty(trialReportEntityStr)) {
            FinaceExminaAllInfoEntity cache = GsonFormat.getGsonInstance().fromJson(trialReportEntityStr, FinaceExminaAllInfoEntity.class);
            if (cache != null) {
                openReportActivity(cache);
            } else {
                openWealthExam(0L);
            }
        } else {
            openWealthExam(0L);
        }
    }

    /**
     * 获取远程数据
     */
    private void requestFinancialData() {
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel userModel = joleControlModel.getCurrentUser();
        if (userModel != null) {
            idLong = userModel.id;
        }
        // The request body holds only idLong; the reply reaches onResponse with what equal to
        // requestGetFinancialDataByClientId.
        PersonInfoSend personInfoSend = new PersonInfoSend(idLong);
        String tokenStr = RootApplication.getFingerPrint();
        BeanRequest<PersonInfoSend> request = new BeanRequest<PersonInfoSend>(personInfoSend);
        request.code = tokenStr;
        new FianceExaminatiosGetInfoNetRecevier()
                .netGetFinancialDataByClientId(rootActivity, request, this);

    }

    /**
     * Dispatches each reply by both its receiver type and its request code; replies whose datas is
     * null are dropped.
     */
    @Override
    public <T> void onResponse(int what, String url, T result) {
        super.onResponse(what, url, result);
        // 获取完成度数据
        if (result instanceof ClientCompletionInfoNetRecevier) {
            if (what == ClientCompletionInfoNetRecevier.requestGetClientCompletionInfo) {
                if (((ClientCompletionInfoNetRecevier) result).datas != null) {
                    ClientCompletionInfoEntity completionInfoEntity = ((ClientCompletionInfoNetRecevier) result)
                            .datas;
                    JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
                    UserModel userModel = joleControlModel.getCurrentUser();
                    try {
                        // Login state is read when the reply arrives, not when the request was
                        // sent, so a logout in between selects the cached path.
                        if (userModel == null) {
                            showCachedReport(completionInfoEntity.getUserNumber());
                            return;
                        }
                        showCompletionInfo(completionInfoEntity);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // 获取风险偏好数据
        if (result instanceof ClientReviewsRecevier && what == ClientReviewsRecevier.requestGetRiskQuestions) {
            if (((ClientReviewsRecevier) result).datas != null) {
                ClientReviewsEntity entity = ((ClientReviewsRecevier) result)
                        .datas;
                openRiskReport(entity);
            }
        } else if (result instanceof FianceExaminatiosGetInfoNetRecevier && what == FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId) {
            // Only a reply carrying both financialData and financialReport opens the report.
            // Anything else sends a logged-out user to login, and starts a new exam under the
            // current user's id for a logged-in user.
            if (((FianceExaminatiosGetInfoNetRecevier) result).datas != null
                    && ((FianceExaminatiosGetInfoNetRecevier) result).datas.financialData != null
                    && ((FianceExaminatiosGetInfoNetRecevier) result).datas.financialReport != null) {

                // 跳转
                openReportActivity(((FianceExaminatiosGetInfoNetRecevier) result)
                        .datas);
            } else {
                JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
                if (joleControlModel.getCurrentUser() == null) {
                    // 如果未登录，跳转到登录界面登录，可查看数据
                    openLogin();
                    return;
                }
                openWealthExam(joleControlModel.getCurrentUser().getId());
            }
        }
    }

    /**
     * Opens the report in the top-control activity. The index extra selects the hosted fragment
     * and the entity travels under Report_Key, so putExtra needs the entity to be Serializable or
     * Parcelable.
     */
    private void openReportActivity(FinaceExminaAllInfoEntity entity) {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
        intent.putExtra("Report_Key", entity);
        startActivity(intent);
    }

    // 开始管理理财
    private void openManageActivity(Long id) {
        // onClick calls this only for a logged-in user, and the id reaches the screen under
        // FRAGMENT_CliectId.
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretSingleTaskControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1126);
        intent.putExtra("FRAGMENT_CliectId", id);
        startActivity(intent);
    }

    // 开始进行财富体检
    private void openWealthExam(Long id) {
        // The id is 0 when the exam is started for a logged-out user.
        Intent intent = new Intent(getActivity(), WealthExamNewActivity.class);
        intent.putExtra("FinaceExaminationActivity_CliectId", id);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 跳转到登录页面
     */
    private void openLogin() {
        startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
    }

    /**
     * 打开风险评测报告
     * @param clientReviewsEntity 风险评测数据
     */
    private void openRiskReport(ClientReviewsEntity clientReviewsEntity) {

        // A non-empty riskProfile means a result exists, so the shareable result page opens in
        // CommonH5Activity with a re-evaluate action. Otherwise the evaluation fragment opens
        // directly in the top-control activity.
        if (clientReviewsEntity.riskProfile != null && !"".equals(clientReviewsEntity.riskProfile)) {
            H5Bean h5Bean = new H5Bean("", "风险评测结果", clientReviewsEntity.riskShareUrl);
            h5Bean.shareTitle = "风险评测报告";
            h5Bean.shareDescription = "风险评测报告";
            h5Bean.shareUrl = clientReviewsEntity.riskShareUrl;
            h5Bean.isShowShare = true;
            h5Bean.editable = true;
            h5Bean.editText = "重新评测";
            h5Bean.cls = FuctionsFinanceSecretTopControlActivity.class;
            Intent innerIntent = new Intent(rootActivity, CommonH5Activity.class);
            innerIntent.putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean);

            // The bundle carries the same fragment index, entity and client id as the else branch.
            Bundle bundle = new Bundle();
            bundle.putInt(
                    "cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                    3128);
            bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS",
                    clientReviewsEntity);
            // idLong is whatever was stored last, which is 0 after a logged-out click.
            bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId",
                    idLong);

            innerIntent.putExtras(bundle);
            startActivity(innerIntent);
        } else {
            Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
            intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                    3128);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS",
                    clientReviewsEntity);
            bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId",
                    idLong);
            intent.putExtras(bundle);
            rootActivity.startActivity(intent);
        }
    }

    /**
     * 发送风险评测请求
     */
    private void requestRiskQuestions() {
        //  获取远程数据
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel userModel = joleControlModel.getCurrentUser();
        if (userModel != null) {
            idLong = userModel.id;
        }
        String userTypeStr = DownloadKeys.getUserType();
        String tokenStr = RootApplication.getFingerPrint();
        CommonSender BodySender = new CommonSender();
        // Both ids take idLong, so a logged-out request sends 0 for each instead of leaving them
        // out as requestCompletionInfo does.
        BodySender.setParam("clientId", idLong);
        BodySender.setParam("userId", idLong);
        BodySender.setParam("userType", userTypeStr);

        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(BodySender);

        request.code = tokenStr;
        new ClientReviewsRecevier().netGetRiskQuestions(rootActivity, request, this);
    }

    /***
     * 标记一个一个步骤已经完成
     * @param index 编号
     */
    private void markStepDone(int index) {
        // An index outside 1 to 3 is ignored.
        if (index == 1) {
            setStepDone(buzou1_img, buzou1_state, buzou1_line);
        } else if (index == 2) {
            setStepDone(buzou2_img, buzou2_state, buzou2_line);
        } else if (index == 3) {
            setStepDone(buzou3_img, buzou3_state, buzou3_line);
        }
    }

    /***
     * 重置指定步骤状态为没有完成
     * @param index
     */
    private void resetStep(int index) {
        // Each step has its own not-done icon but shares the grey text and line colors; an index
        // outside 1 to 3 does nothing.
        if (index == 1) {
            buzou1_img.setImageResource(R.drawable.limu_icon_weiwancheng);
            buzou1_state.setText("未完成");
            buzou1_state.setTextColor(rootActivity.getResources().getColor(R.color.color_gary_text_general));
            buzou1_line.setBackgroundColor(rootActivity.getResources().getColor(R.color.color_gary_line));
        } else if (index == 2) {
            buzou2_img.setImageResource(R.drawable.limu_icon_weiwancheng_cheng);
            buzou2_state.setText("未完成");
            buzou2_state.setTextColor(rootActivity.getResources().getColor(R.color.color_gary_text_general));
            buzou2_line.setBackgroundColor(rootActivity.getResources().getColor(R.color.color_gary_line));
        } else if (index == 3) {
            buzou3_img.setImageResource(R.drawable.limu_icon_weiwancheng_seven);
            buzou3_state.setText("未完成");
            buzou3_state.setTextColor(rootActivity.getResources().getColor(R.color.color_gary_text_general));
            buzou3_line.setBackgroundColor(rootActivity.getResources().getColor(R.color.color_gary_line));
        }
    }

    /***
     * 将指定步骤的界面设置为已完成
     * @param image
     * @param text
     * @param line
     */
    private void setStepDone(ImageView image, TextView text, View line) {
        // Unlike resetStep, every step uses one shared done icon, and the same yellow color for
        // both the label and the line.
        image.setImageResource(R.drawable.limu_icon_yiwancheng);
        text.setText("已完成");
        text.setTextColor(rootActivity.getResources().getColor(R.color.color_yellow));
        line.setBackgroundColor(rootActivity.getResources().getColor(R.color.color_yellow));
    }

    // 记录手机屏幕的宽度
    public static int streenWidth;
    // 记录手机屏幕的高度
    public static int streenHeight;
    // 记录手机屏幕的实际宽度
    public static float dpWidth;
    // 记录手机屏幕的实际高度
    public static float dpHeight;

    // 是否已经适配过
    boolean isInit = false;

    @Override
    public void onGlobalLayout() {
        // Unregisters on the first callback, so later layout passes, including those triggered by
        // requestLayout below, do not run this again.
        tiJian.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The static screen fields are copied from the application on every call, but dpWidth and
        // dpHeight are copied only inside the adapted branch.
        streenWidth = FinanceSecretApplication.streenWidth;
        streenHeight = FinanceSecretApplication.streenHeight;
        String brand = Build.BRAND + "";

        // Adaptation runs only once, only for screens taller than 1280 px, and only when
        // Build.BRAND equals one exact value, compared case-sensitively.
        if (streenHeight > 1280 && brand.equals("Huawei") && !isInit) {
            dpWidth = FinanceSecretApplication.dpWidth;
            dpHeight = FinanceSecretApplication.dpHeight;

            int rootHeight = rootsview.getMeasuredHeight();
            int zuHeHeight = zuHe.getMeasuredHeight();
            int fenXianHeight = fenXian.getMeasuredHeight();
            int tiJianHeight = tiJian.getMeasuredHeight();

            // A fixed 128 dp margin, converted to pixels, is added to the measured root height
            // before it is compared with the screen height.
            int extraHeight = DensityUtil.dip2px(rootActivity, 128);

            LinearLayout.LayoutParams zuHelayoutParams = (LinearLayout.LayoutParams) zuHe
                    .getLayoutParams();
            LinearLayout.LayoutParams fenXianlayoutParams = (LinearLayout.LayoutParams) fenXian
                    .getLayoutParams();
            LinearLayout.LayoutParams tiJianlayoutParams = (LinearLayout.LayoutParams) tiJian
                    .getLayoutParams();
            // When the root plus the margin exceeds the screen, the overflow is split evenly
            // across the three panels. With a 1920 px screen, a 1900 px root and a 384 px margin,
            // the overflow is 364, so each panel loses 364 / 3 = 121 px and integer division
            // leaves 1 px unassigned.
            if (streenHeight - rootHeight - extraHeight < 0) {
                // 减去的高度就是缺少屏幕的高度
                int shrinkHeight = (rootHeight + extraHeight - streenHeight) / 3;

                zuHelayoutParams.height = zuHeHeight - shrinkHeight;
                fenXianlayoutParams.height = fenXianHeight - shrinkHeight;
                tiJianlayoutParams.height = tiJianHeight - shrinkHeight;

            }
            // requestLayout makes the changed LayoutParams take effect on the next layout pass.
            rootsview.requestLayout();
            zuHe.requestLayout();
            fenXian.requestLayout();
            tiJian.requestLayout();

            // The cover fades over 500 ms only in this branch.
            ViewPropertyAnimator.animate(zhegai).setDuration(500).alpha(0);
        }

        // The cover is hidden on every call, whichever branch ran.
        zhegai.setVisibility(View.GONE);

        isInit = true;
    }

}
