/*
 * Forwards tagged messages to the Android log at info, warning or error level, but only while
 * AdCoreManager reports debug mode; outside that mode each call writes nothing, so callers can log
 * freely without checks of their own.
 */
package unnamed;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class DebugLogger {

    /**
     * Info level; the debug check runs on every call, so switching debug mode takes effect on the
     * next message without any cached state.
     */
    public static void logInfo(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (AdCoreManager.isDebug()) {
            Log.i(tag, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logWarning(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (AdCoreManager.isDebug()) {
            Log.w(tag, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logError(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (AdCoreManager.isDebug()) {
            Log.e(tag, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
