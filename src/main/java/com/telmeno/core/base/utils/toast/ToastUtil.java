/*
 * Builds toasts from the application context and shows them on the main thread, posting there when
 * called from another thread.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The SDK's toasts; shown on the main thread whatever thread asks.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Toast makeText(Context context, String text, int duration) {
        // The application context keeps the toast from holding an activity; a null context throws
        // here, unlike in show.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void show(Context context, String text) {
        show(context, text, false);
    }

    public static void show(Context context, String text, boolean longDuration) {
        // A null context or null text shows nothing.
        if (context == null || text == null) {
            return;
        }
        int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeText(context, text, duration).show();
        } else {
            MAIN.post(() -> makeText(context, text, duration).show());
        }
    }
}
