/*
 * Robolectric tests for the planning hub inside the planning tab, reached through PlanningScreens
 * and Users helpers and the fixture Backend rule. A guest is sent to login from the wealth check,
 * but can still open fund management. Signed-in fixture users open reports, retake the risk
 * questionnaire, name a first plan and save a new one. Some tests also check what the backend
 * store holds afterwards. Plan entries are tapped only after the hub has loaded its plan count,
 * and tapPlan and the create-plan test wait for that first.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.EduPlanningActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.FundAutomicActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.PlanningDetailActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.widget.InterPlanningNameDialog;

import static cn.com.dalrelix.JinKuPersonal.Users.signIn;
import static cn.com.dalrelix.JinKuPersonal.fragment.PlanningScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The planning tab: UI3_MannageFinanceFragment showing the hub FinancePlanningPersonalFragment_UI2.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancePlanningPersonalFragment_UI2Test {

    @Rule
    public Backend backend = new Backend();

    /**
     * Looks up the planning tab's fragment by its tag, then the hub inside it by container id. It
     * throws a NullPointerException before the tab exists and a ClassCastException if another
     * fragment fills the container.
     */
    static FinancePlanningPersonalFragment_UI2 hub(PersonFinanceSecretTabActivity tabs) {
        return (FinancePlanningPersonalFragment_UI2) tabs.getSupportFragmentManager()
                .findFragmentByTag("PersonFinanceSecretTabActivity.tab1").getChildFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Taps a plan entry once the plan count it acts on is in. */
    static <T extends Activity> T tapPlan(PersonFinanceSecretTabActivity tabs, int id, Class<T> next) throws Exception {
        // The hub's plan-count field is null until its reply is bound, and plan taps act on that
        // count, so the test waits for it first.
        Backend.await(() -> hub(tabs).mFinancialPlanCountEntity != null);
        return tap(tabs, id, next);
    }

    @Test
    public void guestIsSentToLoginButMayManageFunds() throws Exception {
        // A null intent opens the tab screen with no signed-in user.
        PersonFinanceSecretTabActivity tabs = planningTab(Screens.open(PersonFinanceSecretTabActivity.class, null));
        // The shown texts are joined with "|", so startsWith checks that the first four entries
        // appear in this order.
        assertTrue(shown(tabs).startsWith("理财规划|理财状况|风险评测报告|投资规划"));
        tap(tabs, R.id.financeSecret_plan_lookFinancialHealth, LoginByVerifyCodeActivity.class);
        assertTrue(shown(tap(tabs, R.id.financeSecret_plan_actively_manage, FundAutomicActivity.class)).contains("鑫利货币"));
    }

    @Test
    public void wealthCheckShowsTheLastReport() throws Exception {
        Activity report = tap(planningTab(signIn("13800000001", "123456")), R.id.financeSecret_plan_lookFinancialHealth,
                FuctionsFinanceSecretTopControlActivity.class);
        assertTrue(shown(report).contains("financialReport.financialHealth：82"));
    }

    @Test
    public void wealthCheckWithoutReportIsTaken() throws Exception {
        Activity exam = tap(planningTab(signIn("13800000003", "888888")), R.id.financeSecret_plan_lookFinancialHealth,
                WealthExamNewActivity.class);
        // After the exam form is filled and submitted, the report must show the computed score.
        // The store must also hold an examination for client 1003.
        assertTrue(shown(takeExam(exam, "20000", "8000", "500000", "100000")).contains("financialHealth：94"));
        assertNotNull(backend.server.store().copy("examinations", "clientId", 1003));
    }

    @Test
    public void riskReportOffersAScoredRetest() throws Exception {
        Activity report = tap(planningTab(signIn("13800000001", "123456")),
                R.id.financeSecret_plan_lookRiskAssessmentReport, CommonH5Activity.class);
        Activity reviews = tap(report, R.id.btn_h5_edit, FuctionsFinanceSecretTopControlActivity.class);
        assertTrue(shown(reviews).contains("1. 您的年龄是？|A. 60岁以上"));
        // Answers the questionnaire with option 3 before it is submitted.
        answer(reviews, 3);
        assertTrue(shown(tap(reviews, R.id.reviews_submit, FuctionsFinanceSecretSingleTaskControlActivity.class))
                .contains("风险偏好：进取型（C5）"));
        // The stored review for client 1001 must carry the same profile that the result screen
        // shows.
        assertEquals("C5", backend.server.store().copy("riskReviews", "clientId", 1001).get("riskProfile").getAsString());
    }

    @Test
    public void riskReportWithoutReviewStartsTheQuestionnaire() throws Exception {
        // With the questions endpoint replying JSON null, the report entry for a client without a
        // review must start the questionnaire.
        backend.server.on("/api/ClientReviews/GetRiskQuestions", (p, db) -> JsonNull.INSTANCE);
        Activity reviews = tap(planningTab(signIn("13800000003", "888888")),
                R.id.financeSecret_plan_lookRiskAssessmentReport, FuctionsFinanceSecretTopControlActivity.class);
        // The questionnaire screen must receive this exact fragment index; the 0 default would
        // mean the extra was missing.
        assertEquals(3128, reviews.getIntent().getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 0));
    }

    @Test
    public void firstPlanIsNamed() throws Exception {
        PersonFinanceSecretTabActivity tabs = planningTab(signIn("13800000003", "888888"));
        // Creating a plan also depends on the loaded plan count, so the test waits for it before
        // tapping, as tapPlan does.
        Backend.await(() -> hub(tabs).mFinancialPlanCountEntity != null);
        tabs.findViewById(R.id.financeSecret_plan_creatPlan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPlanningName)).setText("买房计划");
        dialog.findViewById(R.id.tvPlanningNameConfirm).performClick();
        assertTrue(shown(Screens.next(tabs, FuctionsFinanceSecretTopControlActivity.class)).contains("规划名称：买房计划"));
    }

    @Test
    public void savedPlansOpenTheirDetails() throws Exception {
        PersonFinanceSecretTabActivity tabs = planningTab(signIn("13800000001", "123456"));
        assertTrue(shown(tapPlan(tabs, R.id.financeSecret_plan_education, PlanningDetailActivity.class)).contains("孩子姓名|张小雨"));
        assertTrue(shown(tapPlan(tabs, R.id.financeSecret_plan_pension, PlanningDetailActivity.class)).contains("现在的年龄|38"));
        // A second user signs in, and the planning tab is reopened for that user before the
        // insurance plan is tapped.
        tabs = planningTab(signIn("13800000002", "654321"));
        assertTrue(shown(tapPlan(tabs, R.id.financeSecret_plan_insurance, PlanningDetailActivity.class)).contains("被保险人|李娜"));
    }

    @Test
    public void newPlanIsSavedAndTheHubReloads() throws Exception {
        PersonFinanceSecretTabActivity tabs = planningTab(signIn("13800000003", "888888"));
        Activity form = tapPlan(tabs, R.id.financeSecret_plan_education, EduPlanningActivity.class);
        // Keeps a reference to the count loaded before saving. The wait below compares references,
        // so it passes only once the hub has bound a new object after the save.
        Object counted = hub(tabs).mFinancialPlanCountEntity;
        type(form, "小明", "6", "18", "300000");
        assertTrue(shown(tap(form, R.id.btn_form_submit, PlanningDetailActivity.class)).contains("小明"));
        Backend.await(() -> hub(tabs).mFinancialPlanCountEntity != counted);
        assertTrue(shown(tapPlan(tabs, R.id.financeSecret_plan_education, PlanningDetailActivity.class)).contains("孩子姓名|小明"));
    }

    @Test
    public void signingInLoadsThePlans() throws Exception {
        PersonFinanceSecretTabActivity tabs = planningTab(Screens.open(PersonFinanceSecretTabActivity.class, null));
        // The tab opened as a guest is kept, and signing in afterwards must make that same hub
        // load the user's plans.
        signIn("13800000001", "123456");
        Activity plans = tapPlan(tabs, R.id.financeSecret_plan_creatPlan, FuctionsFinanceSecretTopControlActivity.class);
        Backend.await(() -> shown(plans).contains("稳健增值计划"));
    }
}
