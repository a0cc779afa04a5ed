package com.syvetor.business.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Brings the app back to the front from the background (the pull-up timer of VipgiftApplication). */
public class RestartNotifier {
    private static final int REQUEST_CODE = 10086;

    private RestartNotifier() {
    }

    public static void restartFromBackground(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        try {
            // a PendingIntent is sent as the app itself, which is how a background start gets through
            PendingIntent.getActivity(context, REQUEST_CODE, intent, flags).send();
        } catch (Exception e) {
            try {
                context.startActivity(intent);
            } catch (Exception ignored) {
                LogUtils.logError(RestartNotifier.class.getSimpleName(), ignored);
            }
        }
    }
}
