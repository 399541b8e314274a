/*
 * Robolectric tests for the branch list screen (index 114) and its TreasureCentreFragment. open
 * waits for the city data, opens the screen, advances the clock past the delayed first load and
 * waits for the expected row count. The tests then page, pull to refresh, filter by area and
 * stars, pick a city through the city picker, open a branch's web page and retry after a failed
 * load. later moves the main looper's clock, awaitBranches compares the loaded names in order, and
 * pick clicks a row of a popup's list.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.widget.adapt.SelectCitySortAdapter;

import static cn.com.dalrelix.JinKuPersonal.fragment.RecevoryFragmentTest.INDEX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The branch list (分会信息, index 114): paging, pull to refresh, filters, city picker, a branch's
 * page, and the retry.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureCentreFragmentTest {

    /**
     * Public so JUnit can apply it; its server's address is restored in the retry test.
     */
    @Rule
    public Backend backend = new Backend();

    PersonFinanceSecretTopControlActivity screen;

    TreasureCentreFragment page;

    /**
     * The city data must be non-null before the screen opens; rows is the size infoList must
     * reach, and 0 is passed when the load is expected to fail.
     */
    void open(int rows) throws Exception {
        Backend.await(() -> SelectCitySortAdapter.selectCurerntDatas() != null);
        screen = Screens.open(PersonFinanceSecretTopControlActivity.class, new Intent().putExtra(INDEX, 114));
        // Found by its tag, so the tests can reach its fields directly.
        page = (TreasureCentreFragment) screen.getSupportFragmentManager().findFragmentByTag("TreasureCentreFragment");
        later(200); // the first load starts then
        Backend.await(() -> page.infoList.size() == rows);
    }

    void later(long ms) {
        // Moves the main looper's clock forward, so posted and delayed work due within ms runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void awaitBranches(String... names) throws Exception {
        // The match depends on order, and with no names it waits for an empty list.
        Backend.await(() -> page.infoList.stream().map(b -> b.name).collect(Collectors.toList()).equals(Arrays.asList(names)));
    }

    /**
     * Clicks by position with no view, which is enough for the popups' item listeners.
     */
    void pick(View popup, int list, int position) {
        ((AdapterView<?>) popup.findViewById(list)).performItemClick(null, position, position);
    }

    @Test
    public void pagesByTenReloadsOnPullAndOpensABranchsPage() throws Exception {
        open(10);
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("分会信息", "全部地区", "点击加载更多")));
        screen.findViewById(R.id.load_more_operation).performClick();
        // The second page brings the total from 10 to 13.
        Backend.await(() -> page.infoList.size() == 13);
        assertTrue(Screens.texts(screen).contains("已全部加载"));

        // The list is scrolled to the top first, because a pull only starts there.
        page.layout_ptoducts_listview.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 4; i++) { // down, move, move, up: a pull
            // The action codes are 0 down, 2 move and 1 up, and y is 300 times i, so the finger
            // travels from 0 to 900 px.
            page.rotate_header_list_view_frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 3 ? 1 : i == 0 ? 0 : 2, 0, 300 * i, 0));
        }
        // A refresh reloads only the first page, so the 13 rows drop back to 10.
        Backend.await(() -> page.infoList.size() == 10);

        page.layout_ptoducts_listview.performItemClick(null, 0, 0);
        FuctionsFinanceSecretTopControlActivity web = Screens.next(screen, FuctionsFinanceSecretTopControlActivity.class);
        assertTrue(Screens.texts(web).contains(page.infoList.get(0).name));
        // The screen has no id for its web view; it is the fourth child of the title's parent.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.control_title).getParent()).getChildAt(3);
        assertEquals(page.infoList.get(0).companyUrl, shadowOf(webView).getLastLoadedUrl());
        // The fragment's back button finishes the whole hosting screen.
        page.profole_return.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void areaAndStarFiltersNarrowTheList() throws Exception {
        open(10);
        page.radio_eare.performClick();
        // The fourth area in the grid is 深圳; choosing it relabels the button and reloads only that
        // city's three branches.
        pick(page.popupWindowEare.getContentView(), R.id.grid_eare, 3);
        assertEquals("深圳", page.radio_eare.getText().toString());
        awaitBranches("福田理财分会", "南山理财分会", "罗湖理财分会");
        page.radio_star.performClick();
        // Star filters combine with the area, so the fifth star option ("2 星") keeps only 罗湖.
        pick(page.popupWindowStar.getContentView(), R.id.star_listView, 4);
        assertEquals("2 星", page.radio_star.getText().toString());
        awaitBranches("罗湖理财分会");
        pick(page.popupWindowStar.getContentView(), R.id.star_listView, 1);
        // The second star option leaves no branch, and the empty-state layout is shown in place of
        // the list.
        awaitBranches();
        assertEquals(View.VISIBLE, page.layout_null_info.getVisibility());
    }

    @Test
    public void moreAreasPicksACityFromTheCityPicker() throws Exception {
        open(10);
        for (int i = 0; i < 2; i++) {
            page.radio_eare.performClick();
            // The tenth grid entry opens the city picker after a short delay, hence later(200).
            pick(page.popupWindowEare.getContentView(), R.id.grid_eare, 9);
            later(200);
            // Peeked before Screens.next, so the same request intent can be answered with
            // receiveResult.
            Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
            FuctionsFinanceSecretTopControlActivity picker = Screens.next(screen, FuctionsFinanceSecretTopControlActivity.class);
            assertEquals(108, picker.getIntent().getIntExtra(INDEX, 0));
            ((AdapterView<?>) picker.findViewById(R.id.control_list)).performItemClick(null, 6, 6);
            // The first pass returns the picker's result for row 6, 上海; the second returns
            // RESULT_OK with no data.
            shadowOf(screen).receiveResult(request, Activity.RESULT_OK, i == 0 ? shadowOf(picker).getResultIntent() : null);
        }
        // the second, without data, is refused
        assertEquals("参数错误，请重试", ShadowToast.getTextOfLatestToast());
        // The refused second result changes nothing, so the label and the branches stay those of
        // 上海.
        assertEquals("上海", page.radio_eare.getText().toString());
        awaitBranches("陆家嘴理财分会", "徐汇理财分会", "静安理财分会", "闵行理财分会");
    }

    @Test
    public void aFailedLoadShowsTheRetryWhichLoadsAgain() throws Exception {
        // Port 9 on the local host answers nothing, so the first load fails.
        System.setProperty("com.chimoap.app.backend", "http://127.0.0.1:9/webapi");
        open(0);
        Backend.await(() -> Screens.texts(screen).contains("网络不给力，点击重试"));
        assertEquals(View.VISIBLE, page.layout_null_info.getVisibility());
        // Points the app back at the test server before retrying, so the retry succeeds.
        System.setProperty("com.chimoap.app.backend", backend.server.baseUrl());
        // The retry control is the last child of the error layout.
        page.error_item.getChildAt(page.error_item.getChildCount() - 1).performClick();
        Backend.await(() -> page.infoList.size() == 10);
        assertEquals(View.GONE, page.layout_null_info.getVisibility());
    }
}
