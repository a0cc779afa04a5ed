/*
 * Switches an activity between drawing under a translucent status bar and its normal layout.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import unnamed.StatusBarUtil;

/**
 * 窗口（状态栏）相关的设置
 */
public class WindowUtils {

    /**
     * 内容是否延伸到状态栏下（透明状态栏）
     */
    public static void setTranslucent(Activity activity, boolean translucent) {
        if (activity == null) {
            return;
        }
        // Turning translucency on is handed entirely to StatusBarUtil; only the off path is done
        // here.
        if (translucent) {
            StatusBarUtil.setTranslucent(activity);
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            // Only the two layout-under-status-bar flags are cleared, and any other system UI
            // flags on the decor view are kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        } else {
            // Before Lollipop, translucency is a window flag, so clearing that flag restores the
            // normal status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
