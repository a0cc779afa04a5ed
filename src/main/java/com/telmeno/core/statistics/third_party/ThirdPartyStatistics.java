package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreManager;

import org.json.JSONObject;

/**
 * Forwards SDK statistics events to the app's own uploader, the {@code IThirdPartyStatistics} class the app named in
 * the ad-core parameters (see {@link AdCoreManager#trackEvent}).
 */
public final class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject eventInfo) {
        AdCoreManager.trackEvent(eventName, eventInfo == null ? new JSONObject() : eventInfo);
    }
}
