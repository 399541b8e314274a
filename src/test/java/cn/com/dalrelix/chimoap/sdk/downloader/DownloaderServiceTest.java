/*
 * Robolectric tests of DownloaderService that start it on an upgrade file served by the Backend
 * rule's server. The download helper registers a broadcast receiver for the service's action,
 * which logs each broadcast's status and the text of the notification with id 928. It also
 * registers this test on the app's event bus to catch the success event. It then starts the
 * service and waits for status 2 or 3 before unregistering, and the tests compare the recorded
 * texts, the saved file and the event.
 */
package cn.com.dalrelix.chimoap.sdk.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateApkSuccessRootEvent;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.DownloadKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloaderServiceTest {

    @Rule
    public Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The service saves the download here; each test checks this file's length or absence
     * afterwards.
     */
    private final File apk = new File(app.getCacheDir(), "upgrade/JinKuPersonal.apk");
    /** What the upgrade notification showed after each broadcast, and the statuses broadcast. */
    private final List<String> shown = new ArrayList<>();
    private final List<Integer> statuses = new ArrayList<>();
    /**
     * Stays null unless the app's event bus delivers a success event while this test is
     * registered.
     */
    private UpdateApkSuccessRootEvent success;

    /**
     * The event bus calls this only while download has this test registered.
     */
    public void onEventMainThread(UpdateApkSuccessRootEvent event) {
        success = event;
    }

    /** Downloads as the app's upgrade does, under the key the app's receiver listens for. */
    private void download(String query, String key) throws Exception {
        // registered after the app's receiver, so it reads the notification the app just showed
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is recorded for a broadcast that has no status extra.
                statuses.add(intent.getIntExtra("status", -1));
                Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(928);
                // Records the notification's text, or its title when it has no text, or null when
                // no notification 928 is showing; a final null means the notification was never
                // shown.
                CharSequence text = n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT);
                shown.add(n == null ? null : String.valueOf(text != null ? text : n.extras.getCharSequence(Notification.EXTRA_TITLE)));
            }
        }, new IntentFilter(DownloaderService.getActionBroadcast()));
        RootApplication.getRootApplication().getEventBus().register(this);
        Intent intent = new Intent(app, DownloaderService.class)
                .putExtra("downloader_url", backend.server.baseUrl() + "/api/AppUpgrade/DownloadApk" + query)
                .putExtra("downloader_save_path", apk.getPath())
                .putExtra("action.request.downloader.param", key);
        // startCommand hands the intent to the service's onStartCommand; the test then waits for a
        // status of 2 or 3, which it treats as the end of the download.
        Robolectric.buildService(DownloaderService.class, intent).create().startCommand(0, 1);
        Backend.await(() -> statuses.contains(2) || statuses.contains(3));
        // Unregistered so the event bus keeps no reference to this test instance after the
        // download.
        RootApplication.getRootApplication().getEventBus().unregister(this);
    }

    @Test
    public void downloadShowsItsProgressThenCompletionAndTellsWhereTheFileLies() throws Exception {
        // The version query names a file the server can send, and the key is the one the app's
        // receiver listens for.
        download("?version=2.1", DownloadKeys.getRequestKey());

        assertEquals("新版本开始下载了！", shown.get(0));
        // The first progress text must carry a single-digit percent such as 5%, since \d matches
        // exactly one digit.
        assertTrue(shown.get(1).matches("正在下载新版本：\\d%"));
        // The last two texts must be the 100% progress and then the completed message.
        assertEquals("正在下载新版本：100%", shown.get(shown.size() - 2));
        assertEquals("新版本已经下载完成！", shown.get(shown.size() - 1));
        // The saved file must hold every byte the server sent, and the success event must point to
        // that file.
        assertEquals(102400, apk.length());
        assertEquals(apk.getPath(), success.savePath);
    }

    @Test
    public void failedDownloadShowsTheFailureAndDeletesItsFile() throws Exception {
        // A file already in place lets the test see that a failed download deletes it.
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        // Without a version query the download ends in failure.
        download("", DownloadKeys.getRequestKey());

        assertEquals("更新失败！", shown.get(shown.size() - 1));
        assertFalse(apk.exists());
        assertNull(success);
    }

    @Test
    public void downloadUnderAnotherKeyShowsNothing() throws Exception {
        // Under a key the app's receiver does not listen for, the file still downloads, but no
        // notification shows and no success event arrives.
        download("?version=2.1", "another.app");

        assertEquals(102400, apk.length());
        assertNull(shown.get(shown.size() - 1));
        assertNull(success);
    }
}
