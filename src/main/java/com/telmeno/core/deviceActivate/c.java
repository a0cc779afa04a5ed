package com.telmeno.core.deviceActivate;

/**
 * {@link DeviceActivateManager} under its obfuscated name: {@code c.a()} the instance, {@code d()} the bean,
 * {@code i()} whether the install is a nature channel.
 */
public class c extends DeviceActivateManager {

    c() {
    }

    public static c a() {
        return (c) getInstance();
    }

    public DeviceActivateBean d() {
        return getDeviceActivateBean();
    }

    public boolean i() {
        return isNatureChannel();
    }
}
