package com.syvetor.main.debug;

import android.app.Activity;

import com.telmeno.core.debug.DebugPermissionHelper;

/** Opens the ad SDK's own debug pages from the app's device debug panel. */
class DebugPageOpener {
    private final Activity activity;

    DebugPageOpener(Activity activity) {
        this.activity = activity;
    }

    void open() {
        new DebugPermissionHelper(activity).requestDebugPermissions();
    }
}
