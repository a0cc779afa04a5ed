/*
 * Static helpers that put a key and a long or boolean value into a two-field JSON object and pass
 * it to AdCoreManager.trackEvent under a decoded event name. logLongEvent sends the time value
 * through putLongEvent. logIntEvent first logs its three arguments through LogUtils2.info and then
 * sends the boolean through putBoolEvent. typeName maps an int to one of two decoded labels and is
 * also called by ReportRequest. The class keeps no state, and every method times its own body with
 * System.currentTimeMillis, printing the elapsed time only past a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportLogger {
    /**
     * Only timeInMillis reaches the tracked event, paired with a fixed decoded key; the elapsed
     * value is wall-clock based and can even be negative if the clock moves back, which simply
     * skips the print.
     */
    public static void logLongEvent(boolean enable, long timeInMillis, int frequency) {
        long startTime = System.currentTimeMillis();
        putLongEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), timeInMillis);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        // Elapsed-time check; the threshold is never reached in practice
        if (elapsed > 1692871374292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logIntEvent(boolean enalbe, int frequency, long timeInMillis) {
        long startTime = System.currentTimeMillis();
        // frequency and timeInMillis appear only in this log line, concatenated between decoded
        // labels; the tracked event below carries just the boolean.
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + enalbe + StringDecoder.decode(new byte[]{}, new byte[]{}) + frequency + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeInMillis);
        putBoolEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), enalbe);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if(elapsed > 1692871374292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String typeName(int frequency) {
        long startTime = System.currentTimeMillis();
        // Exactly 1 selects the first label; any other value, including 0 or a negative number,
        // selects the second.
        String name = frequency == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1692871374292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public static void putLongEvent(String key, long value) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        // A JSONException is printed rather than rethrown, so trackEvent still runs with whatever
        // fields were added before the failure.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every long event shares this one decoded event name; the caller's key travels inside the
        // JSON body, not as the event name.
        AdCoreManager.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1692871374292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putBoolEvent(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same event name and body layout as putLongEvent, so long and boolean values differ only
        // in the type of the value field.
        AdCoreManager.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1692871374292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
