package com.telmeno.core.deviceActivate;

/**
 * Answer of a device activation ({@code AdCoreManager.activate(permissionState, listener)}): the server's bean,
 * {@code code} 200 on success.
 */
public interface DeviceActivateListener {
    void onAnswer(DeviceActivateBean bean);
}
