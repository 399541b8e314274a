package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHeadProtraitRootEvent;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import de.greenrobot.dao.db.DaoSession;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrClassicFrameLayout;

/**
 * Keys and small helpers shared by the pages: the key of the app's upgrade downloads, the user
 * type the requests send, null-safe text setting and the end of a pull to refresh.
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

    /**
     * Shows the text, or "--" when the server gave none.
     */
    public static void setTextSafely(TextView view, String text) {
        setText(view, StringHelper.isValid(text) ? text : "--");
    }

    /**
     * Shows the text, or a blank when there is none, so the row keeps its height.
     */
    public static void setTextWithBlankString(TextView view, String text) {
        setText(view, StringHelper.isNotEmpty(text) ? text : " ");
    }

    public static void setTextValue(TextView view, String text) {
        setText(view, text);
    }

    /**
     * Ignores further taps on the view for half a second, so one tap starts one request.
     */
    public static void onViewClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }

    public static void stopRefresh(PtrClassicFrameLayout frame) {
        if (frame != null && frame.isRefreshing()) {
            frame.refreshComplete();
        }
    }

    /**
     * Keeps the stored signed-in user in step with a change an event tells of (a new portrait), so
     * that the next start restores it as it is now.
     */
    public static void update(RootEvent event) {
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (user == null || user.id == null) {
            return;
        }
        if (event instanceof UpdateHeadProtraitRootEvent) {
            user.headImageUrl = ((UpdateHeadProtraitRootEvent) event).userheadUrl;
        }
        DaoSession session = FinanceSecretApplication.getMainSqlService().openConnect();
        FinanceSecretApplication.updateUserModel(user, session);
        FinanceSecretApplication.getMainSqlService().closeConnect();
    }
}
