package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuPersonal.fragment.RecevoryFragmentTest;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FindAdvisorActivity;

import static org.junit.Assert.assertTrue;

/**
 * 查找高手, the section of the discovery tab: the two best advisers and "更多".
 */
@RunWith(RobolectricTestRunner.class)
public class FuctionsFindAdaversFragmentTest {

    @Rule
    public Backend backend = new Backend();

    static View section(PersonFinanceSecretTabActivity tabs) {
        return tabs.getSupportFragmentManager().findFragmentByTag("PersonFinanceSecretTabActivity.tab2")
                .getChildFragmentManager().findFragmentById(R.id.vFindAdvisers).getView();
    }

    @Test
    public void secondCardOpensThatAdvisersDetail() throws Exception {
        PersonFinanceSecretTabActivity tabs = RecevoryFragmentTest.discovery();
        section(tabs).findViewById(R.id.layout_two).performClick();
        Backend.await(() -> org.robolectric.Shadows.shadowOf(tabs).peekNextStartedActivity() != null);
        FuctionsFinanceSecretThirdControlActivity detail = Screens.next(tabs, FuctionsFinanceSecretThirdControlActivity.class);
        assertTrue(Screens.texts(detail).contains("理财师详情"));
        assertTrue(Screens.texts(detail).toString().contains("fullName：周敏"));
        assertTrue(Screens.texts(detail).toString().contains("上海市浦东新区世纪大道100号"));
    }

    @Test
    public void moreOpensTheAdviserSearch() throws Exception {
        PersonFinanceSecretTabActivity tabs = RecevoryFragmentTest.discovery();
        section(tabs).findViewById(R.id.layout_more).performClick();
        FindAdvisorActivity find = Screens.next(tabs, FindAdvisorActivity.class);
        Backend.await(() -> Screens.texts(find).toString().contains("赵磊"));
        ((EditText) find.findViewById(R.id.et_list_input)).setText("上海");
        find.btn_list_action.performClick();
        Backend.await(() -> !Screens.texts(find).toString().contains("赵磊"));
        assertTrue(Screens.texts(find).toString().contains("周敏"));
    }
}
