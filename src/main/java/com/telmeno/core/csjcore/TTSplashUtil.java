/*
 * Helpers for handing a splash ad over to its small floating "click eye" window once the splash
 * screen gives way to the next activity. checkAndShowSplashFinishingTouch drives the steps. It
 * checks support through the shared TTSplashClickEyeManager singleton, then starts the shrink
 * animation via findSplashView. Finally it registers a ClickEyeListener on the manager's stored
 * splash ad. When the ad reports that the animation has finished, the listener hides and detaches
 * the floating view and clears the manager's static splash data, which ends the handover.
 */
package com.telmeno.core.csjcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.SoftReference;

import unnamed.TTSplashClickEyeManager;

public class TTSplashUtil {

    /**
     * Asks the shared manager singleton each time instead of caching the answer, so the result
     * reflects the manager's current state.
     */
    public static boolean isSupportSplashClickEye() {
        long startTime = System.currentTimeMillis();
        boolean supported = TTSplashClickEyeManager.getInstance().isSupportSplashClickEye();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1662453553372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    /**
     * Call this from the activity that follows the splash screen, after the manager already holds
     * the splash ad. If click-eye is unsupported, it returns without touching the activity or the
     * ad.
     */
    public static void checkAndShowSplashFinishingTouch(Activity activity) {
        long startTime = System.currentTimeMillis();
        TTSplashClickEyeManager splashManager = TTSplashClickEyeManager.getInstance();
        if (!isSupportSplashClickEye()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1662453553372L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Starts the click-eye animation as a side effect and returns the view that will later
        // have to be removed.
        View clickEyeView = findSplashView(activity);
        if (clickEyeView != null) {
            // Passing 0 for both the enter and exit animations turns off the window transition, so
            // it does not play over the floating splash view. This happens only when a view was
            // actually produced.
            activity.overridePendingTransition(0, 0);
        }
        TTSplashAd splashAd = splashManager.getSplashAd();
        // The listener is built even when clickEyeView is null. Its finish callback then skips the
        // view cleanup but still clears the manager's static data.
        ClickEyeListener clickEyeListener = new ClickEyeListener(clickEyeView,  splashAd);
        if (splashAd != null) {
            splashAd.setSplashClickEyeListener(clickEyeListener);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1662453553372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the window's decor view and the android.R.id.content container to the manager, which
     * starts the animation between them. It returns whatever group the manager produces, which can
     * be null.
     */
    private static View findSplashView(Activity activity) {
        long startTime = System.currentTimeMillis();
        TTSplashClickEyeManager splashManager = TTSplashClickEyeManager.getInstance();
        final TTSplashAd splashAd = splashManager.getSplashAd();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The anonymous callback is only called by the manager. It captures splashAd as it was
        // when this method ran.
        ViewGroup splashView = splashManager.startSplashClickEyeAnimation(decorView, contentView, new TTSplashClickEyeManager.AnimationCallBack() {
            @Override
            public void animationStart(int viewIndex) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1662453553372L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void animationEnd() {
                long startTime = System.currentTimeMillis();
                // Tells the ad that the shrink animation has ended. The ad can then move into its
                // floating state and, through the listener registered afterwards, report the
                // finish.
                splashAd.splashClickEyeAnimationFinish();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1662453553372L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1662453553372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashView;
    }

    /**
     * Null-safe. The view is detached only if its parent is a ViewGroup; a view with no parent, or
     * with a non-ViewGroup parent, is left as it is.
     */
    public static void removeFromParent(View childView) {
        long startTime = System.currentTimeMillis();
        if (childView != null) {
            ViewParent parent = childView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) parent;
                parentView.removeView(childView);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1662453553372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the view and ad through soft references, so registering this listener on the ad does
     * not by itself keep them in memory. Either reference may be cleared by the garbage collector
     * before the callbacks arrive.
     */
    private static class ClickEyeListener implements ISplashClickEyeListener {
        private SoftReference<View> viewRef;
        private SoftReference<TTSplashAd> adRef;

        public ClickEyeListener(View view, TTSplashAd splashAd) {
            this.viewRef = new SoftReference<>(view);
            this.adRef = new SoftReference<>(splashAd);
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1662453553372L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The view is hidden before it is detached. Nulling both references makes a second call
         * skip the view cleanup. clearSplashStaticData runs on every call, even when the view has
         * already been collected.
         */
        @Override
        public void onSplashClickEyeAnimationFinish() {
            long startTime = System.currentTimeMillis();
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                removeFromParent(viewRef.get());
                viewRef = null;
                adRef = null;
            }
            TTSplashClickEyeManager.getInstance().clearSplashStaticData();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1662453553372L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns false whatever value of isSupport the ad passes in.
         */
        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1662453553372L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
