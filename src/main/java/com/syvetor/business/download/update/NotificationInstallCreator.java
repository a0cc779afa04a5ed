/*
 * Asks the user to install a downloaded update through a notification instead of a dialog. create
 * first registers a receiver for two actions. It then posts a notification whose tap and whose
 * removal broadcast those actions, and returns null in place of a dialog. The first broadcast
 * unregisters the receiver, picks onConfirm or onCancel by its action, and cancels the
 * notification by the id saved when it was posted. The receiver, manager and id are per-instance
 * fields that create must set before any broadcast arrives.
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

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseInstallCreator;

public class NotificationInstallCreator extends BaseInstallCreator {

    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DISMISS = StringDecoder.decode(new byte[]{}, new byte[]{});
    // Android 12+ refuses a PendingIntent without a mutability flag
    private static final int PENDING_FLAGS = PendingIntent.FLAG_CANCEL_CURRENT
            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    /**
     * Set by create and showNotification and read by RequestInstallReceiver when the notification
     * is tapped or removed. A second create on the same instance replaces all three.
     */
    private RequestInstallReceiver receiver;
    private NotificationManager notificationManager;
    private int notificationId;

    @Override
    public Dialog create(Activity act) {
        receiver = new RequestInstallReceiver();
        // Registering before posting means a tap on the new notification always has a receiver
        // waiting.
        registerReceiver(act);
        showNotification((Context) act);
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int smallIcon;
        // SystemInfoUtils.isSpecialDevice selects the coloured small icon; every other device gets
        // the white one.
        if (SystemInfoUtils.isSpecialDevice()) {
            smallIcon = R.drawable.business_app_icon_small;

        } else {
            smallIcon = R.drawable.business_app_icon_small_white;
        }
        // Vibration, lights and sound are silenced through a single zero vibration value, zero
        // light values and a null sound. A removal sends the dismiss broadcast and a tap sends the
        // click broadcast.
        Notification.Builder builder = new Notification.Builder(context)
                .setDefaults(8)
                .setContentTitle(AppUtils2.getAppLabel(context, context.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(smallIcon)

                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVibrate(new long[]{0L})
                .setLights(0, 0, 0)
                .setSound(null)
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context))
                .setAutoCancel(false);
        // From Android 8 a notification needs a channel. This one has high importance but no sound
        // and an empty vibration pattern. Creating it again with the same id leaves a single
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.build();
        // Assigning flags replaces those the builder set, so auto-cancel ends up on for every
        // device. Device type 5 also gets FLAG_ONGOING_EVENT, which stops the user swiping it
        // away.
        if (SystemInfoUtils.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // A random id keeps this notification from replacing another. Math.abs turns, say, -123
        // into 123, but Integer.MIN_VALUE stays negative.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        // Reports the posted notification to the analytics tracking helper.
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * The hook calls around getBroadcast let the analytics library see the intent and the
     * resulting PendingIntent. Both intents use request code 100 with FLAG_CANCEL_CURRENT. Because
     * their actions differ, creating one does not cancel the other.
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
     * Acts on one broadcast only: it unregisters itself first, so a later tap or removal reaches
     * nothing.
     */
    public class RequestInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            unregisterReceiver(context);
            // Any action that does not equal the compared string is treated as a cancel.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                onConfirm();
            } else {
                onCancel();
            }
            // Uses the id saved in showNotification. If the notification is already gone, as after
            // an auto-cancelled tap, this does nothing.
            notificationManager.cancel(notificationId);
        }
    }
}
