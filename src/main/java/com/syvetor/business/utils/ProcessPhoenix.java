package com.syvetor.business.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/** Restarts the app's process (after the debug tools changed its environment). */
public final class ProcessPhoenix {

    private ProcessPhoenix() {
    }

    /** Starts the launcher activity again in a fresh process and ends this one. */
    public static void triggerRebirth(Context context) {
        AppUtils.relaunchApp(true);
    }
}
