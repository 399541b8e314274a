package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The notifications of the app's upgrade download; tapping one opens the app.
 */
public class UpgradeDownloader extends NotificationHelper {

    private final Context context;

    public UpgradeDownloader(Context context, int notificationId) {
        super(context, notificationId);
        this.context = context;
    }

    @Override
    public PendingIntent createContentIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
