/*
 * Static shortcut that forwards an event and its properties to AdCoreManager.trackEvent; it cannot
 * be instantiated.
 */
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/**
 * Same as {@link AdCoreManager#trackEvent(String, JSONObject)}.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event, JSONObject properties) {
        AdCoreManager.trackEvent(event, properties);
    }
}
