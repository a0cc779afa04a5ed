/*
 * Keeps a few persisted values in a single MMKV store that is looked up through MmkvUtils by a
 * fixed name. The store holds a main string with the time it was last written, a long counter and
 * an extra string. Getters return "" or 0 when a key has never been written.
 */
package unnamed;

import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class KeyValueStore {

    /**
     * The store name and the four key names are fixed strings; changing one points reads at a
     * different store or key, and earlier saved data is no longer found.
     */
    private static final String storeName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueTimeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String counterKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String extraValueKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fetches the store through MmkvUtils on each call; the class keeps no reference to it.
     */
    public static MMKV getStore() {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = MmkvUtils.getMmkv(storeName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374280L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }

    /**
     * Returns "" rather than null if setValue has never run.
     */
    public static String getValue() {
        long startTime = System.currentTimeMillis();
        String value = getStore().getString(valueKey, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374280L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns 0 until the first setValue. After that it holds System.currentTimeMillis() from the
     * latest write, so callers can work out how old the value is.
     */
    public static long getValueTime() {
        long startTime = System.currentTimeMillis();
        long valueTime = getStore().getLong(valueTimeKey, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374280L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valueTime;
    }

    /**
     * Writes the value first and then its timestamp, as two separate encode calls. Nothing else in
     * this class writes valueTimeKey, so the time always follows this method.
     */
    public static void setValue(String value) {
        long startTime = System.currentTimeMillis();
        getStore().encode(valueKey, value);
        getStore().encode(valueTimeKey, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374280L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts at 0. This class only reads and writes the counter; an increment takes a getCounter
     * followed by a setCounter.
     */
    public static long getCounter() {
        long startTime = System.currentTimeMillis();
        long counter = getStore().getLong(counterKey, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374280L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return counter;
    }

    public static void setCounter(long counter) {
        long startTime = System.currentTimeMillis();
        getStore().encode(counterKey, counter);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374280L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored apart from the main value and has no timestamp; writing it leaves getValueTime
     * unchanged.
     */
    public static String getExtraValue() {
        long startTime = System.currentTimeMillis();
        String value = getStore().getString(extraValueKey, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374280L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static void setExtraValue(String value) {
        long startTime = System.currentTimeMillis();
        getStore().encode(extraValueKey, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374280L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
