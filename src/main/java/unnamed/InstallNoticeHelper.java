/*
 * Posts a notification that opens a newly installed app, then removes that app from
 * InstalledAppRegistry. showInstallNotice returns without posting anything when the context or
 * package name is missing, when the package has no launch intent, or when no NotificationManager
 * is available. In each of those early returns the registry entry is kept. The title is the name
 * registered for the app, and falls back to AppUtils.getAppName when that name is empty.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.R;
import com.syvetor.business.download.update.DownloadNotificationFactory;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

/**
 * 安装提醒: 记录过的应用装好后, 发一条"点击打开"的通知 (AppInstallReceiver).
 */
public class InstallNoticeHelper {

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private InstallNoticeHelper() {
    }

    public static void showInstallNotice(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return;
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InstallAppData data = InstalledAppRegistry.getInstance().getApp(packageName);
        String appName = data != null ? data.getAppName() : null;
        if (TextUtils.isEmpty(appName)) {
            appName = AppUtils.getAppName(packageName);
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From M onward the PendingIntent is also marked immutable, alongside FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The package hash serves as both the PendingIntent request code and the notification id,
        // so a second notice for the same package replaces the first instead of stacking.
        int id = packageName.hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, launchIntent, flags);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setContentTitle(appName)
                .setContentText(context.getString(R.string.links_install_notice_text))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O onward a channel is required. This reuses the download task channel config
            // and creates the channel only if it does not exist yet.
            ChannelConfig channelConfig = DownloadNotificationFactory.createTask();
            if (manager.getNotificationChannel(channelConfig.channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelConfig.channelId,
                        channelConfig.channelName, NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder.setChannelId(channelConfig.channelId);
        }
        manager.notify(id, builder.build());
        // The registry entry is removed only after notify, so every early return above keeps it.
        InstalledAppRegistry.getInstance().removeApp(packageName);
    }
}
