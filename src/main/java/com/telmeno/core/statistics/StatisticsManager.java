package com.telmeno.core.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdCoreManager;

import com.telmeno.core.base.utils.SessionUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityTimeTracker;
import unnamed.EventFilterFactory;
import unnamed.LogUtils2;
import unnamed.StatManager;

/**
 * Where the SDK's own statistics start: the first use sets up the cached upload pipeline (StatManager with the
 * upload-event filter) and the usage time of the app's main page (ActivityTimeTracker, reported as SessionReport);
 * the ad code reports position failures and ad errors through it. The ad core's start (AdCoreManager.init) then
 * starts the periodic ad-revenue report (PeriodicReporter).
 */
public final class StatisticsManager {
    public static final String EVENT_AD_POSITION = "sdk_ad_position";
    public static final String EVENT_AD_ERROR = "sdk_ad_error";

    private static volatile StatisticsManager instance;

    private final StatManager statManager;

    private StatisticsManager(Context context) {
        statManager = StatManager.getInstance(context);
        statManager.init(new EventFilterFactory().createFilter());
        trackTargetActivityTime(context);
    }

    /** Times the sessions of the app's main page (the target activity the app named in the ad-core parameters). */
    private static void trackTargetActivityTime(Context context) {
        Context appContext = context == null ? null : context.getApplicationContext();
        if (!(appContext instanceof Application) || AdCoreManager.getParams() == null
                || AdCoreManager.getParams().getTargetActivityClass() == null) {
            LogUtils2.warn("StatisticsManager", "no target activity, page time not tracked");
            return;
        }
        final ActivityTimeTracker tracker = new ActivityTimeTracker(AdCoreManager.getParams().getTargetActivityClass().getCanonicalName());
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                tracker.startTimerFor(activity, startedCount);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                tracker.onTargetActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                tracker.stopTimerFor(activity, Math.max(startedCount, 0));
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    /** The pipeline the events go through (report, flush). */
    public StatManager getStatManager() {
        return statManager;
    }

    /** Reports an event of one of the SDK's types (3: an ad position failed to load). */
    public void report(int type, String positionId, String sceneId, String channelId, String message) {
        statManager.report(EVENT_AD_POSITION, build(type, positionId, sceneId, channelId, message));
    }

    /** Reports an ad SDK's error for an ad position. */
    public void reportAdError(int type, String positionId, String sceneId, String channelId, String message) {
        statManager.report(EVENT_AD_ERROR, build(type, positionId, sceneId, channelId, message));
    }

    /** Reports any event through the cached pipeline. */
    public void report(String eventName, JSONObject content) {
        statManager.report(eventName, content == null ? new JSONObject() : content);
    }

    private static JSONObject build(int type, String positionId, String sceneId, String channelId, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("position_id", positionId);
            json.put("scene_id", sceneId);
            json.put("channel_id", channelId);
            json.put("message", message);
            json.put("session_id", SessionUtils.getSessionId());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
