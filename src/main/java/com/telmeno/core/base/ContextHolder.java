package com.telmeno.core.base;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreManager;

/**
 * The SDK's application context (the one AdCoreManager holds).
 */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return AdCoreManager.getContext();
    }
}
