package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuPersonal.fuction.activity.SettingActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.chimoap.productor.fuction.MdlPdtFragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The discovery tab: recommended advisers, the returns ranking and the two sections joined in its
 * layout (查找高手, 最佳产品); and the older discovery page, which opens with its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class RecevoryFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /** Starts the tab screen and opens the discovery tab once all its sections have been filled. */
    public static PersonFinanceSecretTabActivity discovery() throws Exception {
        PersonFinanceSecretTabActivity tabs = Screens.open(PersonFinanceSecretTabActivity.class, new Intent());
        tabs.findViewById(R.id.tab_discovery).performClick();
        Backend.await(() -> Screens.texts(tabs).containsAll(Arrays.asList("1. 积极成长组合", "周敏", "月月赢七天")));
        return tabs;
    }

    @Test
    public void showsAdvisersRankingAndTheBestAdvisersAndProducts() throws Exception {
        List<String> texts = Screens.texts(discovery());
        assertTrue(texts.containsAll(Arrays.asList("推荐理财师", "收益排行榜", "查找高手", "最佳产品", "稳盈成长混合", "季季盈理财计划")));
        // 查找高手: the two best advisers, 5 stars first, for a guest of no city
        assertEquals(Arrays.asList("陈静", "十年银行理财经验，擅长家庭资产配置", "周敏"),
                texts.subList(texts.indexOf("查找高手") + 2, texts.indexOf("查找高手") + 5));
    }

    @Test
    public void withTheBackendOutTheSectionsShowTheirCachedAnswers() throws Exception {
        discovery();
        System.setProperty("com.chimoap.app.backend", "http://127.0.0.1:9/webapi");
        PersonFinanceSecretTabActivity tabs = Screens.open(PersonFinanceSecretTabActivity.class, new Intent());
        tabs.findViewById(R.id.tab_discovery).performClick();
        Backend.await(() -> Screens.texts(tabs).containsAll(Arrays.asList("周敏", "月月赢七天")));
        assertFalse(Screens.texts(tabs).contains("收益排行榜"));
    }

    @Test
    public void signingInAndOutReloadsForTheUsersPosition() throws Exception {
        PersonFinanceSecretTabActivity tabs = discovery();
        LoginActivity login = Screens.open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // 张伟 is in 北京: the nearest recommended advisers come first, 查找高手 shows his city's
        Backend.await(() -> Screens.texts(tabs).indexOf("刘洋") < Screens.texts(tabs).indexOf("周敏")
                && Screens.texts(tabs).contains("4.7km"));
        List<String> texts = Screens.texts(tabs);
        assertTrue(texts.subList(texts.indexOf("查找高手"), texts.size()).contains("刘洋"));

        Screens.open(SettingActivity.class, new Intent()).btn_form_submit.performClick();
        Backend.await(() -> Screens.texts(tabs).indexOf("周敏") < Screens.texts(tabs).indexOf("刘洋"));
    }

    @Test
    public void olderPageShowsBestPortfoliosAndOpensItsThreeEntries() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecevoryFragmentOld()).commitNow();
        Backend.await(() -> Screens.texts(host).contains("积极成长组合"));
        assertTrue(Screens.texts(host).containsAll(Arrays.asList("财富中心", "找理财师", "找产品", "15.32%")));
        host.findViewById(R.id.layout_find_friend).performClick();
        assertEquals(114, Screens.next(host, PersonFinanceSecretTopControlActivity.class).getIntent()
                .getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 0));
        host.findViewById(R.id.layout_find_plan).performClick();
        Screens.next(host, FindAdvisorActivity.class);
        host.findViewById(R.id.layout_find_product).performClick();
        Screens.next(host, MdlPdtFragmentActivity.class);
    }
}
