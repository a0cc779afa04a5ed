package com.telmeno.core.common;

import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports how long the tracked page was used in this session and how often it was opened today. */
public class SessionReport implements Runnable {
    public static final String EVENT = "sdk_session";

    private final long sessionMillis;
    private final int dailyCount;

    public SessionReport(long sessionMillis, int dailyCount) {
        this.sessionMillis = sessionMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject content = new JSONObject();
        try {
            content.put("duration", sessionMillis);
            content.put("daily_count", dailyCount);
        } catch (JSONException ignored) {
        }
        StatisticsManager.getInstance(AdCoreManager.getContext()).report(EVENT, content);
    }
}
