package cn.com.dalrelix.chimoap.sdk.downloader;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file and reports its progress by broadcast. It is started with the extras
 * "downloader_url" (the file), "downloader_save_path" (where it is written) and
 * "action.request.downloader.param" (the starter's key, handed back in every broadcast so that the
 * starter knows its own downloads). Each broadcast carries the same three extras and "status": 0
 * started, 1 progress with "currentsize" and "totalsize" in bytes (the total is -1 when the server
 * does not tell it), 2 complete, 3 failed. Downloads run one after another.
 */
public class DownloaderService extends IntentService {

    private static final String ACTION_BROADCAST = "cn.com.dalrelix.chimoap.sdk.downloader.ACTION_BROADCAST";

    public DownloaderService() {
        super("DownloaderService");
    }

    /**
     * The action of the broadcasts that tell a download's status.
     */
    public static String getActionBroadcast() {
        return ACTION_BROADCAST;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        long current = 0;
        long total = -1;
        broadcast(intent, 0, current, total);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra("downloader_url")).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                total = connection.getContentLength();
                File file = new File(intent.getStringExtra("downloader_save_path"));
                file.getParentFile().mkdirs();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long shown = -1;
                    for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                        out.write(buffer, 0, read);
                        current += read;
                        // one broadcast per whole percent; per read when the total is not known
                        long percent = total > 0 ? current * 100 / total : current;
                        if (percent != shown) {
                            shown = percent;
                            broadcast(intent, 1, current, total);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
            broadcast(intent, 2, current, total);
        } catch (IOException e) {
            broadcast(intent, 3, current, total);
        }
    }

    private void broadcast(Intent request, int status, long current, long total) {
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra("action.request.downloader.param", request.getStringExtra("action.request.downloader.param"));
        intent.putExtra("downloader_url", request.getStringExtra("downloader_url"));
        intent.putExtra("downloader_save_path", request.getStringExtra("downloader_save_path"));
        intent.putExtra("status", status);
        intent.putExtra("currentsize", current);
        intent.putExtra("totalsize", total);
        sendBroadcast(intent);
    }
}
