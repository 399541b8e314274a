/*
 * Base class for notifications about downloading a new app version. Each show method builds a
 * fresh builder through createBuilder(), uses the subclass's content intent or falls back to an
 * empty-intent PendingIntent, and posts under the same notificationId. As a result, start,
 * progress, failure and completion replace one another in one notification slot. On Android O and
 * later, createBuilder() first registers a silent "default" channel with high importance.
 * cancelAll() removes every notification of the app, not only this one.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.com.dalrelix.chimoap.sdk.R;

public abstract class NotificationHelper {

    private Context context;
    public NotificationManager notificationManager;    // 通知管理器
    /**
     * Every show method posts under this id, which is why each call replaces the previous
     * notification instead of adding a new one.
     */
    public int notificationId = 0;                          // 通知ID

    public NotificationHelper(Context context, int notificationId) {
        this.context = context;
        this.notificationId = notificationId;
        // 初始化通知管理器
        initNotificationManager();
    }

    /**
     * 初始化通知管理器
     */
    private void initNotificationManager() {
        // Runs from the constructor, so the context must be non-null and usable when the helper is
        // created.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private NotificationCompat.Builder createBuilder() {
        NotificationCompat.Builder builder;
        // From Android O a builder needs a channel id, so the channel is created before every
        // build; each call registers it again under the same id "default".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "default";
            String name = "系统";
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            //设置开启指示灯，如果设备有的话。
            channel.enableLights(true);
            //设置是否应在锁定屏幕上显示此频道的通知
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            //设置指示灯颜色
            channel.setLightColor(Color.RED);
            //设置是否显示角标
            channel.setShowBadge(true);
            // The channel may bypass Do Not Disturb, while vibration and sound are switched off so
            // repeated progress updates stay silent.
            channel.setBypassDnd(true);
            channel.setVibrationPattern(null);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.getAudioAttributes();
            channel.getGroup();
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, id);
        } else {
            // Before Android O the builder is created without a channel id.
            builder = new NotificationCompat.Builder(context);
        }
        // Only-alert-once together with the shared id keeps repeated updates from alerting again
        // while the notification is already showing.
        builder.setSmallIcon(R.drawable.ic_load_icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)        //触摸时自动取消
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOnlyAlertOnce(true)
                .setVibrate(null)
                .setSound(null)
                .setAutoCancel(true);
        // Notification visibility exists only from Lollipop, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        return builder;
    }

    /**
     * 展示开始下载的通知
     */
    public void showStart() {
        // 通知跳转的Intent对象
        PendingIntent contentIntent = createContentIntent();
        // A null from the subclass falls back to a PendingIntent for an empty Intent with flags 0.
        if (contentIntent == null) {
            contentIntent = createPendingIntent(0);
        }

        NotificationCompat.Builder builder = createBuilder();
        // 设置Notification的ContentTitle内容，即通知栏标题
        builder.setContentTitle("通知：")
                // 设置Notification的ContentText内容，即通知栏内容
                .setContentText("新版本开始下载了！")
                .setWhen(System.currentTimeMillis());
        // 设置通知的内容
        builder.setContentIntent(contentIntent);
        //satusbar显示
        builder.setTicker("新版本开始下载了！");
        Notification notification = builder.build();      // 构建通知
        // The ticker text is also set directly on the built Notification, next to the builder's
        // setTicker.
        notification.tickerText = "新版本开始下载了！";
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 展示下载正在进行的通知
     *
     * @param percent 下载进度  0 ~ 100
     */
    public void showProgress(int percent) {
        // 通知跳转的Intent对象
        PendingIntent contentIntent = createContentIntent();
        if (contentIntent == null) {
            contentIntent = createPendingIntent(0);
        }

        NotificationCompat.Builder builder = createBuilder();
        // 下载进度在标题中以百分比显示
        builder.setContentTitle("正在下载新版本：" + percent + "%")
                // 设置通知发生的时间
                .setWhen(System.currentTimeMillis());
        // 更新下载进度
        builder.setProgress(100, percent, false);
        // 将PendingIntent对象设置给系统
        builder.setContentIntent(contentIntent);
        // 构建通知
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 展示下载失败的通知
     */
    public void showFailure() {
        // 通知跳转的Intent对象
        PendingIntent contentIntent = createContentIntent();
        if (contentIntent == null) {
            contentIntent = createPendingIntent(0);
        }

        NotificationCompat.Builder builder = createBuilder();
        // 在通知栏显示下载失败的通知
        builder.setContentTitle("通知：")
                .setContentText("更新失败！")
                .setWhen(System.currentTimeMillis());
        // 设置通知的内容
        builder.setContentIntent(contentIntent);

        // 构建通知
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 展示下载完成的通知
     */
    public void showComplete() {
        // 通知跳转的Intent对象
        PendingIntent contentIntent = createContentIntent();
        if (contentIntent == null) {
            contentIntent = createPendingIntent(0);
        }

        NotificationCompat.Builder builder = createBuilder();
        // 在通知栏显示下载完成的通知
        builder.setContentTitle("通知：")
                .setContentText("新版本已经下载完成！")
                .setWhen(System.currentTimeMillis());
        // 设置通知的内容
        builder.setContentIntent(contentIntent);
        // 构建通知
        Notification notification = builder.build();
        // 通知用户更新完成
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 通知栏点击事件触发的Intent对象
     * 由子类实现通知的界面跳转事件
     *
     * @return PendingIntent
     */
    public abstract PendingIntent createContentIntent();

    /**
     * 创建自定义的PendingIntent实例
     */
    public PendingIntent createPendingIntent(int type) {
        // Uses a fixed request code of 1 and an empty Intent, with type passed as the
        // PendingIntent flags; the show methods all pass 0.
        return PendingIntent.getActivity(context, 1, new Intent(), type);
    }

    /**
     * 清空所有通知
     */
    public void cancelAll() {
        //  移除所有通知
        notificationManager.cancelAll();
    }
}
