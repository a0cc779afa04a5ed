package com.telmeno.core.deviceActivate;

/**
 * The app server's answer to the device activation: {@code code} 200 when the device is activated, the channel
 * the install is attributed to, how often it was attributed, whether it counts as a nature (organic) channel and
 * the winning creative.
 */
public class DeviceActivateBean {
    public int code;
    public String activityChannel;
    public int attributionCount;
    public boolean isNatureChannel;
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}
