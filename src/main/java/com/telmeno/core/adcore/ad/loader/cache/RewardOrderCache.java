/*
 * A process-wide map bounded to the 50 most recently inserted orders, with every access
 * synchronized on the single instance.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 激励订单 id → 该次广告的统计数据。加载器生成服务端验证参数时登记，发奖时按订单 id 取回。
 */
public class RewardOrderCache {

    private static final int MAX_SIZE = 50;
    private static final RewardOrderCache INSTANCE = new RewardOrderCache();

    /**
     * This is an insertion-ordered LinkedHashMap. Once a put raises the size to 51, the oldest
     * entry is dropped. Putting an existing id again replaces its value without moving it.
     */
    private final Map<String, StatisticsAdBean> beans = new LinkedHashMap<String, StatisticsAdBean>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, StatisticsAdBean> eldest) {
            return size() > MAX_SIZE;
        }
    };

    public static RewardOrderCache getInstance() {
        return INSTANCE;
    }

    /** 按订单 id 取统计数据 */
    public synchronized StatisticsAdBean get(String orderId) {
        // Null, evicted and unknown ids all return null.
        return orderId == null ? null : beans.get(orderId);
    }

    /** 登记订单 id 的统计数据 */
    public synchronized void put(String orderId, StatisticsAdBean bean) {
        if (orderId != null && bean != null) {
            beans.put(orderId, bean);
        }
    }
}
