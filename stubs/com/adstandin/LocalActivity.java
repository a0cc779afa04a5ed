/*
 * Stand-in helper shared by the ad-SDK stand-ins (see LocalAd): finds the foreground activity for the ad kinds whose
 * real SDK shows over "the current activity" without being handed one (Sigmob show(options), GDT/Baidu reward videos
 * built with a non-activity context). It watches the activity life cycle of the process's Application and, until it
 * has seen one, reads the framework's activity records.
 */
package com.adstandin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public final class LocalActivity {
    private static WeakReference<Activity> top = new WeakReference<>(null);
    private static boolean watching;

    private LocalActivity() {
    }

    public static synchronized void watch() {
        if (watching) {
            return;
        }
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Method m = at.getMethod("currentApplication");
            Application app = (Application) m.invoke(null);
            if (app == null) {
                return;
            }
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    top = new WeakReference<>(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    top = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (top.get() == activity) {
                        top = new WeakReference<>(null);
                    }
                }
            });
            watching = true;
        } catch (Throwable ignored) {
            // no application yet: try again at the next call
        }
    }

    /** the foreground activity, or null */
    public static synchronized Activity current() {
        watch();
        Activity a = top.get();
        if (a != null && !a.isFinishing()) {
            return a;
        }
        return fromActivityThread();
    }

    private static Activity fromActivityThread() {
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Object thread = at.getMethod("currentActivityThread").invoke(null);
            if (thread == null) {
                return null;
            }
            Field f = at.getDeclaredField("mActivities");
            f.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) f.get(thread);
            Activity found = null;
            for (Object record : records.values()) {
                Field af = record.getClass().getDeclaredField("activity");
                af.setAccessible(true);
                Activity activity = (Activity) af.get(record);
                Field pf = record.getClass().getDeclaredField("paused");
                pf.setAccessible(true);
                if (activity != null && !activity.isFinishing()) {
                    found = activity;
                    if (!pf.getBoolean(record)) {
                        return activity;
                    }
                }
            }
            return found;
        } catch (Throwable e) {
            return null;
        }
    }
}
