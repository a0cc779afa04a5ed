package com.telmeno.core.base.net;

import android.app.Application;

/** Network identity helpers of the SDK. */
public final class NetUtils {
    private NetUtils() {
    }

    /** The device's identifier (Android id) as the SDK sends it. */
    public static String getIdentifier(Application application) {
        return NetUrlUtils.getAndroidId(application);
    }
}
