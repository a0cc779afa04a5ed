/*
 * Builds the debug text of the SDK's ids from the ad core, SensorsData and the session.
 */
package com.telmeno.core.standard;

import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.sensorsdata.SensorsDataHelper;

/** The SDK's standard information shown by the debug panels: product, channel, ids and session. */
public final class StandardInfo {
    private StandardInfo() {
    }

    /**
     * One key=value pair per line, joined by newlines with no trailing newline; a missing value
     * appears as "null", and the SensorsData id as an empty string.
     */
    public static String getInfo() {
        StringBuilder info = new StringBuilder();
        info.append("productId=").append(AdCoreManager.getProductId());
        info.append("\nchannel=").append(AdCoreManager.getChannelId());
        info.append("\ndeviceId=").append(AdCoreManager.getDeviceId());
        info.append("\nandroidId=").append(AdCoreManager.getAndroidId());
        info.append("\nsensorsId=").append(SensorsDataHelper.getSensorsId());
        info.append("\nsession=").append(SessionUtils.getSessionId());
        return info.toString();
    }
}
