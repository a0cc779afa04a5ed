package com.telmeno.core.deviceActivate;

/**
 * Answer of a device activation ({@code j.a(permissionState, d)}): the server's bean, {@code code} 200 on success.
 */
public interface d {
    void a(DeviceActivateBean bean);
}
