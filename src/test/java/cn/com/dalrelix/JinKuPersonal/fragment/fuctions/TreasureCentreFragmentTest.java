package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuPersonal.entity.BranchInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.widget.adapt.SelectCitySortAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The branch list (分会信息, index 114): pages of 10, pull to refresh, the area and star filters, the
 * city picker, a branch's page and the retry after a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureCentreFragmentTest {

    @Rule
    public Backend backend = new Backend();

    PersonFinanceSecretTopControlActivity screen;

    TreasureCentreFragment page;

    void open() throws Exception {
        Backend.await(() -> SelectCitySortAdapter.selectCurerntDatas() != null);
        Intent intent = new Intent().putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 114);
        screen = Screens.open(PersonFinanceSecretTopControlActivity.class, intent);
        page = (TreasureCentreFragment) screen.getSupportFragmentManager().findFragmentByTag("TreasureCentreFragment");
        // the first load starts 200 ms after the page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Waits for the list to hold the branches named. */
    void awaitBranches(String... names) throws Exception {
        Backend.await(() -> names().equals(Arrays.asList(names)));
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        for (BranchInfoEntity branch : page.infoList) {
            names.add(branch.name);
        }
        return names;
    }

    void pick(View popup, int list, int position) {
        AdapterView<?> cells = (AdapterView<?>) popup.findViewById(list);
        cells.performItemClick(null, position, position);
    }

    @Test
    public void showsTenBranchesThenTheRestAndReloadsOnPull() throws Exception {
        open();
        Backend.await(() -> page.infoList.size() == 10);
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("分会信息", "全部地区", "点击加载更多")));
        screen.findViewById(R.id.load_more_operation).performClick();
        Backend.await(() -> page.infoList.size() == 13);
        assertTrue(Screens.texts(screen).contains("已全部加载"));

        page.layout_ptoducts_listview.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        View frame = screen.findViewById(R.id.rotate_header_list_view_frame);
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 600, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        Backend.await(() -> page.infoList.size() == 10);
    }

    @Test
    public void areaAndStarFiltersNarrowTheList() throws Exception {
        open();
        Backend.await(() -> page.infoList.size() == 10);
        page.radio_eare.performClick();
        assertTrue(page.popupWindowEare.isShowing());
        pick(page.popupWindowEare.getContentView(), R.id.grid_eare, 3);
        assertEquals("深圳", page.radio_eare.getText().toString());
        awaitBranches("福田理财分会", "南山理财分会", "罗湖理财分会");
        page.radio_star.performClick();
        pick(page.popupWindowStar.getContentView(), R.id.star_listView, 4);
        assertEquals("2 星", page.radio_star.getText().toString());
        awaitBranches("罗湖理财分会");
        pick(page.popupWindowStar.getContentView(), R.id.star_listView, 1);
        awaitBranches();
        assertEquals(View.VISIBLE, page.layout_null_info.getVisibility());
    }

    @Test
    public void moreAreasPicksACityFromTheCityPicker() throws Exception {
        open();
        page.radio_eare.performClick();
        pick(page.popupWindowEare.getContentView(), R.id.grid_eare, 9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        FuctionsFinanceSecretTopControlActivity picker = Screens.next(screen, FuctionsFinanceSecretTopControlActivity.class);
        assertEquals(108, picker.getIntent().getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 0));
        ListView cities = (ListView) picker.findViewById(R.id.control_list);
        cities.performItemClick(null, 6, 6);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("上海", page.radio_eare.getText().toString());
        awaitBranches("陆家嘴理财分会", "徐汇理财分会", "静安理财分会", "闵行理财分会");

        page.radio_eare.performClick();
        pick(page.popupWindowEare.getContentView(), R.id.grid_eare, 9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("参数错误，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBranchOpensItsWebPageAndBackCloses() throws Exception {
        open();
        Backend.await(() -> page.infoList.size() == 10);
        page.layout_ptoducts_listview.performItemClick(null, 0, 0);
        FuctionsFinanceSecretTopControlActivity web = Screens.next(screen, FuctionsFinanceSecretTopControlActivity.class);
        String name = page.infoList.get(0).name;
        assertTrue(Screens.texts(web).contains(name));
        WebView webView = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.control_title).getParent()).getChildAt(3);
        assertEquals(page.infoList.get(0).companyUrl, shadowOf(webView).getLastLoadedUrl());
        page.profole_return.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheRetryWhichLoadsAgain() throws Exception {
        String backendUrl = System.getProperty("com.chimoap.app.backend");
        System.setProperty("com.chimoap.app.backend", "http://127.0.0.1:9/webapi");
        open();
        Backend.await(() -> Screens.texts(screen).contains("网络不给力，点击重试"));
        assertEquals(View.VISIBLE, page.layout_null_info.getVisibility());
        System.setProperty("com.chimoap.app.backend", backendUrl);
        page.error_item.getChildAt(page.error_item.getChildCount() - 1).performClick();
        Backend.await(() -> page.infoList.size() == 10);
        assertEquals(View.GONE, page.layout_null_info.getVisibility());
    }
}
