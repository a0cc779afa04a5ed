/*
 * Holds the bidding switches and share settings in one process-wide instance. Each flag starts off
 * and each nullable value starts null until its setter runs.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 加载器的竞价配置（服务端全局配置下发，未下发时为默认值）：自定义竞价、JSON 竞价、直连竞价、分享 ecpm。
 */
public class AdLoaderConfig {

    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    private boolean customBidding;
    private boolean jsonBidding;
    private boolean directBidding;
    private String directBiddingId;
    /**
     * This starts non-null, so getConfigVersion needs no null check unless setConfigVersion is
     * given null.
     */
    private String configVersion = "";
    private boolean enabledShare;
    private Double shareEcpm;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public boolean useCustomBidding() {
        return customBidding;
    }

    public boolean isJsonBiddingEnabled() {
        return jsonBidding;
    }

    public boolean isDirectBidding() {
        return directBidding;
    }

    public String getDirectBiddingId() {
        return directBiddingId;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    /**
     * These static shortcuts read the singleton's fields, so they see whatever the instance
     * setters last stored.
     */
    public static boolean isEnabledShare() {
        return INSTANCE.enabledShare;
    }

    /**
     * This may return null, because setShare accepts a null Double and nothing else gives it a
     * default.
     */
    public static Double getShareEcpm() {
        return INSTANCE.shareEcpm;
    }

    public void setCustomBidding(boolean customBidding) {
        this.customBidding = customBidding;
    }

    public void setJsonBidding(boolean jsonBidding) {
        this.jsonBidding = jsonBidding;
    }

    /**
     * The flag and its id are set together, so every call overwrites both.
     */
    public void setDirectBidding(boolean directBidding, String directBiddingId) {
        this.directBidding = directBidding;
        this.directBiddingId = directBiddingId;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setShare(boolean enabledShare, Double shareEcpm) {
        this.enabledShare = enabledShare;
        this.shareEcpm = shareEcpm;
    }
}
