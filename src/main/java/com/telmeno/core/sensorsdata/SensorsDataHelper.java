package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import unnamed.LogUtils2;

/** SensorsData helpers of the SDK's statistics: the SensorsData id, the screen in its natural orientation, merging. */
public final class SensorsDataHelper {
    private static final String TAG = "SensorsDataHelper";

    private SensorsDataHelper() {
    }

    /** The SensorsData distinct id of this install (empty before SensorsData is started). */
    public static String getSensorsId() {
        try {
            String id = SensorsDataAPI.sharedInstance().getDistinctId();
            return id == null ? "" : id;
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
            return "";
        }
    }

    /** The first screen dimension of the natural (unrotated) orientation, from the current x and y sizes. */
    public static int getScreenInfo(int rotation, int sizeX, int sizeY) {
        return isQuarterTurn(rotation) ? sizeY : sizeX;
    }

    /** The second screen dimension of the natural (unrotated) orientation, from the current x and y sizes. */
    public static int getScreenSize(int rotation, int sizeX, int sizeY) {
        return isQuarterTurn(rotation) ? sizeX : sizeY;
    }

    private static boolean isQuarterTurn(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /** Copies every property of {@code source} into {@code target}. */
    public static void merge(JSONObject source, JSONObject target) {
        if (source == null || target == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException e) {
                LogUtils2.error(TAG, e);
            }
        }
    }
}
