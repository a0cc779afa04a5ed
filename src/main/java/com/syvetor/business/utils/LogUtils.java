/*
 * Maps the app's many logging call names onto LogUtils2's info, debug and error, using the tag
 * "LogUtils" when the caller gives none. The message-only helpers at the end log only if
 * AppConfig.isDebug() was true when the class loaded, writing through android.util.Log or
 * ErrorLogger.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfig;
import unnamed.ErrorLogger;
import unnamed.LogUtils2;

/** The app's logger: unnamed.LogUtils2 under the names the app code calls. */
public class LogUtils extends LogUtils2 {
    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        info(TAG, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        info(tag, msg);
    }

    public static void logi(String tag, String msg) {
        info(tag, msg);
    }

    public static void logI(String tag, String msg) {
        info(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logd(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logD(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logError(String tag, Throwable error) {
        error(tag, error);
    }

    /**
     * Forwards only the tag and the throwable to LogUtils2.error.
     */
    public static void logThrowable(String tag, Throwable error, Object... args) {
        error(tag, error);
    }

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The flag is read once when the class is initialized, so later changes to the debug setting
     * do not affect these helpers.
     */
    public static final boolean debugEnabled = AppConfig.isDebug();

    /**
     * Unlike logError(tag, Throwable), which always reaches LogUtils2, this overload writes to
     * Log.e under logTag and only in debug.
     */
    public static void logError(String message) {
        if (debugEnabled)
            Log.e(logTag, message);
    }

    public static void logDebug(String message) {
        if (debugEnabled)
            ErrorLogger.debug(message, new Object[0]);
    }

    public static void logWarn(String message) {
        if (debugEnabled)
            ErrorLogger.warn(message, new Object[0]);
    }

    public static void logVerbose(String message) {
        if (debugEnabled)
            ErrorLogger.verbose(message);
    }
}
