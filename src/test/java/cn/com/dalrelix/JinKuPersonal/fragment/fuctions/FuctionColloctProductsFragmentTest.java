/*
 * Walks a signed-in user from the mine tab into the favourites list and checks that the list loads
 * its two products. It then checks that ticking and unticking rows updates the selected count, and
 * that tapping a row opens that fund's details. Screens.next takes the activity the previous
 * screen started, and Backend.await waits for data that arrives from the server.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuPersonal.fragment.RecevoryFragmentTest;
import cn.com.dalrelix.chimoap.productor.fuction.MdlPdtFragmentActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的收藏 (index 110), from the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FuctionColloctProductsFragmentTest {

    /**
     * Public so JUnit can apply it; it provides the backend the list loads from.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsCountsTheTickedAndOpens() throws Exception {
        // Starts already signed in on the tab screen, because the favourites entry is reached from
        // the mine tab.
        PersonFinanceSecretTabActivity tabs = RecevoryFragmentTest.signIn();
        tabs.findViewById(R.id.tab_mine).performClick();
        // The tab switch is posted, so the looper is idled before the collect entry is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewById(R.id.fuction_collect).performClick();
        PersonFinanceSecretTopControlActivity page = Screens.next(tabs, PersonFinanceSecretTopControlActivity.class);
        // The rows come from the server, so the test waits for the total line rather than reading
        // the list at once.
        Backend.await(() -> Screens.texts(page).contains("共2个产品"));
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("我的收藏", "安心半年享", "182天", "稳盈成长混合", "F10001")));

        ListView list = (ListView) page.findViewById(R.id.control_list);
        list.getChildAt(0).findViewById(R.id.select_box).performClick();
        list.getChildAt(1).findViewById(R.id.select_box).performClick();
        assertTrue(Screens.texts(page).contains("已选2个产品"));
        // Ticking the first row again unticks it, so the count drops from 2 to 1.
        list.getChildAt(0).findViewById(R.id.select_box).performClick();
        assertTrue(Screens.texts(page).contains("已选1个产品"));

        // Position 1 is the second row, the F10001 fund, so the detail page must show that code.
        list.performItemClick(list.getChildAt(1), 1, 1);
        MdlPdtFragmentActivity fund = Screens.next(page, MdlPdtFragmentActivity.class);
        assertTrue(Screens.texts(fund).containsAll(Arrays.asList("基金详情", "产品代码：F10001")));
    }
}
