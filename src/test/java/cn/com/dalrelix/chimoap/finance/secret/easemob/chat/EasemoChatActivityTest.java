/*
 * Tests the chat screen with an adviser who has already sent a voice message. The setup clears
 * every conversation, signs in, registers the clip's playback info with ShadowMediaPlayer,
 * receives the message and opens the chat for advisor101. One test sends a text and switches to
 * voice input; the other plays and stops the clip by tapping its bubble.
 */
package cn.com.dalrelix.chimoap.finance.secret.easemob.chat;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVoiceMessageBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.Users;
import cn.com.dalrelix.chimoap.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.chimoap.sdk.R;
import unnamed.EasemobTextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EasemoChatActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Opened anew before each test, so every test starts with the voice message as the only row.
     */
    private EasemoChatActivity chat;
    private ListView list;

    /** 张伟 opens his chat with an adviser who sent him a 3-second voice message. */
    @Before
    public void openChatWithAVoiceMessage() throws Exception {
        // Conversations from earlier tests are cleared, so the list holds only this adviser's
        // message.
        EMClient.getInstance().chatManager().getAllConversations().clear();
        Users.signIn("13800000001", "123456");
        File clip = File.createTempFile("clip", ".amr");
        // ShadowMediaPlayer can only prepare a path it has media info for; here that is 3000 ms
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The body's length of 3 seconds is what the bubble shows as 3".
        EMClient.getInstance().chatManager().receiveMessage("advisor101", new EMVoiceMessageBody(clip, 3));
        chat = Screens.open(EasemoChatActivity.class, new Intent().putExtra("userId", "advisor101"));
        list = (ListView) chat.findViewById(R.id.list);
    }

    @Test
    public void sendingATextPutsItInTheConversation() throws Exception {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("好的，谢谢");
        chat.findViewById(R.id.btn_send).performClick();
        // The list is refreshed through posted work, so the looper runs before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Screens.texts(chat).containsAll(Arrays.asList("3\"", "好的，谢谢")));
        EasemobConversionTextEntity sent = EasemobTextMessage.fromMessage(
                EMClient.getInstance().chatManager().getConversation("advisor101").getLastMessage()).textEntity;
        // The sent payload carries the sender's own name, here the signed-in 张伟.
        assertEquals("好的，谢谢 张伟", sent.content + " " + sent.userName);

        // Switching to voice mode shows the hold-to-talk button and hides the text field.
        chat.findViewById(R.id.btn_set_mode).performClick();
        assertTrue(Screens.texts(chat).contains("按住 说话"));
        assertFalse(chat.findViewById(R.id.et_sendmessage).isShown());
    }

    @Test
    public void tappingTheVoiceBubblePlaysTheClipAndTappingAgainStopsIt() throws Exception {
        // Lays out the list, so row 0 exists before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.bubble).performClick();
        ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.iv_voice);
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());

        list.getChildAt(0).findViewById(R.id.bubble).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read again after the looper runs, because the row may be rebound with a new view.
        icon = (ImageView) list.getChildAt(0).findViewById(R.id.iv_voice);
        assertFalse(icon.getDrawable() instanceof AnimationDrawable);
    }
}
