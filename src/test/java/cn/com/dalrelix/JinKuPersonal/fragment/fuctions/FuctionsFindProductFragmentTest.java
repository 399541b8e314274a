package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.view.View;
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
import cn.com.dalrelix.JinKuPersonal.fragment.RecevoryFragmentTest;
import cn.com.dalrelix.chimoap.productor.fuction.MdlPdtFragmentActivity;

import static org.junit.Assert.assertTrue;

/**
 * 最佳产品, the section of the discovery tab: the best products, a product's page, and "更多".
 */
@RunWith(RobolectricTestRunner.class)
public class FuctionsFindProductFragmentTest {

    @Rule
    public Backend backend = new Backend();

    PersonFinanceSecretTabActivity tabs;

    View section() throws Exception {
        tabs = RecevoryFragmentTest.discovery();
        return tabs.getSupportFragmentManager().findFragmentByTag("PersonFinanceSecretTabActivity.tab2")
                .getChildFragmentManager().findFragmentById(R.id.vFindProducts).getView();
    }

    MdlPdtFragmentActivity tapRow(int position) throws Exception {
        ListView list = (ListView) section().findViewById(R.id.layout_ptoducts_listview);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        return Screens.next(tabs, MdlPdtFragmentActivity.class);
    }

    @Test
    public void fundRowOpensTheFundsPageWithItsLoadedDetail() throws Exception {
        MdlPdtFragmentActivity page = tapRow(0);
        Backend.await(() -> Screens.texts(page).contains("混合型基金"));
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("基金详情", "产品代码：F10001", "稳盈成长混合")));
    }

    @Test
    public void bankProductRowOpensItsPage() throws Exception {
        MdlPdtFragmentActivity page = tapRow(3);
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("理财产品详情", "产品代码：B20001")));
    }

    @Test
    public void moreOpensEveryProduct() throws Exception {
        section().findViewById(R.id.layout_more).performClick();
        MdlPdtFragmentActivity all = Screens.next(tabs, MdlPdtFragmentActivity.class);
        ListView list = (ListView) all.findViewById(R.id.mdlpdt_products);
        Backend.await(() -> list.getAdapter().getCount() == 6);
        assertTrue(Screens.texts(all).containsAll(Arrays.asList("理财产品", "稳盈成长混合", "季季盈理财计划")));
    }
}
