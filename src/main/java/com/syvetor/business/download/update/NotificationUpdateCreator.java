/*
 * Offers a downloaded update through a notification instead of a dialog. create registers a
 * receiver for two actions, posts a notification whose tap and removal broadcast them, and returns
 * null. The receiver handles one broadcast, unregisters itself, and calls onConfirm or onCancel by
 * action. It then cancels the notification by the id saved when it was posted. The manager and id
 * fields must be set by create before any broadcast arrives.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseUpdateCreator;
import unnamed.DownloadRequest;

public class NotificationUpdateCreator extends BaseUpdateCreator {

    private static final String ACTION_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DISMISS = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A literal id, so every notification from this class shares one channel.
     */
    private static final String CHANNEL_ID = "update";
    // Android 12+ refuses a PendingIntent without a mutability flag
    private static final int PENDING_FLAGS = PendingIntent.FLAG_CANCEL_CURRENT
            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

    private DownloadRequest updateInfo;
    private RequestUpdateReceiver receiver;
    /**
     * Package-private and read by RequestUpdateReceiver; filled in by showNotification.
     */
    NotificationManager notificationManager;
    int notificationId;

    @Override
    public Dialog create(Activity act) {
        receiver = new RequestUpdateReceiver();
        // Registering before posting means a tap on the new notification always has a receiver
        // waiting.
        registerReceiver(act);
        showNotification((Context) act);
        this.updateInfo = updateInfo;
        return null;
    }

    private void showNotification(Context context) {
         notificationManager =
                (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed from Android 8 before posting. The channel is named after the app label, and
        // recreating it on each call still leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    AppUtils2.getAppLabel(context, context.getPackageName()), NotificationManager.IMPORTANCE_HIGH));
        }
        // NotificationCompat takes the channel id on every version and ignores it below Android 8.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID);
        // With auto-cancel a tap removes the notification, so the receiver's later cancel by id
        // then does nothing.
        mBuilder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context));

        Notification notification = mBuilder.build();
        // A random id keeps this notification from replacing another. Math.abs turns -123 into 123
        // but leaves Integer.MIN_VALUE negative.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * The hook calls around getBroadcast let the analytics library see the intent and the
     * PendingIntent. Both intents here use request code 100 with FLAG_CANCEL_CURRENT, but their
     * actions differ, so neither cancels the other.
     */
    private PendingIntent createDeleteIntent(Context context) {
        Intent noBtnIntent = new Intent();
        noBtnIntent.setAction(ACTION_DISMISS);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, noBtnIntent, PENDING_FLAGS);
        PendingIntent noBtnPI = PendingIntent.getBroadcast(context, 100, noBtnIntent, PENDING_FLAGS);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(noBtnPI, context, 100, noBtnIntent, PENDING_FLAGS);
        return noBtnPI;
    }

    private PendingIntent createContentIntent(Context context) {
        Intent yesBtnIntent = new Intent();
        yesBtnIntent.setAction(ACTION_CLICK);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, yesBtnIntent, PENDING_FLAGS);
        PendingIntent yesBtnPI = PendingIntent.getBroadcast(context, 100, yesBtnIntent, PENDING_FLAGS);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(yesBtnPI, context, 100, yesBtnIntent, PENDING_FLAGS);
        return yesBtnPI;
    }

    /**
     * The intents name no component, so they reach the receiver only through this action filter.
     * The existing comment below covers the exported flag.
     */
    private void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLICK);
        filter.addAction(ACTION_DISMISS);
        // Android 14 refuses a receiver of the app's own broadcasts that does not say it is not exported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
    }

    /**
     * Handles only the first broadcast, since it unregisters itself before anything else.
     */
    public class RequestUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            unregisterReceiver(context);
            // Any action other than the compared one, including the dismiss action, leads to
            // onCancel.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                onConfirm();
            } else {
                onCancel();
            }
            notificationManager.cancel(notificationId);
        }
    }
}
