/*
 * Process-wide facade over ad cache storage that reads valid caches through AdCacheHelper and adds
 * or removes entries in the shared CacheRegistry singleton. Each public method delegates one call
 * and returns its result. Every call is wrapped in the same elapsed-time check used across these
 * files, which prints only when the measured time exceeds a fixed bound.
 */
package unnamed;

import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.loader.AdCacheHelper;
import com.telmeno.core.adcore.ad.loader.CacheRegistry;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AdCacheManager {

    private final List<CacheEntry<ValidCache>> validCaches = new ArrayList<>();

    public static AdCacheManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // InstanceHolder is loaded only on first access, so JVM class initialization creates
        // exactly one instance lazily and without explicit locking.
        AdCacheManager instance = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public List<ValidCache> loadCache(String key, int size) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both key and size are passed through unchanged; AdCacheHelper decides how size limits
        // the returned list.
        List<ValidCache> list = AdCacheHelper.getValidCaches(key, size);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public void addCache(CacheEntry<ValidCache> cache) {
        long currentTimeMillis = System.currentTimeMillis();
        CacheRegistry.getInstance().add(cache);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean removeCache(CacheEntry<ValidCache> cache) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the registry's own answer, so false means the registry reported that nothing was
        // removed.
        boolean removed = CacheRegistry.getInstance().remove(cache);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return removed;
    }

    private static final class InstanceHolder {
        private static final AdCacheManager instance = new AdCacheManager();
    }
}
