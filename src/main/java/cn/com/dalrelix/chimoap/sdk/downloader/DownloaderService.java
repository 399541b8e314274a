package cn.com.dalrelix.chimoap.sdk.downloader;

/**
 * Downloads a file and reports its progress by broadcast.
 */
public class DownloaderService {

    private static final String ACTION_BROADCAST = "cn.com.dalrelix.chimoap.sdk.downloader.ACTION_BROADCAST";

    /**
     * The action of the broadcasts that tell a download's status.
     */
    public static String getActionBroadcast() {
        return ACTION_BROADCAST;
    }
}
