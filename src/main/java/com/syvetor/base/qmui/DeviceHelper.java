package com.syvetor.base.qmui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/**
 * What kind of device the app runs on: tablet and TV from the screen configuration; the "special" checks tell an
 * emulator or test build apart from a phone by its build properties.
 */
public class DeviceHelper {

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTv() {
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isSpecialBrand() {
        return Build.BRAND.startsWith("generic");
    }

    public static boolean isSpecialModel() {
        return Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }

    public static boolean isSpecialRom() {
        return Build.FINGERPRINT.startsWith("generic") || (Build.TAGS != null && Build.TAGS.contains("test-keys"));
    }

    public static boolean isSpecialManufacturer() {
        return Build.MANUFACTURER.contains("Genymotion");
    }

    public static boolean isSpecialHardware() {
        return "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }
}
