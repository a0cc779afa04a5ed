/*
 * Process-wide singleton keeping one string parameter map per ad position type, read under the
 * instance lock; outside bidding the lookup returns null.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞价记录：按广告位类型保存最近的竞价参数，百度请求时作为自定义扩展参数（addCustExt）带上。
 * 非竞价模式不带参数（null）。
 */
public final class BidRecordManager {

    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<Integer, ArrayMap<String, String>> records = new HashMap<>();

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        if (!bidding) {
            return null;
        }
        ArrayMap<String, String> params = records.get(positionType);
        if (params == null) {
            params = new ArrayMap<>();
            records.put(positionType, params);
        }
        // Returns a copy, so caller edits never reach the stored map; a type seen for the first
        // time gets an empty map stored and an empty copy back.
        return new ArrayMap<>(params);
    }
}
