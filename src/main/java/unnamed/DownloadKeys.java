package unnamed;

import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;

/**
 * Keys and small helpers shared by the pages: the key of the app's upgrade downloads, the user
 * type the requests send, and null-safe text setting.
 */
public class DownloadKeys {

    private static final String REQUEST_KEY = "cn.com.dalrelix.chimoap.upgrade";

    /**
     * The key that the app's upgrade downloads carry in their broadcasts.
     */
    public static String getRequestKey() {
        return REQUEST_KEY;
    }

    /**
     * The edition's description: "planner" or "person".
     */
    public static String getUserType() {
        return FinanceSecretApplication.getmApplication().getCurrentPlatform().getDescrible();
    }

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public static void showText(TextView view, String text) {
        setText(view, text);
    }
}
