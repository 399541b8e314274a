package cn.com.dalrelix.JinKuPersonal;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.dalrelix.chimoap.finance.secret.widget.adapt.SelectBankSortAdapter;
import cn.com.dalrelix.chimoap.finance.secret.widget.adapt.SelectCitySortAdapter;
import cn.com.dalrelix.chimoap.sdk.downloader.DownloaderService;
import unnamed.DownloadKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonFinanceSecretApplicationTest {

    @BeforeClass
    public static void setShareId() {
        System.setProperty("com.chimoap.app.wx.share.appid", "wx-app-id");
    }

    @Test
    public void startReadsShareIdsListensForDownloadsAndPreloadsSortLists() throws Exception {
        PersonFinanceSecretApplication app = (PersonFinanceSecretApplication) RuntimeEnvironment.getApplication();
        assertSame(app, PersonFinanceSecretApplication.getInstance());
        assertEquals("wx-app-id", app.getWxApiId());
        assertEquals("null", app.getQQApiId());

        Intent progress = new Intent(DownloaderService.getActionBroadcast())
                .putExtra("action.request.downloader.param", DownloadKeys.getRequestKey())
                .putExtra("status", 1).putExtra("currentsize", 512L).putExtra("totalsize", 2048L);
        app.sendBroadcast(progress);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(928);
        assertEquals("正在下载新版本：25%", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        app.sendBroadcast(progress.putExtra("currentsize", 4096L));
        shadowOf(Looper.getMainLooper()).idle();
        shown = shadowOf(manager).getNotification(928);
        assertEquals("正在下载新版本：100%", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Backend.await(() -> SelectCitySortAdapter.selectCurerntDatas() != null && SelectBankSortAdapter.selectCurerntDatas() != null);
        assertEquals("北京", SelectCitySortAdapter.selectCurerntDatas().get(0).cityName);
        assertEquals(9, SelectBankSortAdapter.selectCurerntDatas().size());
    }
}
