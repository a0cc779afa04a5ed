package com.telmeno.core.adcore.core;

/**
 * Optional hook of the ad core's parameters; the app passes none ({@code (ExtraCallback) null}).
 */
public interface ExtraCallback {
    void onCallback();
}
