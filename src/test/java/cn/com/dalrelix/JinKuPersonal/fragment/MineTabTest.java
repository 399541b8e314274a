/*
 * Opens the tab screen on its mine tab, as a guest or signed in, through mineTab and
 * signedInMineTab from LoginTest, and walks the tab's rows and the pages they open. It covers
 * login prompts, the failed cash-out notice, profile completion for a new client, daily sign-in,
 * reservations, the calculator, invitations, advisors, account and password, alerts, feedback and
 * logout. Most rows start PersonFinanceSecretTopControlActivity, which tap opens and idles.
 * Server-side effects are read from backend.server.store(), and the local user from storedUser.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.Users;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuPersonal.entity.ReserveInformationEntity;
import cn.com.dalrelix.JinKuPersonal.fuction.activity.MyAdvisorsActivity;
import cn.com.dalrelix.JinKuPersonal.fuction.activity.PersonInfoActivity;
import cn.com.dalrelix.JinKuPersonal.fuction.activity.SettingActivity;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.fuction.cashout.CashoutResultActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.findfriend.ContactsListMultipleActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.location.MapViewActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.signin.SignInActivity;

import unnamed.ReserveInformationAdapter;

import static cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, its rows and the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Returns the first row of the app's user table. It throws when the table is empty, so it is
     * only called once a user has been stored.
     */
    static UserModel storedUser() {
        return FinanceSecretApplication.getMainSqlService().openConnect().getUserModelDao().loadAll().get(0);
    }

    @Test
    public void guestSeesLoginHeaderAndIsSentToLoginForOwnRecords() throws Exception {
        Activity tabs = mineTab();
        assertTrue(Screens.texts(tabs).containsAll(Arrays.asList("登录 / 注册", "我的预约", "理财计算器", "账户信息", "关于我们")));
        // For a guest the settings page shows "未登录" (not logged in), and its submit button leads
        // to login.
        tabs.findViewById(R.id.click_LinearLayout).performClick();
        SettingActivity settings = Screens.next(tabs, SettingActivity.class);
        assertTrue(Screens.texts(settings).contains("未登录"));
        settings.btn_form_submit.performClick();
        Screens.next(settings, LoginByVerifyCodeActivity.class);
        tabs.findViewById(R.id.fuction_reserve).performClick();
        Screens.next(tabs, LoginByVerifyCodeActivity.class);
        // tap returns the opened page, and that page in turn must start the login screen.
        Screens.next(tap(tabs, R.id.setting_person), LoginByVerifyCodeActivity.class);
        // The about page shows the app name and its version.
        assertTrue(Screens.texts(tap(tabs, R.id.setting_about)).contains("金库个人版\n版本 1.0"));
    }

    @Test
    public void signedInShowsUserAndFailedCashout() throws Exception {
        Activity tabs = signedInMineTab();
        // Polls on both conditions: the cash-out notice on screen and the stored user's refreshed
        // risk profile name.
        Backend.await(() -> Screens.texts(tabs).contains("提现失败，查看原因") && "稳健型".equals(storedUser().riskProfileName));
        tabs.findViewById(R.id.vToCashoutResult).performClick();
        CashoutResultActivity result = Screens.next(tabs, CashoutResultActivity.class);
        assertTrue(Screens.texts(result).containsAll(Arrays.asList("提现失败", "5000", "银行卡户名与实名信息不一致")));
    }

    @Test
    public void pageBuiltSignedOutLoadsTheUserAfterSignIn() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
        shadowOf(host).getNextStartedActivity(); // the login it asks for
        Users.signIn("13800000001", "123456");
        // The root event makes the page load the user, and the stored risk profile name shows that
        // the load happened.
        FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateUserInfoRootEvent(null));
        Backend.await(() -> "稳健型".equals(storedUser().riskProfileName));
    }

    @Test
    public void newClientCompletesProfile() throws Exception {
        Activity tabs = mineTab();
        // An unknown phone number registers a new client, and the welcome dialog follows.
        tapLogin(typeSentCode(backend, tabs, "13900000009"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("恭喜您注册成为金酷用户，完善您的个人资料可获得更优质的理财师一对一服务！", shadowOf(dialog).getMessage().toString());
        // Its positive button opens PersonInfoActivity for the profile.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PersonInfoActivity info = Screens.next(tabs, PersonInfoActivity.class);
        Backend.await(() -> Screens.texts(info).contains("13900000009"));
        ((EditText) info.ll_form_rows.getChildAt(3)).setText("王芳");
        info.btn_form_submit.performClick();
        // Waits until the form has finished after the save reply. Idling then lets the tab show
        // the new name.
        Backend.await(info::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(tabs).contains("王芳"));
        // The server's copy of the client must hold the name typed on the form.
        assertEquals("王芳", backend.server.store().copy("clients", "id", storedUser().id).get("fullName").getAsString());
    }

    @Test
    public void dailySignIn() throws Exception {
        Activity tabs = signedInMineTab();
        tabs.findViewById(R.id.vToSignIn).performClick();
        SignInActivity signIn = Screens.next(tabs, SignInActivity.class);
        // Before submitting, the page shows the day as not signed with a 2-day run; after the
        // reply it shows signed with 3 days.
        Backend.await(() -> Screens.texts(signIn).containsAll(Arrays.asList("未签到", "2天")));
        signIn.btn_form_submit.performClick();
        Backend.await(() -> Screens.texts(signIn).containsAll(Arrays.asList("已签到", "3天")));
    }

    /**
     * Clicks the row, takes the next started activity, which must be
     * PersonFinanceSecretTopControlActivity, and idles the main looper so its content is built
     * before the page is returned.
     */
    static Activity tap(Activity tabs, int row) {
        tabs.findViewById(row).performClick();
        Activity page = Screens.next(tabs, PersonFinanceSecretTopControlActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * The cast to TextView covers EditText inputs too.
     */
    static void type(Activity page, int input, String text) {
        ((TextView) page.findViewById(input)).setText(text);
    }

    @Test
    public void reservationHistoryAndDetail() throws Exception {
        Activity history = tap(signedInMineTab(), R.id.fuction_reserve);
        ListView list = (ListView) history.findViewById(R.id.layout_ptoducts_listview);
        // Advances fake time 200 ms before polling. The list first holds 11 items with a load-more
        // footer, and reaches 12 with "已全部加载" (all loaded) after one more page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Backend.await(() -> list.getAdapter().getCount() == 11 && Screens.texts(history).contains("点击加载更多"));
        history.findViewById(R.id.load_more_operation).performClick();
        Backend.await(() -> Screens.texts(history).contains("已全部加载") && list.getAdapter().getCount() == 12);

        // Tapping the first item opens its detail, and tapping the detail's address opens the map.
        shadowOf(list).performItemClick(0);
        Activity detail = Screens.next(history, PersonFinanceSecretTopControlActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("新年资产配置", "陈静", "2025-01-15 14:00:00", "待确认")));
        detail.findViewById(R.id.layout_address).performClick();
        Screens.next(detail, MapViewActivity.class);
    }

    @Test
    public void reservationWithoutDateOrOfficeShowsInListAndDetail() throws Exception {
        // dated has only a created date, and undated has only a subject, with no date or office.
        ReserveInformationEntity dated = new ReserveInformationEntity();
        dated.createdDate = new Date();
        ReserveInformationEntity undated = new ReserveInformationEntity();
        undated.subject = "理财入门咨询";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Rendering position 1, the undated row, must complete without throwing.
        new ReserveInformationAdapter(host, Arrays.asList(dated, undated)).getView(1, null, new ListView(host));
        // The detail page receives the undated entity through the intent and must still show its
        // subject.
        Intent intent = new Intent().putExtra(RecevoryFragmentTest.INDEX, 113).putExtra("ReservationClientViewFragment_OPeration", undated);
        assertTrue(Screens.texts(Screens.open(PersonFinanceSecretTopControlActivity.class, intent)).contains("理财入门咨询"));
    }

    @Test
    public void calculatorEarning() throws Exception {
        Activity page = tap(mineTab(), R.id.fuction_calculator);
        TextView earning = (TextView) page.findViewById(R.id.text_earing);
        type(page, R.id.text_investamount, "10000");
        type(page, R.id.text_finance_tager, "6");
        // The earning is recomputed as each field changes. With no months entered it is 0.00.
        assertEquals("0.00", earning.getText().toString());
        type(page, R.id.text_cacl_month, "18");
        // 10000 at 6 % for 18 months gives 10000 × 0.06 × 18 / 12 = 900.00.
        assertEquals("900.00", earning.getText().toString());
        type(page, R.id.text_finance_tager, "4.5");
        // With the rate at 4.5 % it becomes 10000 × 0.045 × 1.5 = 675.00.
        assertEquals("675.00", earning.getText().toString());
    }

    @Test
    public void inviteByWeChatOrQq() throws Exception {
        Activity page = tap(mineTab(), R.id.fuction_invite);
        // The invite page shows the share link that the SMS body later ends with.
        assertTrue(Screens.texts(page).contains("http://t.cn/RLYb8yY"));
        // Neither sharing app is installed under Robolectric, so each button shows its
        // not-installed toast.
        page.findViewById(R.id.share_wechat_friend).performClick();
        awaitToast("未安装微信，无法分享");
        page.findViewById(R.id.share_qq).performClick();
        awaitToast("未安装QQ，无法分享");
    }

    /** The phone's address book. */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"李雷", "13900000001"});
            cursor.addRow(new Object[] {"韩梅梅", "13900000002"});
            return cursor;
        }

        /**
         * Only query is used. The other operations do nothing, and onCreate reports success.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void inviteContactsBySms() throws Exception {
        // Registering under the contacts authority routes the picker's queries to AddressBook, and
        // the granted READ_CONTACTS lets the picker read it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity page = tap(mineTab(), R.id.fuction_invite);
        page.findViewById(R.id.share_contacts).performClick();
        // The pick intent is peeked, not taken, so Screens.next can still open it and
        // receiveResult can match it.
        Intent pick = shadowOf(page).peekNextStartedActivityForResult().intent;
        ContactsListMultipleActivity contacts = Screens.next(page, ContactsListMultipleActivity.class);
        Backend.await(() -> Screens.texts(contacts).contains("韩梅梅\n13900000002"));
        // Selects the second contact, submits, and hands the contacts screen's result back to the
        // invite page by hand.
        shadowOf(contacts.lv_list).performItemClick(1);
        contacts.btn_form_submit.performClick();
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        Intent sms = shadowOf(page).getNextStartedActivity();
        // The SMS goes to the selected contact's number, and its body ends with the share link.
        assertEquals("smsto:13900000002", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith("http://t.cn/RLYb8yY"));
    }

    @Test
    public void myAdvisorsAndWarning() throws Exception {
        Activity tabs = signedInMineTab();
        tabs.findViewById(R.id.fuction_advisor).performClick();
        MyAdvisorsActivity advisors = Screens.next(tabs, MyAdvisorsActivity.class);
        // Each expected advisor text starts with this same advisor line followed by another
        // advisor's line.
        String chen = "陈静  十年银行理财经验，擅长家庭资产配置\n";
        Backend.await(() -> Screens.texts(advisors).containsAll(Arrays.asList("陈静\n北京市朝阳区建国路88号 现代城A座",
                chen + "刘洋  专注基金定投与养老规划", chen + "周敏  稳健理财，守护您的每一分钱")));
        assertTrue(Screens.texts(tap(tabs, R.id.fuction_warning)).contains("风险提示"));
    }

    @Test
    public void accountBankCardsAndPassword() throws Exception {
        Activity page = tap(signedInMineTab(), R.id.setting_account);
        // Each bank card is shown with its card type and the last four digits of its number.
        Backend.await(() -> Screens.texts(page).containsAll(Arrays.asList("招商银行", "储蓄卡(5678)", "工商银行", "信用卡(2233)")));
        // A wrong old password gets the "原密码不正确" (old password is wrong) toast. The right one
        // changes the password stored on the server.
        type(page, R.id.text_old_password, "000000");
        type(page, R.id.text_new_password, "abc123");
        page.findViewById(R.id.button_change_password).performClick();
        awaitToast("原密码不正确");
        type(page, R.id.text_old_password, "123456");
        page.findViewById(R.id.button_change_password).performClick();
        awaitToast("密码修改成功");
        assertEquals("abc123", backend.server.store().copy("clients", "id", 1001).get("loginPassword").getAsString());
    }

    @Test
    public void alertSettingIsKept() throws Exception {
        Activity tabs = signedInMineTab();
        // The first visit finds the alert on and turns it off. The second visit reopens the page
        // and must find it off, which shows the setting was kept.
        for (boolean on : new boolean[] {true, false}) {
            ViewGroup page = (ViewGroup) tap(tabs, R.id.setting_alert).findViewById(R.id.control_title).getParent();
            // The checkbox is the last child of the parent of the page's title.
            CheckBox alert = (CheckBox) page.getChildAt(page.getChildCount() - 1);
            assertEquals(on, alert.isChecked());
            alert.performClick();
        }
    }

    @Test
    public void personSettingFeedbackAndLogout() throws Exception {
        PersonFinanceSecretTabActivity tabs = signedInMineTab();
        Activity page = tap(tabs, R.id.setting_person);
        // The personal page shows the signed-in client's name, account and city.
        assertTrue(Screens.texts(page).contains("姓名：张伟\n账号：13800000001\n城市：北京"));
        type(page, R.id.text_comment, "希望增加定投提醒");
        page.findViewById(R.id.button_comment).performClick();
        awaitToast("感谢您的反馈");
        // The feedback must be the first comment in the server store.
        assertEquals("希望增加定投提醒", backend.server.store().copy("comments").get(0).getAsJsonObject().get("content").getAsString());

        // Logout finishes the page and swaps the mine tab to UserNoLoginFragment. The home tab
        // switches to UI2_HomePageNoLoginFragment, and the local user table is emptied.
        page.findViewById(R.id.button_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing() && mine(tabs) instanceof UserNoLoginFragment);
        tabs.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("PersonFinanceSecretTabActivity.tab0") instanceof UI2_HomePageNoLoginFragment);
        assertTrue(FinanceSecretApplication.getMainSqlService().openConnect().getUserModelDao().loadAll().isEmpty());
    }
}
