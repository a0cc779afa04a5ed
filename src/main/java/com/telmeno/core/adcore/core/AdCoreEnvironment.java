package com.telmeno.core.adcore.core;

import android.content.Context;

/**
 * Same as {@link AdCoreManager#getContext()}, the name Kuaishou code uses.
 */
public final class AdCoreEnvironment {
    private AdCoreEnvironment() {
    }

    public static Context getContext() {
        return AdCoreManager.getContext();
    }
}
