/*
 * Stores a long time value in a PrefsStore and keeps a copy in memory, so setCachedTime updates
 * both and getCachedTime answers from memory while the value is recent.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class CacheTimeStore {

    private final PrefsStore store;
    private long cachedTime;

    public CacheTimeStore() {
        store = new PrefsStore(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starting at 0 makes the first getCachedTime call read from the store, because the
        // current time minus 0 is far above the 30-second window.
        cachedTime = 0;
    }

    public void setCachedTime(long time) {
        long start = System.currentTimeMillis();

        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        cachedTime = time;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374296L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static final int CACHE_TTL_MS = 30000;

    public long getCachedTime() {
        long start = System.currentTimeMillis();

        // The value is compared against the clock as a timestamp: one set 10 000 ms ago is served
        // from memory, while one older than 30 000 ms is reloaded from the store on every call.
        if (System.currentTimeMillis() - cachedTime > CACHE_TTL_MS) {
            cachedTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long time = cachedTime;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374296L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return time;
    }

    public long getCacheTtl() {
        long start = System.currentTimeMillis();

        long ttl = CACHE_TTL_MS;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374296L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ttl;
    }
}
