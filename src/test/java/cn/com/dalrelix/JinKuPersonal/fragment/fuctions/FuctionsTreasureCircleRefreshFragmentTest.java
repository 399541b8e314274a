/*
 * Drives the branch search screen. search opens the branch list at index 114 and its search
 * activity on the first call only, keeping both the activity and its result fragment, and every
 * call then just types a keyword. rows and footer read the fragment's adapter and its load-more
 * footer, and the tests wait on them while results page in ten at a time. The second test opens a
 * result's page and closes the search with 取消.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuPersonal.activity.PesonsSearchFragmentControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;

import static cn.com.dalrelix.JinKuPersonal.fragment.RecevoryFragmentTest.INDEX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The branch search, opened from the branch list: results by pages of 10, a result's page, 取消.
 */
@RunWith(RobolectricTestRunner.class)
public class FuctionsTreasureCircleRefreshFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Null until the first search call; it stays the same activity for the rest of the test.
     */
    PesonsSearchFragmentControlActivity search;

    FuctionsTreasureCircleRefreshFragment results;

    /**
     * Opening the list and pressing its search button happens once; later calls reuse the open
     * screen, so keywords are typed in sequence into the same field.
     */
    void search(String text) {
        if (search == null) {
            PersonFinanceSecretTopControlActivity branches = Screens.open(PersonFinanceSecretTopControlActivity.class,
                    new Intent().putExtra(INDEX, 114));
            branches.findViewById(R.id.searchButton).performClick();
            search = Screens.next(branches, PesonsSearchFragmentControlActivity.class);
            // The result fragment sits in the search_content container of the search activity.
            results = (FuctionsTreasureCircleRefreshFragment) search.getSupportFragmentManager().findFragmentById(R.id.search_content);
        }
        ((EditText) search.findViewById(R.id.search_edit)).setText(text);
    }

    int rows() {
        // Returns -1 while no adapter exists yet, so a wait for 0 rows cannot pass before any
        // search has run.
        return results.baseAdapter == null ? -1 : results.baseAdapter.getCount();
    }

    String footer() {
        return ((TextView) search.findViewById(R.id.load_more_operation)).getText().toString();
    }

    @Test
    public void aKeywordListsItsBranchesTenAtATime() throws Exception {
        search("理财分会");
        // The first page holds 10 of the 13 matching branches, and the footer offers more.
        Backend.await(() -> rows() == 10 && footer().equals("点击加载更多"));
        search.findViewById(R.id.load_more_operation).performClick();
        // A second page adds the last 3, giving 13, and the footer switches to its all-loaded
        // text.
        Backend.await(() -> rows() == 13 && footer().equals("已全部加载"));
        search("陆家嘴");
        Backend.await(() -> rows() == 1);
        assertTrue(Screens.texts(search).contains("陆家嘴金融城的一站式财富管理"));
        // a blank keyword empties the list and asks nothing
        search("");
        // Only the footer rows are left in the wrapped adapter, so subtracting them gives 0 data
        // rows.
        assertEquals(0, results.resultList.getAdapter().getCount() - results.resultList.getFooterViewsCount());
        search("不存在的分会");
        // An empty result is reported by a toast, and the adapter count is 0 rather than -1.
        Backend.await(() -> "没有相关搜索数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows());
    }

    @Test
    public void aResultOpensItsPageAndCancelCloses() throws Exception {
        search("静安");
        Backend.await(() -> rows() == 1);
        // The click goes to position 0 with no view; the one 静安 result opens a page whose INDEX is
        // 3121.
        results.resultList.performItemClick(null, 0, 0);
        FuctionsFinanceSecretTopControlActivity web = Screens.next(search, FuctionsFinanceSecretTopControlActivity.class);
        assertEquals(3121, web.getIntent().getIntExtra(INDEX, 0));
        assertTrue(Screens.texts(web).contains("静安理财分会"));
        // 取消 finishes the search activity itself.
        search.findViewById(R.id.search_cancel).performClick();
        assertTrue(search.isFinishing());
    }
}
