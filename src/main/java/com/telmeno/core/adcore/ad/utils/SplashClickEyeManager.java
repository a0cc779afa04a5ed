/*
 * Keeps one shared record of a splash ad and its views so the splash can shrink into a small
 * window after it ends. Callers store the ad and views with show and set the ready flag
 * themselves. showWithCallback scales a view from full size down to 30% over 300 ms, reports
 * progress from 0 to 100, detaches the view and then calls onComplete. dismiss clears both flags,
 * detaches the stored splash view and drops every stored reference.
 */
package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏"点睛"：开屏结束后把开屏视图缩成小窗留在页面上。
 */
public class SplashClickEyeManager {

    /** 缩小动画的进度与结束 */
    public interface ClickEyeCallback {
        void onProgress(int progress);

        void onComplete();
    }

    private static final long ANIM_DURATION = 300L;
    /**
     * Created eagerly, so getInstance never returns null and every caller shares the same fields.
     */
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean ready;
    private boolean showing;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** 记下开屏广告与视图，开屏结束时用 */
    public void show(CSJSplashAd splashAd, View splashView, View decorView) {
        // Only stores references; showing and ready keep their current values.
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isShowing() {
        return showing;
    }

    public CSJSplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * 把开屏视图缩小（动画），结束时回调 onComplete，由调用方放入小窗。
     */
    public void showWithCallback(final View view, final ViewGroup container, final ClickEyeCallback callback) {
        // If either argument is null nothing runs: showing keeps its value and the callback is
        // never called.
        if (view == null || container == null) {
            return;
        }
        // Set when the animation starts and cleared only by dismiss, not when the animation ends.
        showing = true;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            view.setScaleX(value);
            view.setScaleY(value);
            if (callback != null) {
                // Maps scale 1 to 0.3 onto 0 to 100. For example, value 0.65 gives 0.35 / 0.7 *
                // 100 = 50, and the int cast truncates.
                callback.onProgress((int) ((1f - value) / 0.7f * 100));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaching first lets the caller add the view to another parent in onComplete,
                // because adding a view that still has a parent throws IllegalStateException.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        animator.start();
    }

    /** 关闭小窗并清理 */
    public void dismiss() {
        showing = false;
        ready = false;
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashAd = null;
        splashView = null;
        decorView = null;
    }
}
