package com.syvetor.vipgift;

/** LaunchActivity's answer to the device activation: activated (go on to MainActivity) or failed (fail dialog). */
public interface ActivateCallback {
    void onActivated();

    void onActivateFailed();
}
