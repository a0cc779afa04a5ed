/*
 * Singleton that shows a long toast with tip text when a video starts and cancels it when the
 * video completes. showTips always cancels the tracked toast first, so at most one tip toast is
 * held at a time. Empty or null text just clears the current tip.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 激励/全屏视频播放时的提示：视频开始时显示提示文字，播完时收起。
 */
public class VideoTipsController {

    private static volatile VideoTipsController instance;
    private final Context context;
    /**
     * Holds the toast this controller last showed. It is null when no tip is tracked or after
     * hideTips.
     */
    private Toast toast;

    protected VideoTipsController(Context context) {
        // The application context is kept so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController(context);
                }
            }
        }
        return instance;
    }

    public void showTips(String tips) {
        // The old tip is cancelled even when the new text is empty, so showTips("") works as a
        // plain hide.
        hideTips();
        if (!TextUtils.isEmpty(tips)) {
            toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void hideTips() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public void onVideoShow(String tips) {
        showTips(tips);
    }

    public void onVideoComplete() {
        hideTips();
    }
}
