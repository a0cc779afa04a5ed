package com.telmeno.core.base.utils;

/** The SDK's clock (wall-clock milliseconds). */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
