/*
 * Robolectric tests for the home tab when no one is signed in, using the HomeTab helpers to open
 * it and to tap through. They check the public sections and the missing bell, the register ad and
 * the activity popup, and the sign-in links, then complete a verification-code login and wait for
 * the client's plan to appear.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FinanceDemandListActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.chimoap.finance.secret.widget.AppActivityDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UI2_HomePageNoLoginFragmentTest extends HomeTab {

    @Test
    public void showsTheSectionsEveryoneSeesWithoutBell() throws Exception {
        openHome();
        for (String s : new String[] {"金库个人版", "免费理财体检", "陈静", "央行下调存款准备金率0.5个百分点", "1. 积极成长组合"}) {
            await(s);
        }
        assertFalse(tabs.findViewById(R.id.vMessage).isShown());
    }

    @Test
    public void aReplyAfterTheAppWentToTheBackgroundStillFillsTheSections() throws Exception {
        // The app is left while the home's first load is in flight, and the late reply must still
        // fill the ranking section.
        openHomeHolding(HomeTab::leave);
        Backend.await(() -> hasSection(R.id.layoutRankingList));
    }

    @Test
    public void registerAdShowsUntilOneOfItsButtonsIsTapped() throws Exception {
        openHome();
        // The register ad is the latest dialog right after the first open, with nothing else shown
        // before it.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.findViewById(R.id.tvRegisterAdGot).performClick();
        assertFalse(ad.isShowing());
        // Dismissing the ad stores false under IS_SHOW_HOME_AD; the get uses true as its default,
        // so the assert fails if nothing was stored.
        assertEquals(false, FinanceSecretApplication.getmApplication().getConfig().get("IS_SHOW_HOME_AD", true));
        // Clearing Robolectric's latest dialog makes the null check prove that the second open
        // showed no dialog at all.
        ShadowDialog.reset();
        openHome();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void activityPopupOpensTheActivityPage() throws Exception {
        // The popup flag is set before opening, because the home decides on the popup while it
        // loads.
        FinanceSecretApplication.getmApplication().getConfig().put("IS_SHOW_HOME_ACTIVITY", true);
        openHome();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AppActivityDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivActivityImage).performClick();
        CommonH5Activity web = opens(CommonH5Activity.class, "新春理财节");
        assertEquals("https://www.backend.example/activity/1.html", shadowOf(web.wv_h5).getLastLoadedUrl());
    }

    @Test
    public void signInLinksOpenTheLoginAfterWhichTheTabShowsTheClientsHome() throws Exception {
        openHome();
        LoginByVerifyCodeActivity login = null;
        // All three sign-in links must open the verification-code login; the loop always runs
        // three times, so login is non-null afterwards.
        for (int id : new int[] {R.id.nologin_1, R.id.nologin_2, R.id.login_login}) {
            login = tapOpens(id, LoginByVerifyCodeActivity.class, "获取验证码");
        }
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText("13800000001");
        login.findViewById(R.id.btn_get_verify_code).performClick();
        // The code is read back from the fixture server once it has recorded sending one for this
        // number.
        Backend.await(() -> backend.server.sentVerifyCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.et_login_verify_code)).setText(backend.server.sentVerifyCode("13800000001"));
        login.findViewById(R.id.btn_login).performClick();
        // After login, the same home tab must reload and show the client's plan.
        await("稳健增值计划");
    }

    @Test
    public void linksOpenPlanningTabAdvisersAndDemands() throws Exception {
        openHome();
        tap(R.id.ivToFinanceTab);
        assertTrue(showsTab(1));
        tap(R.id.tab_home);
        tap(R.id.dingzhi);
        assertTrue(showsTab(1));
        tapOpens(R.id.ivFindAdvisors, FindAdvisorActivity.class, "陈静");
        tapOpens(R.id.vFindMoreAdvisors, FindAdvisorActivity.class, "陈静");
        tapOpens(R.id.vCreateDemand, FinanceDemandListActivity.class, "理财需求");
    }
}
