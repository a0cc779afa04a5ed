package com.telmeno.core.adcore.core;

/**
 * Opens the app's launch page when the ad core asks for it (the listener the app passes in the parameters).
 */
public interface LaunchPageListener {
    void openLaunchPage();
}
