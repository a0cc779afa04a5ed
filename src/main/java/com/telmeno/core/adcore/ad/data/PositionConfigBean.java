/*
 * Bean for a server-sent ad position configuration. PositionConfigController fills it through
 * fastjson, which matches JSON property names to these getters and setters. It holds the
 * position's id and type, the ordered list of per-source entries and three limit fields.
 * AdLoader's constructor reads an item's ad id, position type, property, style, timeout, ecpm,
 * type and priority. Fields the JSON omits keep Java defaults: null for lists and strings, 0 for
 * numbers, false for booleans.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 广告位配置（服务端下发）：按顺序排列的广告源配置，以及屏蔽策略。
 */
public class PositionConfigBean {

    /** 服务端的广告位 id */
    private String adPosId;
    /** 广告位类型 */
    private int adPositionType;
    /** 按请求顺序排列的广告源 */
    private List<PositionConfigItem> adConfig;
    /**
     * When the server omits these lists they stay null rather than empty, so readers have to check
     * before iterating.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    /**
     * The stored list is returned as is, not a copy, and it may be null.
     */
    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * 一个广告源的配置：哪个平台、平台上的广告位 id、广告类型（工厂按它选加载器）。
     */
    public static class PositionConfigItem {
        /** 广告源平台名（AdSource.getSourceType()） */
        private String adPlatform;
        /** 平台上的广告位 id */
        private String adId;
        /** 平台 app id / app key（GDT、Sigmob 等加载器使用） */
        private String appId;
        private String appKey;
        /** 加载器类型 */
        private int adType;
        /**
         * This item-level position type is separate from the bean's adPositionType. AdLoader
         * copies this one into its positionType and into the statistics bean.
         */
        private int adPositionType;
        /**
         * AdLoader copies this value into its adStyle field and into the statistics bean.
         */
        private int adStyle;
        private boolean useIcon;
        /**
         * In AdLoader this value only goes into the statistics bean.
         */
        private int priority;
        /** 5 = bidding */
        private int property;
        /** 配置价格（分） */
        private double ecpm;
        /** 超时（毫秒） */
        private long bestWaiting;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * AdLoader treats the value 5 (BIDDING_PROPERTY) as bidding mode; any other value is
         * non-bidding.
         */
        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        /**
         * AdLoader multiplies this by 100 to get priceFen and divides by 100.0 for yuan figures.
         * For example, 12.5 gives priceFen 1250 and a reported ecpm of 12.5.
         */
        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        /**
         * A value of 0 or less makes AdLoader fall back to DEFAULT_BEST_WAITING, which is 10000
         * ms.
         */
        public long getBestWaiting() {
            return bestWaiting;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }
    }
}
