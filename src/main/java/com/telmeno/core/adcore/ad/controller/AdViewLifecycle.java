/*
 * Puts one ad view into a container, taking it from any old parent, and runs the destroy callback
 * once when the container leaves the window.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 把广告视图放进容器，并在容器离开窗口时执行销毁。
 */
public final class AdViewLifecycle {

    private AdViewLifecycle() {
    }

    public static void bind(ViewGroup container, View adView, Runnable onDestroy) {
        // A null container or view binds nothing and registers no destroy callback.
        if (container == null || adView == null) {
            return;
        }
        // Android's addView throws if the view still has a parent, so it is detached first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unregistering first makes each bind destroy at most once.
                v.removeOnAttachStateChangeListener(this);
                if (onDestroy != null) {
                    onDestroy.run();
                }
            }
        });
    }
}
