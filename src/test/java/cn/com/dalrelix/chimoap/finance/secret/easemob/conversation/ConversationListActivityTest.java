/*
 * Tests the conversation list as it opens from a chat notification. receive builds a text as an
 * adviser's app sends it: a JSON entity wrapped in BeanRequest and URL-encoded as the message
 * body. The setup clears every conversation, signs in, receives one message and starts the app
 * with a notification start object; the start screen leads through the tab screen to
 * ConversationListActivity. The tests check row order and unread counts, opening a chat, and
 * deleting a conversation.
 */
package cn.com.dalrelix.chimoap.finance.secret.easemob.conversation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;
import java.util.Arrays;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.Users;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretStartActivity;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.easemob.chat.EasemoChatActivity;
import cn.com.dalrelix.chimoap.finance.secret.easemob.user.EaseNotifierStartAppEventObject;
import cn.com.dalrelix.chimoap.finance.secret.entity.StartAppEventParams;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.sdk.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationListActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Reached through the start and tab screens, as a notification launch reaches it.
     */
    private ConversationListActivity screen;
    private ListView list;

    /** An adviser's text as his app sends it: the JSON payload with his name, URL-encoded. */
    private static void receive(String from, String name, String content) throws Exception {
        // The type is set to Text, so the list shows content as the message and userName as the
        // row's name.
        EasemobConversionTextEntity text = new EasemobConversionTextEntity();
        text.content = content;
        text.type = EasemobConversionTextType.Text.getType();
        text.userName = name;
        // The entity goes through GsonFormat's shared Gson inside a BeanRequest and is then
        // URL-encoded, so the receiving side must decode it before it can parse the JSON.
        String body = URLEncoder.encode(GsonFormat.getGsonInstance().toJson(new BeanRequest<>(text)), "UTF-8");
        EMClient.getInstance().chatManager().receiveMessage(from, new EMTextMessageBody(body));
    }

    /** 张伟 has a message from 陈静 and starts the app from its chat notification. */
    @Before
    public void openFromTheChatNotification() throws Exception {
        EMClient.getInstance().chatManager().getAllConversations().clear();
        Users.signIn("13800000001", "123456");
        receive("advisor101", "陈静", "您好，方案已更新");
        // isFirstRun is put as false in the config before the start screen opens.
        FinanceSecretApplication.getmApplication().getConfig().put("isFirstRun", false);
        PersonFinanceSecretStartActivity start = Screens.open(PersonFinanceSecretStartActivity.class,
                new Intent().putExtra(StartAppEventParams.instanceStartParams, new EaseNotifierStartAppEventObject()));
        // The start screen opens the tab screen, which opens the conversation list, so each hop is
        // taken with Screens.next.
        screen = Screens.next(Screens.next(start, PersonFinanceSecretTabActivity.class), ConversationListActivity.class);
        list = (ListView) screen.findViewById(R.id.list);
    }

    private String texts(int row) {
        // Joins name, last message and unread count with spaces, for example "陈静 您好，方案已更新 1".
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText() + " "
                + ((TextView) list.getChildAt(row).findViewById(R.id.message)).getText() + " "
                + ((TextView) list.getChildAt(row).findViewById(R.id.num)).getText();
    }

    @Test
    public void showsTheConversationsNewestFirstAndRefreshesWhenAMessageArrives() throws Exception {
        assertEquals("陈静 您好，方案已更新 1", texts(0));

        // A plain body without the encoded payload carries no name, so its row shows "投资者".
        EMClient.getInstance().chatManager().receiveMessage("advisor102", new EMTextMessageBody("在吗"));
        // A second message from advisor101 raises its unread count to 2 and puts it back on top.
        receive("advisor101", "陈静", "有空请查看");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("陈静 有空请查看 2", "投资者 在吗 1"), Arrays.asList(texts(0), texts(1)));
    }

    @Test
    public void tapOpensTheChatOnceTheServerHasDroppedItsNotices() throws Exception {
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The chat opens only after a server call returns, so the test waits until an activity has
        // been started.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        EasemoChatActivity chat = Screens.next(screen, EasemoChatActivity.class);

        assertEquals("advisor101", chat.getIntent().getStringExtra("userId"));
        assertEquals("陈静", chat.getTitle().toString());
        // Opening the chat must also remove this adviser from the server's stored chat notices.
        assertFalse(backend.server.store().copy("chatNotices").toString().contains("advisor101"));
    }

    @Test
    public void longPressDeletesTheConversationOnceConfirmed() throws Exception {
        // The long-click listener is called directly with row 0, which opens the confirm dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("删除该消息", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, list.getAdapter().getCount());
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey("advisor101"));
        // With no conversation left, the first text on screen is the empty-list notice.
        assertEquals("暂无会话", Screens.texts(screen).get(0));
    }
}
