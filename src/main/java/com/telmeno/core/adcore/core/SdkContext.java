package com.telmeno.core.adcore.core;

import android.app.Application;

/**
 * Same as {@link AdCoreManager#getApplication()}, the name the Kuaishou bidding client uses.
 */
public final class SdkContext {
    private SdkContext() {
    }

    public static Application getApplication() {
        return AdCoreManager.getApplication();
    }
}
