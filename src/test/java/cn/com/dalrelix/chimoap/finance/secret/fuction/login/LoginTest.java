/*
 * Robolectric tests that sign a user in through the app's login screens against the Backend rule's
 * server, then check the role, toasts, stored user and remembered credentials. The static helpers
 * build on one another: mineTab opens the start activity, follows it to the tab activity and
 * selects the mine tab. From that tab, typeSentCode and tapLogin drive the code login, while
 * signedInMineTab calls the login receiver directly. Work the app does off the main thread is
 * waited for with Backend.await, and the main looper is then idled so posted UI work runs before
 * the assertions.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretStartActivity;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuPersonal.fragment.UserFragment;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.UserLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.LoginResponseListener;
import unnamed.SpHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit makes a new LoginTest for each test, so each test gets its own Backend; typeSentCode
     * takes it as an argument because a static helper cannot read this field.
     */
    @Rule
    public Backend backend = new Backend();

    /** The app started as a user starts it, on its mine tab. */
    public static PersonFinanceSecretTabActivity mineTab() throws Exception {
        // Written to the app config before the start activity opens, so the start screen sees
        // isFirstRun as false; Screens.next then expects the tab activity as the next screen.
        FinanceSecretApplication.getmApplication().getConfig().put("isFirstRun", false);
        PersonFinanceSecretStartActivity start = Screens.open(PersonFinanceSecretStartActivity.class, new Intent(Intent.ACTION_MAIN));
        PersonFinanceSecretTabActivity tabs = Screens.next(start, PersonFinanceSecretTabActivity.class);
        tabs.findViewById(R.id.tab_mine).performClick();
        // The tab click may post its fragment change to the main looper; idling runs it, so
        // mine(tabs) can find the fragment once this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /** The mine tab with client 1001 signed in through the calls the login screens make. */
    public static PersonFinanceSecretTabActivity signedInMineTab() throws Exception {
        PersonFinanceSecretTabActivity tabs = mineTab();
        CommonSender sender = new CommonSender();
        sender.setParam("loginName", "13800000001");
        sender.setParam("loginPassword", "123456");
        BeanRequest<CommonSender> request = new BeanRequest<>(sender);
        // The request carries the device fingerprint as its code, as the login screens send it.
        request.code = RootApplication.getFingerPrint();
        new UserLoginedNetRecevier().netUserLogin(tabs, request, new LoginResponseListener(tabs, "13800000001", "123456", null, null, false));
        // The login answer arrives asynchronously, so this polls until the role is no longer
        // UNLOGIN, which is how a completed sign-in shows here; the looper is then idled so UI
        // updates posted by the listener have run.
        Backend.await(() -> jole() != Jole.UNLOGIN);
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /**
     * Finds the mine tab's fragment by its tag; findFragmentByTag gives null if no fragment has
     * that tag yet.
     */
    public static Fragment mine(PersonFinanceSecretTabActivity tabs) {
        return tabs.getSupportFragmentManager().findFragmentByTag("PersonFinanceSecretTabActivity.tab3");
    }

    /**
     * The application's current role; UNLOGIN is the guest state the tests expect after a refused
     * login.
     */
    static Jole jole() {
        return FinanceSecretApplication.getmApplication().getJoleControlModel().jole;
    }

    /**
     * Polls until the latest toast has exactly this text; calling equals on text means that no
     * toast yet (null) just counts as not yet.
     */
    public static void awaitToast(String text) throws Exception {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the mine tab's login header, has a code sent to the mobile and types it in. */
    public static LoginByVerifyCodeActivity typeSentCode(Backend backend, Activity tabs, String mobile) throws Exception {
        tabs.findViewById(R.id.headportrait_login).performClick();
        LoginByVerifyCodeActivity login = Screens.next(tabs, LoginByVerifyCodeActivity.class);
        login.et_login_mobile.setText(mobile);
        login.findViewById(R.id.btn_get_verify_code).performClick();
        // The code is requested asynchronously, so this waits for the sent toast before asking the
        // server for the code it recorded for the mobile.
        awaitToast("验证码已发送");
        // The code is read from the server's record rather than guessed, and is typed but not
        // submitted, so a caller can try a wrong code first.
        login.et_login_verify_code.setText(backend.server.sentVerifyCode(mobile));
        return login;
    }

    public static void tapLogin(LoginByVerifyCodeActivity login) throws Exception {
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the code login activity, so isFinishing is the signal
        // awaited.
        Backend.await(login::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsCodeSignsIn() throws Exception {
        PersonFinanceSecretTabActivity tabs = mineTab();
        LoginByVerifyCodeActivity login = typeSentCode(backend, tabs, "13800000001");
        String code = login.et_login_verify_code.getText().toString();
        // Types a code sure to differ from the sent one: a sent "000000" gets "111111", and any
        // other sent code gets "000000".
        login.et_login_verify_code.setText("000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("验证码错误");
        // The refused code must leave the app as a guest.
        assertEquals(Jole.UNLOGIN, jole());
        // Puts the sent code back in the same activity and signs in with it.
        login.et_login_verify_code.setText(code);
        tapLogin(login);
        // The signed-in user's record is read from the app's local database; the test takes the
        // first stored user to be that user.
        assertEquals("张伟", FinanceSecretApplication.getMainSqlService().openConnect().getUserModelDao().loadAll().get(0).fullName);
        // After sign-in the mine tab must hold UserFragment, and the user's name must be among the
        // tab activity's texts.
        assertTrue(mine(tabs) instanceof UserFragment);
        assertTrue(Screens.texts(tabs).contains("张伟"));
    }

    @Test
    public void passwordSignInRemembersAndUploadsGuestReports() throws Exception {
        SpHelper config = FinanceSecretApplication.getmApplication().getConfig();
        // Seeds the config with questionnaire answers and a financial check, as a guest would
        // leave them before any login, in the JSON shape the app reads.
        config.put("ClientReviewsEntity", "{\"clientReviewsAnswersEntityList\":[{\"questionId\":1,\"answer\":\"A\"},"
                + "{\"questionId\":2,\"answer\":\"A\"},{\"questionId\":3,\"answer\":\"A\"},{\"questionId\":4,\"answer\":\"A\"}]}");
        config.put("FinaceExminaAllInfoEntity", "{\"financialData\":{\"monthlyIncome\":20000,\"monthlyExpense\":8000,"
                + "\"totalAssets\":500000,\"totalDebts\":100000}}");
        // Counts the stored examinations first, so the wait below can tell that a new one was
        // uploaded.
        int checks = backend.server.store().copy("examinations").size();
        LoginActivity login = Screens.open(LoginActivity.class, new Intent());
        login.et_login_name.setText("13800000001");
        login.et_login_password.setText("123456");
        // Remember password is checked before the tap, so a later login screen fills both fields.
        login.cb_remember_password.setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // Waits until both uploads have landed: the examination count has grown, and the risk
        // review stored for client 1001 has risk profile C1.
        Backend.await(() -> backend.server.store().copy("examinations").size() > checks
                && "C1".equals(backend.server.store().copy("riskReviews", "clientId", 1001).get("riskProfile").getAsString()));
        // Requires that the login screen then opened the tab activity.
        Screens.next(login, PersonFinanceSecretTabActivity.class);

        // A fresh login screen must come up with the remembered name and password already filled
        // in.
        LoginActivity again = Screens.open(LoginActivity.class, new Intent());
        assertEquals("13800000001", again.et_login_name.getText().toString());
        assertEquals("123456", again.et_login_password.getText().toString());
    }

    @Test
    public void wrongPasswordLeavesAGuest() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, new Intent());
        login.et_login_name.setText("13800000001");
        // One digit short of the password the other tests sign in with.
        login.et_login_password.setText("12345");
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("用户名或密码错误");
        assertEquals(Jole.UNLOGIN, jole());
        // A refused login keeps the login screen open.
        assertFalse(login.isFinishing());
    }
}
