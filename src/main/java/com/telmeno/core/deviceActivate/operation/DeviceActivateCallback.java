package com.telmeno.core.deviceActivate.operation;

/**
 * Registered by a screen that wants to know when the device activation is done
 * ({@code AdCoreManager.registerActivateCallback}): {@link #onActivated()} when the server activated the device,
 * {@link #onActivateResult(boolean)} with whether the install counts as a nature (organic) channel.
 */
public interface DeviceActivateCallback {
    void onActivated();

    void onActivateResult(boolean isNatureChannel);
}
