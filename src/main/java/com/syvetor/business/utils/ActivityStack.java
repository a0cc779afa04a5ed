/*
 * Tracks the app's activities as weak references in creation order, plus the activity last
 * resumed, so other code can find the top live activity and the page that was in front before the
 * current one. One instance is created lazily with double-checked locking, and every public method
 * synchronizes on it. Weak references let destroyed activities be collected even without a remove
 * call, and removeRef also drops entries that have already been cleared.
 */
package com.syvetor.business.utils;

import android.app.Activity;

import com.syvetor.business.web.WebPageHost;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/** The app's own activities in the order they were created (VipgiftApplication's lifecycle callbacks keep it). */
public class ActivityStack {
    /**
     * volatile is needed for the double-checked locking, so that another thread never sees a
     * partly built instance.
     */
    private static volatile ActivityStack instance;

    /**
     * The oldest activity is first and the newest is last, which is why getTopActivity walks from
     * the end.
     */
    private final LinkedList<WeakReference<Activity>> activities = new LinkedList<>();
    private WeakReference<Activity> resumedActivity;
    private String lastPageName = "";
    private String lastPageId = "";

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void push(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removing any earlier reference first means pushing the same activity twice moves it to
        // the end instead of duplicating it.
        removeRef(activity);
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        removeRef(activity);
        // After this, the next setResumed finds no previous activity and leaves lastPageName and
        // lastPageId unchanged.
        if (resumedActivity != null && resumedActivity.get() == activity) {
            resumedActivity = null;
        }
    }

    /** Remembers the page that was in front before this one (getLastPageName/getLastPageId). */
    public synchronized void setResumed(Activity activity) {
        Activity previous = resumedActivity == null ? null : resumedActivity.get();
        // Resuming the same activity again does not overwrite the last page. For example, if A is
        // resumed and then B, lastPageName becomes A's class name, and resuming B again keeps it.
        if (previous != null && previous != activity) {
            lastPageName = previous.getClass().getName();
            // a web page's id is the path of the page it shows
            lastPageId = previous instanceof WebPageHost ? ((WebPageHost) previous).getPathId() : "";
        }
        resumedActivity = new WeakReference<>(activity);
    }

    public synchronized Activity getTopActivity() {
        // Cleared and finishing activities are skipped, so the result is null when none is left
        // alive.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public synchronized String getLastPageName() {
        return lastPageName;
    }

    public synchronized String getLastPageId() {
        return lastPageId;
    }

    private void removeRef(Activity activity) {
        java.util.Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }
}
