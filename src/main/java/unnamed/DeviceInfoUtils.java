package unnamed;

import android.content.Context;

/** Holds the identifier the web view reports for the device (its user agent), set once the web view is set up. */
public class DeviceInfoUtils {
    private static volatile String cachedDeviceId;

    public static void setCachedDeviceId(String deviceId) {
        cachedDeviceId = deviceId;
    }

    public static String getCachedDeviceId(Context context) {
        return cachedDeviceId;
    }
}
