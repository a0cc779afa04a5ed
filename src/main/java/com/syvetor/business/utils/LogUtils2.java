package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfig;
import unnamed.ErrorLogger;

public class LogUtils2 {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean debugEnabled = AppConfig.isDebug();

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
