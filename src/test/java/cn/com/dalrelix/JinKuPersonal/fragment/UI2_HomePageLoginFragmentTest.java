/*
 * Robolectric tests for the signed-in home tab, built on the HomeTab base class, which supplies
 * tabs, backend, sign-in and tap helpers. Each test signs in as a fixture client id, opens the
 * home, and checks either the values bound into the home's views or the screen and text that a tap
 * leads to. Client 1001 has a wealth check and a plan, while 1003 has neither, and the tests for
 * empty states depend on that split. Later tests send app-wide root events, leave the app during
 * the first load, or change the current user's id, to check how the page reloads or reports a
 * refused reply.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTipControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.ChangeFinancePlanRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FinanceDemandListActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.chimoap.finance.secret.widget.AppActivityDialog;
import cn.com.dalrelix.chimoap.sdk.RootEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UI2_HomePageLoginFragmentTest extends HomeTab {

    /**
     * Sign-in must come first so that the home's first load already asks for this client's data.
     */
    private void openAs(long clientId) throws Exception {
        signIn(clientId);
        openHome();
    }

    /**
     * Reads from the inherited tabs screen, so it only works after the home has been opened; a
     * view that is not a TextView throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) tabs.findViewById(id)).getText().toString();
    }

    @Test
    public void showsHealthBestPlanAndSections() throws Exception {
        openAs(1001);
        // ids and shown are parallel arrays: entry i of shown is the exact text expected in view
        // ids[i]. Both hold seven entries, and the loop is bounded by ids, so an id added without
        // a text throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.tvFinanceExScore, R.id.tvFinanceExDesc, R.id.tvFinanceExUpdateDate, R.id.mFinancingMethod,
                R.id.vActualInterestRateValue, R.id.vTargetReturnRate, R.id.vPlaneTimeValue};
        String[] shown = {"82", "健康", "更新于 2024-12-20 10:00:00", "稳健增值计划", "6.52%", "8.00%", "2024-01-05 - 2027-01-05"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(ids[i]));
        }
        // These sections fill in from separate requests, so each text is awaited rather than
        // asserted at once.
        for (String s : new String[] {"免费理财体检", "陈静", "央行下调存款准备金率0.5个百分点", "1. 积极成长组合"}) {
            await(s);
        }
    }

    @Test
    public void activityPopupShowsItsPicture() throws Exception {
        // The config flag must be set before the home opens, because the activity popup is decided
        // when the page loads.
        FinanceSecretApplication.getmApplication().getConfig().put("IS_SHOW_HOME_ACTIVITY", true);
        openAs(1001);
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AppActivityDialog);
        ImageView image = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ivActivityImage);
        // The image view must hold a decoded BitmapDrawable of the fixture picture's width, which
        // shows the picture was fetched and bound.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void planCardOpensItsReturnsPage() throws Exception {
        openAs(1001);
        // tapOpens returns the started screen, so its web view and share button can be checked
        // directly.
        CommonH5Activity web = tapOpens(R.id.llBestPlanning, CommonH5Activity.class, "规划收益");
        assertEquals("https://www.backend.example/webapi/proposal/performance/1.html",
                shadowOf(web.wv_h5).getLastLoadedUrl());
        assertTrue(web.btn_h5_share.isShown());
    }

    @Test
    public void planLinksOpenPlanListAndFullReport() throws Exception {
        openAs(1001);
        tapOpens(R.id.vAllPlans, FuctionsFinanceSecretTopControlActivity.class, "稳健增值计划  3年  收益 6.52%");
        tapOpens(R.id.vBestPlanningContent, FuctionsFinanceSecretThirdControlActivity.class, "planName：稳健增值计划");
    }

    @Test
    public void healthGaugeAndBadgeOpenTheLastWealthCheck() throws Exception {
        openAs(1001);
        // Both the gauge and the badge open the same report screen; each is told apart by a
        // different field of the report it shows.
        tapOpens(R.id.financeExView, FuctionsFinanceSecretTopControlActivity.class, "financialData.totalDebts：260000.0");
        tapOpens(R.id.vWealthHealthMini, FuctionsFinanceSecretTopControlActivity.class, "financialReport.financialHealth：82");
    }

    @Test
    public void withoutWealthCheckTheGaugeStartsOne() throws Exception {
        // Client 1003 has no wealth check, so the date line shows the not-yet-checked text and the
        // gauge starts an exam instead of showing a report.
        openAs(1003);
        assertEquals("尚未进行理财体检", text(R.id.tvFinanceExUpdateDate));
        WealthExamNewActivity exam = tapOpens(R.id.financeExView, WealthExamNewActivity.class, "生成体检报告");
        // The exam must receive the client id as a long extra; the 0 default would show up if the
        // extra were missing or sent with another type.
        assertEquals(1003L, exam.getIntent().getLongExtra("FinaceExaminationActivity_CliectId", 0));
    }

    @Test
    public void withoutPlanTheEmptyCardAsksANameForANewPlan() throws Exception {
        openAs(1003);
        await("您还没有理财规划，点击创建");
        tap(R.id.vEmptyView);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming with an empty name must be refused with a toast and open nothing; only the
        // second confirm, after a name is typed, starts the plan screen.
        dialog.findViewById(R.id.tvPlanningNameConfirm).performClick();
        assertEquals("请输入规划名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etPlanningName)).setText("买房计划");
        dialog.findViewById(R.id.tvPlanningNameConfirm).performClick();
        opens(FuctionsFinanceSecretTopControlActivity.class, "规划名称：买房计划\n客户编号：1003");
    }

    @Test
    public void tipsAndClientRowOpenTheirPages() throws Exception {
        openAs(1001);
        tapOpens(R.id.tips, FuctionsFinanceSecretTipControlActivity.class, "小贴士");
        // Compares the enter animation requested by the tips tap with a fixed resource id.
        assertEquals(0x7f010023, shadowOf(tabs).getPendingTransitionEnterAnimationResourceId());
        tapOpens(R.id.top_1, FuctionsFinanceSecretThirdControlActivity.class, "客户详情\nfullName：张伟");
        tapOpens(R.id.top_2_layout, FuctionsFinanceSecretThirdControlActivity.class, "客户概况\nattentionNumber：2");
        tapOpens(R.id.top_3_layout, FuctionsFinanceSecretThirdControlActivity.class, "一周客户详情\nfullName：张伟");
    }

    @Test
    public void planningLinksSwitchToThePlanningTab() throws Exception {
        openAs(1001);
        // Index 1 is the planning tab. The test taps back to home before the second link, because
        // that link sits on the home page.
        tap(R.id.ivToFinanceTab);
        assertTrue(showsTab(1));
        tap(R.id.tab_home);
        tap(R.id.dingzhi);
        assertTrue(showsTab(1));
    }

    @Test
    public void adviserAndDemandLinksOpenTheirScreens() throws Exception {
        openAs(1001);
        tapOpens(R.id.ivFindAdvisors, FindAdvisorActivity.class, "陈静");
        tapOpens(R.id.vFindMoreAdvisors, FindAdvisorActivity.class, "陈静");
        tapOpens(R.id.vCreateDemand, FinanceDemandListActivity.class, "为孩子准备十年后的留学费用");
    }

    @Test
    public void bellCountsUnreadMessagesSwingsAndOpensTheMessageCentre() throws Exception {
        openAs(1001);
        // The unread count arrives asynchronously, so the badge is awaited before its number is
        // parsed.
        Backend.await(() -> tabs.findViewById(R.id.vMessageCount).isShown());
        int unread = Integer.parseInt(text(R.id.tvMessageCount));
        assertTrue(unread >= 2);
        // Advancing the main looper by two seconds lets the bell's delayed swing start, which
        // shows up as a RotateAnimation on the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(tabs.findViewById(R.id.vMessage).getAnimation() instanceof RotateAnimation);
        EMClient.getInstance().chatManager().receiveMessage("advisor101", new EMTextMessageBody("您好"));
        // One received chat message must raise the count by exactly one. For example, an unread
        // count of 2 must become the text "3".
        Backend.await(() -> text(R.id.tvMessageCount).equals(unread + 1 + ""));
        EMClient.getInstance().chatManager().deleteConversation("advisor101", true);
        tapOpens(R.id.vMessage, FuctionsFinanceSecretSecondControlActivity.class, "刘洋邀请您成为他的客户");
    }

    @Test
    public void updateEventsReloadHealthIntoTheBadge() throws Exception {
        openAs(1001);
        View badge = tabs.findViewById(R.id.vWealthHealthMini);
        // Each of the four event types is checked separately. Hiding the badge first means it can
        // only become visible again through the reload that the event triggers.
        for (RootEvent event : new RootEvent[] {new UpdateHomePagerRootEvent("test"), new UpdateFinancePlanPagerRootEvent(),
                new ChangeFinancePlanRootEvent(), new ClientOneHasChangeRootEvent()}) {
            badge.setVisibility(View.GONE);
            FinanceSecretApplication.getmApplication().sendRootEvent(event);
            Backend.await(badge::isShown);
        }
        assertEquals("82", text(R.id.tvScoreWealthHealthMini));
        // The badge background is a gradient, and its first colour must be the one used for this
        // health score of 82.
        assertEquals(Color.parseColor("#ffd800"), ((GradientDrawable) badge.getBackground()).getColors()[0]);
    }

    @Test
    public void aReplyAfterTheAppWentToTheBackgroundStillFillsTheSections() throws Exception {
        signIn(1001);
        // openHomeHolding is given the step to run while the first home load is in flight. Here
        // that step leaves the app, so the reply lands after the app has gone to the background.
        openHomeHolding(HomeTab::leave);
        Backend.await(() -> hasSection(R.id.layoutRankingList));
    }

    @Test
    public void anUpdateEventDuringTheFirstLoadStillLetsThePageShowItsSections() throws Exception {
        signIn(1001);
        // An update event sent during the first load must not keep the sections from showing.
        openHomeHolding(screen -> FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateHomePagerRootEvent("test")));
        await("收益排行榜");
    }

    @Test
    public void hiddenHomeKeepsOnlyTheBadge() throws Exception {
        openAs(1001);
        tap(R.id.tab_planning);
        // With another tab selected, the gauge's container is GONE, yet the health badge must stay
        // VISIBLE.
        assertEquals(View.GONE, ((View) tabs.findViewById(R.id.financeExView).getParent()).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.vWealthHealthMini).getVisibility());
    }

    @Test
    public void refusedHomeDataIsToldAndShowsNoSection() throws Exception {
        signIn(1001);
        // Replaces the signed-in user's id with one the backend refuses, before the tab screen
        // opens and loads its home.
        FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id = 9999L;
        tabs = Screens.open(PersonFinanceSecretTabActivity.class, new Intent());
        Backend.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast, the best-plan section must stay hidden instead of showing
        // empty.
        assertFalse(tabs.findViewById(R.id.bestPlanningroot).isShown());
    }
}
