/*
 * Opens the older planning fragments through PlanningScreens.page, which starts them on
 * MdlPdtFragmentActivity, and drives them with the tap, answer, takeExam and shown helpers. The
 * tests check that the participant count is still shown after the server stops, and that a guest's
 * risk review and wealth check are shown again from their stored copies and reach the server once
 * Users.signIn runs. Other tests check that a stored answer list with no review sends the user
 * back to the questions, and that the steps and saved plans follow the signed-in client. shown
 * joins the visible texts with "|", so assertions match runs of adjacent texts.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.fragment.fuctions.FinancePlanningPersonalFragment;
import cn.com.dalrelix.JinKuPersonal.fuction.activity.SettingActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.WealthExamNewActivity;

import unnamed.SpHelper;

import static cn.com.dalrelix.JinKuPersonal.Users.signIn;
import static cn.com.dalrelix.JinKuPersonal.fragment.PlanningScreens.*;
import static org.junit.Assert.assertTrue;

/**
 * The older planning pages, which no screen hosts, opened on the product module's screen. A
 * guest's wealth check and risk review are kept, shown from there, and sent at the login.
 */
@RunWith(RobolectricTestRunner.class)
public class MannageFinanceFragmentTest {

    /**
     * The tests read this rule's server store to see what the app sent.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void participantCountIsShownFromTheCacheFirst() throws Exception {
        // The first page loads the count from the server. The second page is opened after the
        // server stops, so its count can only come from what the first page stored.
        Activity page = page(MannageFinanceFragment.class, null);
        Backend.await(() -> shown(page).contains("3 位用户参与"));
        backend.server.stop();
        assertTrue(shown(page(MannageFinanceFragment.class, null)).contains("3 位用户参与"));
    }

    @Test
    public void guestRiskReviewIsKeptAndSent() throws Exception {
        Activity page = page(UI2_MannageFinanceFragment.class, null);
        Activity reviews = tap(page, R.id.button_risk_evaluating, FuctionsFinanceSecretTopControlActivity.class);
        // Picks option index 1 on every question. The guest gets the C2 profile, and the client
        // number shows as 0.
        answer(reviews, 1);
        assertTrue(shown(tap(reviews, R.id.reviews_submit, FuctionsFinanceSecretSingleTaskControlActivity.class))
                .contains("风险偏好：稳健型（C2）\n客户编号：0"));
        // With a review now stored, the same button opens the report in CommonH5Activity instead
        // of the questions.
        Activity report = tap(page, R.id.button_risk_evaluating, CommonH5Activity.class);
        Activity retest = tap(report, R.id.btn_h5_edit, FuctionsFinanceSecretTopControlActivity.class);
        Backend.await(() -> shown(retest).contains("1. 您的年龄是？"));
        // Signing in as client 1003 sends the kept review, and the test polls until the server
        // store holds a review for that client.
        signIn("13800000003", "888888");
        Backend.await(() -> backend.server.store().copy("riskReviews", "clientId", 1003) != null);
    }

    @Test
    public void cachedAnswersWithoutTheirReviewAskForTheQuestions() throws Exception {
        Activity page = page(UI2_MannageFinanceFragment.class, null);
        // Stores a review entity with an empty answer list under the key the page reads. The tap
        // must still lead to the questions and not to a report.
        SpHelper.getInstance(page).put("ClientReviewsEntity", "{\"clientReviewsAnswersEntityList\":[]}");
        Activity reviews = tap(page, R.id.button_risk_evaluating, FuctionsFinanceSecretTopControlActivity.class);
        Backend.await(() -> shown(reviews).contains("1. 您的年龄是？"));
    }

    @Test
    public void guestWealthCheckIsKeptAndSent() throws Exception {
        Activity page = page(UI2_MannageFinanceFragment.class, null);
        Activity exam = tap(page, R.id.button_wealth_check, WealthExamNewActivity.class);
        // The four amounts go into the exam's inputs in layout order, and the report shows a
        // health score of 22.
        assertTrue(shown(takeExam(exam, "10000", "9000", "50000", "40000")).contains("financialHealth：22"));
        // A second tap opens the kept report, with the same score, instead of a new exam.
        assertTrue(shown(tap(page, R.id.button_wealth_check, FuctionsFinanceSecretTopControlActivity.class))
                .contains("financialHealth：22"));
        signIn("13800000003", "888888");
        Backend.await(() -> backend.server.store().copy("examinations", "clientId", 1003) != null);
    }

    @Test
    public void stepsShowTheClientsCompletion() throws Exception {
        Activity guest = page(UI2_MannageFinanceFragment.class, null);
        // A guest sees step one unfinished, together with the participant count.
        Backend.await(() -> shown(guest).contains("未完成|第一步 财富体检|3位用户参与"));
        signIn("13800000001", "123456");
        Activity page = page(UI2_MannageFinanceFragment.class, null);
        // The signed-in client's exam result, exam date, completion mark and risk profile replace
        // the guest's texts.
        Backend.await(() -> shown(page).contains("财务状况：优秀|体检日期：2024-12-20|已完成|第二步 风险评测|风险偏好：稳健型"));
    }

    @Test
    public void savedPlansAreMarkedUntilLogout() throws Exception {
        signIn("13800000001", "123456");
        Activity page = page(FinancePlanningPersonalFragment.class, null);
        Backend.await(() -> shown(page).contains("投资策略|查看|保险规划|教育规划|查看|养老规划|查看|"));
        // The settings submit button logs the client out, and the "查看" (view) marks beside the
        // saved plans disappear.
        Screens.open(SettingActivity.class, null).findViewById(R.id.btn_form_submit).performClick();
        Backend.await(() -> shown(page).contains("投资策略|保险规划|教育规划|养老规划|"));
    }
}
