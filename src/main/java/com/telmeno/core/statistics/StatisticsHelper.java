package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * The source id that statistics of an SDK page carry: the value the last deep-link action set
 * ({@link #updateValue}), else the page's own entrance and source.
 */
public final class StatisticsHelper {
    private static volatile String currentValue;

    private StatisticsHelper() {
    }

    public static void updateValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            currentValue = value;
        }
    }

    public static String getValue() {
        return currentValue;
    }

    public static String getSourceId(String url, SceneAdPath path) {
        if (!TextUtils.isEmpty(currentValue)) {
            return currentValue;
        }
        if (path != null && !TextUtils.isEmpty(path.getActivityEntrance())) {
            return TextUtils.isEmpty(path.getActivitySource())
                    ? path.getActivityEntrance() : path.getActivityEntrance() + "_" + path.getActivitySource();
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            return uri.getPath() == null ? url : uri.getPath();
        }
        return "";
    }
}
