package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * An app-side uploader of the SDK's statistics events (the app passes its class in the ad-core parameters, e.g.
 * AdStatistics). {@link com.telmeno.core.statistics.third_party.ThirdPartyStatistics} hands events to it.
 */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject eventInfo);
}
