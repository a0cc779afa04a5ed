/*
 * Turns download progress into a system notification. createListener gives each download its own
 * NotificationProgressListener, whose constructor builds the notification, registers a channel on
 * Android O and later, and posts it under a random id. The listener then keeps the builder and id:
 * onStart re-posts, onProgress updates the bar when the percentage rises, and onError or
 * onComplete cancel it. Each post is also reported to PushAutoTrackHelper. Separately, createTask
 * packs the two constant strings into a ChannelConfig.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.ChannelConfig;
import unnamed.DownloadListenerFactory;
import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;

public class DownloadNotificationFactory extends DownloadListenerFactory {

    public static final String DOWNLOAD_TASK_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DOWNLOAD_TASK_GROUP = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static ChannelConfig createTask() {
        return new ChannelConfig(DOWNLOAD_TASK_ID, DOWNLOAD_TASK_GROUP);
    }

    @Override
    public DownloadProgressListener createListener(DownloadRequest request, Activity activity) {
        return new NotificationProgressListener(activity);
    }

    private class NotificationProgressListener implements DownloadProgressListener {
        NotificationManager notificationManager;
        Notification.Builder builder;
        int notificationId;
        int progress;

        NotificationProgressListener(Activity activity) {
            notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The small icon depends on SystemInfoUtils.isSpecialDevice(): the plain small icon
            // when true, the white variant otherwise.
            int icon = SystemInfoUtils.isSpecialDevice() ? R.drawable.business_app_icon_small
                    : R.drawable.business_app_icon_small_white;

            builder = new Notification.Builder(activity).setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                    .setContentTitle(AppUtils2.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setSmallIcon(icon).setWhen(System.currentTimeMillis())
                    .setShowWhen(true).setVibrate(new long[]{0}).setLights(0, 0, 0)
                    .setSound(null).setAutoCancel(false);

            // Channels exist only from API 26. There, sound and vibration are cleared on the
            // channel, because the channel rather than the builder controls them.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
                notificationManager.createNotificationChannel(channel);

                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // These flags sit only on this built object, so the later posts in onStart and
            // onProgress, which are built fresh from the builder, lack them.
            Notification notification = builder.build();
            if (SystemInfoUtils.getDeviceType() == 5) {
                // 特定机型下同时设为常驻通知
                notification.flags = Notification.FLAG_AUTO_CANCEL
                        | Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }

            // A random id keeps concurrent downloads from replacing each other's notification.
            // Math.abs leaves Integer.MIN_VALUE negative, which notify still accepts as an id.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onStart() {
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onProgress(long bytesRead, long totalBytes) {
            // Percent is computed in float: 512 of 2048 bytes gives 0.25 * 100 = 25. The field
            // starts at 0, so a reading of 0 posts nothing.
            int newProgress = (int) (bytesRead * 1.f / totalBytes * 100);
            // Posting only when the percent rises limits updates to at most one per whole percent
            // and ignores equal or lower readings.
            if (progress < newProgress) {
                progress = newProgress;
                builder.setProgress(100, progress, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Cancelling by the stored id removes only this download's notification.
            notificationManager.cancel(notificationId);
        }

        @Override
        public void onComplete(File file) {
            notificationManager.cancel(notificationId);
            downloadConfig.getInstaller().install(ActivityUtils.getTopActivity());
        }
    }
}
