// Stand-in for Umeng share SDK utility (com.umeng.socialize.utils.DeviceConfig, not served): only the members called.
package com.umeng.socialize.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {
    /** The MAC address Android has reported to apps since 6.0. */
    private static final String HIDDEN_MAC = "02:00:00:00:00:00";

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMac(Context context) {
        return HIDDEN_MAC;
    }
}
