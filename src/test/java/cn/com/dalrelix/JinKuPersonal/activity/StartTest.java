package cn.com.dalrelix.JinKuPersonal.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.fragment.RecevoryFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.UI2_HomePageNoLoginFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.UI3_MannageFinanceFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.UserNoLoginFragment;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The start as a user makes it; prints what each screen shows (README's start command).
     */
    @Test
    public void firstStartGoesThroughTheGuideToTheTabScreen() throws Exception {
        PersonFinanceSecretStartActivity start = Screens.open(PersonFinanceSecretStartActivity.class,
                new Intent(Intent.ACTION_MAIN));
        PersonFinanceSecretGuideActivity guide = Screens.next(start, PersonFinanceSecretGuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        System.out.println("guide: " + Screens.texts(guide));
        guide.findViewById(R.id.guide_agree).performClick();

        PersonFinanceSecretTabActivity tabs = Screens.next(guide, PersonFinanceSecretTabActivity.class);
        assertFalse((Boolean) FinanceSecretApplication.getmApplication().getConfig().get("isFirstRun", true));
        Backend.await(() -> Screens.texts(tabs).contains("陈静"));
        System.out.println("home: " + Screens.texts(tabs));
    }

    @Test
    public void laterStartOpensTheTabScreenWhoseTabsEachOpen() throws Exception {
        FinanceSecretApplication.getmApplication().getConfig().put("isFirstRun", false);
        PersonFinanceSecretStartActivity start = Screens.open(PersonFinanceSecretStartActivity.class,
                new Intent(Intent.ACTION_MAIN));
        PersonFinanceSecretTabActivity tabs = Screens.next(start, PersonFinanceSecretTabActivity.class);

        Class<?>[] pages = {UI2_HomePageNoLoginFragment.class, UI3_MannageFinanceFragment.class,
                RecevoryFragment.class, UserNoLoginFragment.class};
        int[] buttons = {R.id.tab_home, R.id.tab_planning, R.id.tab_discovery, R.id.tab_mine};
        for (int i = 3; i >= 0; i--) {
            tabs.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = tabs.getSupportFragmentManager().findFragmentByTag("PersonFinanceSecretTabActivity.tab" + i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.getView().isShown());
        }
    }
}
