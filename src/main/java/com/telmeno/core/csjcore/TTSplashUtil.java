package com.telmeno.core.csjcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.syvetor.vipgift.d;

import java.lang.ref.SoftReference;

import unnamed.sx;

public class TTSplashUtil {

    public static boolean isSupportSplashClickEye() {
        long startTime = System.currentTimeMillis();
        boolean supported = sx.a().d();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1662453553372L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    public static void checkAndShowSplashFinishingTouch(Activity activity) {
        long startTime = System.currentTimeMillis();
        sx splashManager = sx.a();
        if (!isSupportSplashClickEye()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1662453553372L) {
                System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        View clickEyeView = findSplashView(activity);
        if (clickEyeView != null) {
            activity.overridePendingTransition(0, 0);
        }
        TTSplashAd splashAd = splashManager.c();
        ClickEyeListener clickEyeListener = new ClickEyeListener(clickEyeView,  splashAd);
        if (splashAd != null) {
            splashAd.setSplashClickEyeListener(clickEyeListener);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1662453553372L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
    }

    private static View findSplashView(Activity activity) {
        long startTime = System.currentTimeMillis();
        sx splashManager = sx.a();
        final TTSplashAd splashAd = splashManager.c();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup splashView = splashManager.a(decorView, contentView, new sx.a() {
            @Override
            public void a(int viewIndex) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1662453553372L) {
                    System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void a() {
                long startTime = System.currentTimeMillis();
                splashAd.splashClickEyeAnimationFinish();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1662453553372L) {
                    System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1662453553372L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
        return splashView;
    }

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
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
    }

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
                System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            long startTime = System.currentTimeMillis();
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                removeFromParent(viewRef.get());
                viewRef = null;
                adRef = null;
            }
            sx.a().b();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1662453553372L) {
                System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1662453553372L) {
                System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
