/*
 * Robolectric tests for the discovery tab of the tab screen and for the older standalone page.
 * Most tests call discovery(), which opens the tab screen, switches to the discovery tab and waits
 * for fixture data from the Backend rule. They then click entries and check, through Screens.next,
 * which screen is started and what it shows. Some tests point the backend system property
 * elsewhere or override one endpoint so that cached answers, and how later replies replace them,
 * become visible.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuPersonal.activity.PesonsSearchFragmentControlActivity;
import cn.com.dalrelix.JinKuPersonal.fuction.activity.SettingActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.chimoap.productor.fuction.MdlPdtFragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discovery tab with the sections joined in its layout (查找高手, 最佳产品); the older page.
 */
@RunWith(RobolectricTestRunner.class)
public class RecevoryFragmentTest {

    /**
     * Intent extra key under which the older page's branch-list entry passes a fragment index;
     * checked in the last test.
     */
    public static final String INDEX = "cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX";

    /**
     * JUnit rule that serves the fixture backend for each test; tests reach its server to override
     * endpoints or lock its store.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by discovery(), so tests that open a second tab screen into a local variable still keep
     * this first instance; the sign-in test waits on it to reload.
     */
    PersonFinanceSecretTabActivity tabs;

    /**
     * Opens a fresh tab screen with an empty intent and taps the discovery tab. It waits until one
     * text from each joined section has rendered, so callers can find section views without racing
     * the loads, then records the screen in the field.
     */
    PersonFinanceSecretTabActivity discovery() throws Exception {
        PersonFinanceSecretTabActivity tabs = Screens.open(PersonFinanceSecretTabActivity.class, new Intent());
        tabs.findViewById(R.id.tab_discovery).performClick();
        Backend.await(() -> Screens.texts(tabs).containsAll(Arrays.asList("1. 积极成长组合", "周敏", "月月赢七天")));
        return this.tabs = tabs;
    }

    /**
     * Looks up the discovery tab's fragment by its tag, then the child fragment with the given id
     * inside it, and returns that child's view. It throws a NullPointerException if the tab
     * fragment or the child is absent, so it relies on discovery() having waited for the load
     * first.
     */
    View section(int id) throws Exception {
        return discovery().getSupportFragmentManager().findFragmentByTag("PersonFinanceSecretTabActivity.tab2")
                .getChildFragmentManager().findFragmentById(id).getView();
    }

    /** Signs in on the login screen. */
    public static PersonFinanceSecretTabActivity signIn() throws Exception {
        // Fills the login form with fixture credentials; the click starts a backend request, so
        // the wait below holds until an activity has been started.
        LoginActivity login = Screens.open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Returns the started tab screen for the signed-in user; the test that calls it keeps
        // watching the older tabs instance instead.
        return Screens.next(login, PersonFinanceSecretTabActivity.class);
    }

    @Test
    public void showsItsSections() throws Exception {
        discovery();
        // 产品组合: the best portfolios
        Backend.await(() -> Screens.texts(tabs).contains("积极成长组合"));
        // Checks the remaining section headers and items in a single call once the portfolio text
        // has appeared.
        assertTrue(Screens.texts(tabs).containsAll(Arrays.asList("推荐理财师", "收益排行榜", "查找高手", "陈静",
                "最佳产品", "稳盈成长混合", "季季盈理财计划")));
    }

    @Test
    public void withTheBackendOutShowsTheCachedSections() throws Exception {
        discovery();
        // Sends requests from later screens away from the Backend rule, so the tab opened next can
        // only show what the first discovery() load cached.
        System.setProperty("com.chimoap.app.backend", "http://127.0.0.1:9/webapi");
        PersonFinanceSecretTabActivity tabs = Screens.open(PersonFinanceSecretTabActivity.class, new Intent());
        tabs.findViewById(R.id.tab_discovery).performClick();
        Backend.await(() -> Screens.texts(tabs).containsAll(Arrays.asList("周敏", "月月赢七天")));
        // The ranking section has no cached copy, so it must stay absent while the cached advisers
        // and products show.
        assertFalse(Screens.texts(tabs).contains("收益排行榜"));
    }

    @Test
    public void anEmptyProductReplyAfterTheCachedOneEmptiesBestProducts() throws Exception {
        discovery();
        // From here on the best-product endpoint replies with an empty array, unlike the first
        // load that filled the cache.
        backend.server.on("/api/FindAdvisor/GetBestProduct", (p, db) -> new JsonArray());
        PersonFinanceSecretTabActivity tabs = Screens.open(PersonFinanceSecretTabActivity.class, new Intent());
        synchronized (backend.server.store()) { // the backend answers once the cached products show
            tabs.findViewById(R.id.tab_discovery).performClick();
            Backend.await(() -> Screens.texts(tabs).contains("稳盈成长混合"));
        }
        // Runs after the lock is released. It checks that the later empty reply removes the cached
        // product rather than leaving the old list in place.
        Backend.await(() -> !Screens.texts(tabs).contains("稳盈成长混合"));
    }

    @Test
    public void signingInAndOutReloadsForTheUsersPosition() throws Exception {
        discovery();
        signIn();
        // 张伟's position in 北京: the nearest recommended advisers first, 查找高手 with distances
        Backend.await(() -> Screens.texts(tabs).indexOf("刘洋") < Screens.texts(tabs).indexOf("周敏")
                && Screens.texts(tabs).contains("4.7km"));
        // Opening settings and submitting there signs the user out. The same tabs instance must
        // then reload and put the advisers back in their signed-out order.
        Screens.open(SettingActivity.class, new Intent()).btn_form_submit.performClick();
        Backend.await(() -> Screens.texts(tabs).indexOf("周敏") < Screens.texts(tabs).indexOf("刘洋"));
    }

    @Test
    public void itsEntriesOpenTheBranchListAndItsSearchTheAdviserSearchAndTheProducts() throws Exception {
        // The discovery tab offers three entries, and each is checked by the screen class it
        // starts.
        discovery().findViewById(R.id.layout_find_friend).performClick();
        PersonFinanceSecretTopControlActivity branches = Screens.next(tabs, PersonFinanceSecretTopControlActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the first load starts then
        Backend.await(() -> Screens.texts(branches).contains("点击加载更多"));
        branches.findViewById(R.id.searchButton).performClick();
        Screens.next(branches, PesonsSearchFragmentControlActivity.class);
        // The later entries are tapped on the field tabs, which is still the discovery screen
        // after the branch list and its search were opened.
        tabs.findViewById(R.id.layout_find_plan).performClick();
        Screens.next(tabs, FindAdvisorActivity.class);
        tabs.findViewById(R.id.layout_find_product).performClick();
        Screens.next(tabs, MdlPdtFragmentActivity.class);
    }

    @Test
    public void anAdviserCardOpensThatAdviserAndMoreTheAdviserSearch() throws Exception {
        // The adviser section is found through the fragment lookup, so its child ids resolve
        // inside that section only.
        View advisers = section(R.id.vFindAdvisers);
        advisers.findViewById(R.id.layout_two).performClick();
        // Opening an adviser's detail waits on a backend reply before the activity starts, so the
        // test polls for it.
        Backend.await(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        // The shown texts are joined into one string so that field labels and values can be
        // matched as substrings.
        String detail = Screens.texts(Screens.next(tabs, FuctionsFinanceSecretThirdControlActivity.class)).toString();
        assertTrue(detail.contains("理财师详情") && detail.contains("fullName：周敏") && detail.contains("世纪大道100号"));
        advisers.findViewById(R.id.layout_more).performClick();
        FindAdvisorActivity find = Screens.next(tabs, FindAdvisorActivity.class);
        Backend.await(() -> Screens.texts(find).toString().contains("赵磊"));
    }

    @Test
    public void aFundOpensItsLoadedPageAndMoreEveryProduct() throws Exception {
        View products = section(R.id.vFindProducts);
        ListView list = (ListView) products.findViewById(R.id.layout_ptoducts_listview);
        // Clicks the first row that is actually laid out; the row is passed as the clicked view,
        // with position 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        MdlPdtFragmentActivity page = Screens.next(tabs, MdlPdtFragmentActivity.class);
        Backend.await(() -> Screens.texts(page).contains("混合型基金"));
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("基金详情", "产品代码：F10001", "稳盈成长混合")));
        products.findViewById(R.id.layout_more).performClick();
        MdlPdtFragmentActivity all = Screens.next(tabs, MdlPdtFragmentActivity.class);
        // Waits until the product list's adapter holds 6 rows, which is the full fixture list,
        // before checking texts.
        Backend.await(() -> ((ListView) all.findViewById(R.id.mdlpdt_products)).getAdapter().getCount() == 6);
        assertTrue(Screens.texts(all).containsAll(Arrays.asList("理财产品", "稳盈成长混合", "季季盈理财计划")));
    }

    @Test
    public void olderPageShowsBestPortfoliosAndOpensItsEntries() throws Exception {
        // A bare FragmentActivity hosts the older fragment on its own, outside the tab screen, and
        // commitNow attaches it synchronously.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecevoryFragmentOld()).commitNow();
        Backend.await(() -> Screens.texts(host).contains("积极成长组合"));
        assertTrue(Screens.texts(host).containsAll(Arrays.asList("财富中心", "找理财师", "找产品", "15.32%")));
        ListView portfolios = (ListView) host.findViewById(R.id.layout_ptoducts_listview);
        // A null view is passed for the row; only position 0 selects which portfolio's title is
        // sent on.
        portfolios.performItemClick(null, 0, 0);
        assertEquals("积极成长组合", Screens.next(host, FuctionsFinanceSecretTopControlActivity.class).getIntent().getStringExtra("showTitle"));
        host.findViewById(R.id.layout_find_friend).performClick();
        // The branch-list entry must send this exact index under the INDEX key, and a missing
        // extra would read as 0.
        assertEquals(114, Screens.next(host, PersonFinanceSecretTopControlActivity.class).getIntent().getIntExtra(INDEX, 0));
        host.findViewById(R.id.layout_find_plan).performClick();
        Screens.next(host, FindAdvisorActivity.class);
        host.findViewById(R.id.layout_find_product).performClick();
        Screens.next(host, MdlPdtFragmentActivity.class);
        // the portfolios' cached answer, with the backend out
        System.setProperty("com.chimoap.app.backend", "http://127.0.0.1:9/webapi");
        // A fresh fragment replaces the first, so its load runs again with the backend out and
        // must fall back to the portfolios cached by the first load.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new RecevoryFragmentOld()).commitNow();
        Backend.await(() -> Screens.texts(host).contains("积极成长组合"));
    }
}
