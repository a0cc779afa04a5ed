/*
 * Holds one shared map from string ids to ad source configurations, filled from
 * AdSourceConfigCache. The static init, loadConfigs and reset methods create or refresh the single
 * instance. getInstance throws IllegalStateException until one of them has run, so a load must
 * come before any read. getConfigs and getConfig read whatever map the most recent load installed,
 * which replaces the previous map instead of merging into it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    /**
     * Shared by all static methods; stays null until loadConfigs first runs, and is never set back
     * to null afterwards.
     */
    private static AdSourceConfigManager instance;

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The reference is swapped on every load, so getConfigs and getConfig check it for null
     * instead of assuming the cache returned a map.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    /**
     * Throws rather than creating the instance, because an instance built here would hold no
     * loaded configs.
     */
    public static AdSourceConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 加载广告源配置
     */
    public static void init() {
        long startTime = System.currentTimeMillis();
        // loadConfigs never reads its Context argument, so passing null here works.
        loadConfigs(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void loadConfigs(Context context) {
        long startTime = System.currentTimeMillis();
        // An existing instance is reused, so a reference obtained earlier from getInstance sees
        // each later reload.
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // Replaces the whole map with the cache's current one rather than merging, so ids missing
        // from the new map are no longer found by getConfig.
        instance.configs = AdSourceConfigCache.getAdSourceConfigs();
        AdLogger.debug(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset() {
        long startTime = System.currentTimeMillis();
        if (null != instance) {
            // The map is cleared before reloading; the init call below then installs a fresh
            // reference from the cache.
            instance.configs.clear();
        }
        init();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceConfigManager() {
    }

    /**
     * Returns the held map itself, not a copy, so a caller's changes affect later getConfig
     * lookups. When nothing is loaded it returns a new empty map, and writes to that map are lost.
     */
    public Map<String, AdSourceIDConfig> getConfigs(){
        long startTime = System.currentTimeMillis();
        if(configs == null){
            HashMap<String, AdSourceIDConfig> emptyConfigs = new HashMap<String, AdSourceIDConfig>();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return emptyConfigs;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    /**
     * Returns null both when no map is loaded and when the id is absent, so callers cannot tell
     * the two apart. For example, with configs {"y": c}, getConfig("x") returns null.
     */
    public AdSourceIDConfig getConfig(String id){
        long startTime = System.currentTimeMillis();
        if (configs == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!configs.containsKey(id)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig config = configs.get(id);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
