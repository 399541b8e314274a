/*
 * Hosts the two older home page fragments in a plain FragmentActivity, checks that each loads its
 * sections from the backend, and checks that a pull-down reloads them. It extends HomeTab to reuse
 * its Backend rule and its signIn helper. host adds a page, then waits until the screen shows
 * texts from the header, the login state, a product, an advisor and a news item, which marks every
 * section as loaded.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The V1 home pages, which the app keeps but no tab hosts: here a plain screen hosts them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest extends HomeTab {

    /**
     * commitNow attaches the fragment synchronously, so its views exist before the polling begins.
     */
    private FragmentActivity host(Fragment page) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Backend.await(() -> Screens.texts(host).containsAll(Arrays.asList("金库个人版", "未登录", "稳盈成长混合", "陈静",
                "央行下调存款准备金率0.5个百分点")));
        return host;
    }

    @Test
    public void bothPagesOpenWithTheirSections() throws Exception {
        for (Fragment page : new Fragment[] {new HomePageFragment(), new HomePageNoLoginFragment()}) {
            // The market index view is inflated on both pages but is not shown on either.
            assertFalse(host(page).findViewById(R.id.homet_market_index).isShown());
        }
    }

    @Test
    public void pullDownReloadsTheSections() throws Exception {
        FragmentActivity host = host(new HomePageNoLoginFragment());
        // Signing in after the page is built means the signed-in user's name can only appear
        // through the reload.
        signIn(1001);
        View frame = host.findViewById(R.id.rotate_header_list_view_frame);
        // Every event shares one down time t. The y coordinate goes 10, 200, 400 at x 100, a 390
        // px drag downward, and the gesture ends with the finger up at 400.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // The header's refreshing text shows that the drag started a reload.
        Backend.await(() -> Screens.texts(host).contains("正在刷新…"));
        // idleFor advances the fake main-looper clock, so delayed posts run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.await(() -> Screens.texts(host).contains("张伟"));
        // After 2.5 s more of fake time the refresh header has closed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(Screens.texts(host).contains("正在刷新…"));
    }
}
