/*
 * Builds and shows toasts bound to the application context rather than the caller's context.
 * makeToast and showToast are plain aliases of makeText and show, and show always uses the short
 * duration.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static Toast makeToast(Context context, String text, int duration) {
        return makeText(context, text, duration);
    }

    public static void show(Context context, String text) {
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
