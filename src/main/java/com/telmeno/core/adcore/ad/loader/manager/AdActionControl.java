/*
 * Records, per key, the resource ids an ad started with, and, per position, every resource id
 * already seen. All methods synchronize on the single instance.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 激励视频的行为监控：同一素材是否重复出现、展示期间的点击是否与上次相同。
 */
public class AdActionControl {

    private static final AdActionControl INSTANCE = new AdActionControl();

    /** 正在监控的广告 → 开始时记录的资源 id */
    private final Map<String, ArrayList<String>> monitoring = new HashMap<>();
    /** 出现过的资源 id（按广告位） */
    private final Map<String, Set<String>> resourceIds = new HashMap<>();
    private String lastClickKey;
    private boolean clickSame;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String key, ArrayList<String> resources) {
        monitoring.put(key, resources != null ? resources : new ArrayList<>());
        // clickSame is true when the key now starting equals the last key whose monitoring was
        // stopped; a null key gives false.
        clickSame = key != null && key.equals(lastClickKey);
    }

    /**
     * @return 是否在监控中
     */
    public synchronized boolean stopMonitor(String key) {
        boolean had = monitoring.remove(key) != null;
        if (had) {
            // Only a key that was actually being monitored becomes the reference for the next
            // startMonitor.
            lastClickKey = key;
        }
        return had;
    }

    /**
     * 记录资源 id。
     *
     * @return 该资源是否出现过（同素材）
     */
    public synchronized boolean saveResuourceId(String positionId, String resourceId) {
        Set<String> ids = resourceIds.get(positionId);
        if (ids == null) {
            ids = new HashSet<>();
            resourceIds.put(positionId, ids);
        }
        // Set.add returns false for a duplicate. So the first call for an id returns false, and
        // any repeat on the same position returns true.
        return !ids.add(resourceId);
    }

    public synchronized boolean isClickSame() {
        return clickSame;
    }
}
