/*
 * Tests replying to invitations in the message centre. open takes the centre that the tab screen
 * started, waits until the given invitation text is shown, and returns its list. One test reaches
 * the centre from the home message button, agrees and enters a name in the dialog. The other sends
 * a notice push to the running start activity and refuses. Each test checks the reply stored by
 * the test server, and agreeing also updates the client record and the signed-in user's full name.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.Users;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretStartActivity;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.StartAppEventParams;
import cn.com.dalrelix.chimoap.finance.secret.fuction.push.StartAppParams;

import static org.junit.Assert.assertEquals;

/**
 * The message centre (FuctionsFinanceSecretSecondControlActivity 3130): the push messages and their
 * replies.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageFragmentTest {

    /**
     * Public so JUnit can apply it; its server's store holds the replies the tests check.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by open and used by the tests' waits on the centre's texts.
     */
    private FuctionsFinanceSecretSecondControlActivity centre;

    /** Opens the message centre the tab screen opened, once it shows the message. */
    private ListView open(PersonFinanceSecretTabActivity tabs, String title) throws Exception {
        // The centre loads its messages from the server, so the wait for the title comes before
        // the list is returned.
        centre = Screens.next(tabs, FuctionsFinanceSecretSecondControlActivity.class);
        Backend.await(() -> Screens.texts(centre).contains(title));
        return (ListView) centre.findViewById(R.id.control_list);
    }

    @Test
    public void agreeingFromTheHomeMessageButtonAsksTheNameFirst() throws Exception {
        PersonFinanceSecretTabActivity tabs = Users.signIn("13800000003", "888888");
        tabs.findViewById(R.id.vMessage).performClick();
        ListView list = open(tabs, "赵磊邀请您成为他的客户");

        list.getChildAt(0).findViewById(R.id.bt_agree).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) ((ShadowAlertDialog) Shadow.extract(dialog)).getView()).setText("王芳");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> Screens.texts(centre).contains("已同意"));

        // Message 505 is the invitation answered here; "Y" marks agreement, sent with the name
        // typed.
        JsonObject reply = backend.server.store().copy("pushMessages", "messageId", 505);
        assertEquals("Y", reply.get("type").getAsString());
        assertEquals("王芳", reply.get("replyUserName").getAsString());
        // Agreeing also stores the name on client 1003 and on the signed-in user kept by the app.
        assertEquals("王芳", backend.server.store().copy("clients", "id", 1003).get("fullName").getAsString());
        assertEquals("王芳", FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().fullName);
    }

    @Test
    public void pushNotificationToTheRunningAppOpensTheMessagesToRefuse() throws Exception {
        Users.signIn("13800000001", "123456");
        FinanceSecretApplication.getmApplication().getConfig().put("isFirstRun", false);
        ActivityController<PersonFinanceSecretStartActivity> start = Robolectric.buildActivity(PersonFinanceSecretStartActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup();
        // The tab screen that the first launch starts is taken here, so the next Screens.next gets
        // the one the push opens.
        Screens.next(start.get(), PersonFinanceSecretTabActivity.class);
        StartAppParams push = new StartAppParams();
        push.goNotice = true;
        // A push delivered to the running start activity goes through newIntent; goNotice asks it
        // to open the messages.
        start.newIntent(new Intent().putExtra(StartAppEventParams.instanceStartParams, push));
        ListView list = open(Screens.next(start.get(), PersonFinanceSecretTabActivity.class), "刘洋邀请您成为他的客户");

        // Row 1 holds the second invitation, message 502.
        list.getChildAt(1).findViewById(R.id.bt_refuse).performClick();
        Backend.await(() -> Screens.texts(centre).contains("已拒绝"));

        JsonObject reply = backend.server.store().copy("pushMessages", "messageId", 502);
        assertEquals("N", reply.get("type").getAsString());
        // Refusing asks for no name; the reply carries the signed-in user's name, 张伟, with type
        // "N".
        assertEquals("张伟", reply.get("replyUserName").getAsString());
    }
}
