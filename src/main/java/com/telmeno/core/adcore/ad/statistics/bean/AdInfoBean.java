/*
 * A plain mutable bean: each field has a getter and a setter that only read or assign it, with no
 * checks and no derived values. Most fields are Strings that start null, including counts such as
 * fillCount and loadCount and values such as bidPrice and weight, so callers must convert numbers
 * to text themselves.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 广告源结果信息（展示、点击、结果上报用）。
 */
public class AdInfoBean extends StatisticsBean {
    private String adCode;
    private String adPlatform;
    private String adResultDetail;
    private String adSourceExtra;
    private String adSourceId;
    private String adSourceName2;
    private String adStatus;
    private String adType;
    /**
     * bidLevel and bidPrice are Strings here, while StatisticsAdBean holds them as int and double,
     * so copying between the two beans needs an explicit conversion.
     */
    private String bidLevel;
    private String bidPrice;
    private String clickId;
    private String displayName;
    private String displayTag;
    /**
     * fillCount is a String here but an int in StatisticsAdBean.
     */
    private String fillCount;
    private String loadCount;
    private String loadStatus;
    /**
     * placementId is a separate copy from StatisticsAdBean's field of the same name, and setting
     * one does not update the other.
     */
    private String placementId;
    private String platform;
    private String platformName;
    private String priorityLevel;
    /**
     * poolLimit and poolSize are ints that start at 0, so an unset value cannot be told apart from
     * a real zero.
     */
    private int poolLimit;
    private int poolSize;
    private long resultTake;
    private String sequence;
    private String sourceName;
    /**
     * weight is a String here and an int in StatisticsAdBean.
     */
    private String weight;

    /**
     * Getters return the stored reference, which is null for any String never set.
     */
    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdResultDetail() {
        return adResultDetail;
    }

    /**
     * The value is kept exactly as given, and long detail text is not shortened.
     */
    public void setAdResultDetail(String adResultDetail) {
        this.adResultDetail = adResultDetail;
    }

    public String getAdSourceExtra() {
        return adSourceExtra;
    }

    public void setAdSourceExtra(String adSourceExtra) {
        this.adSourceExtra = adSourceExtra;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getAdSourceName2() {
        return adSourceName2;
    }

    public void setAdSourceName2(String adSourceName2) {
        this.adSourceName2 = adSourceName2;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(String adStatus) {
        this.adStatus = adStatus;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getBidLevel() {
        return bidLevel;
    }

    public void setBidLevel(String bidLevel) {
        this.bidLevel = bidLevel;
    }

    /**
     * Returns the text stored by setBidPrice unchanged, or null if it was never set.
     */
    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getClickId() {
        return clickId;
    }

    /**
     * clickId and the other ids are plain text, and nothing checks their format or uniqueness.
     */
    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayTag() {
        return displayTag;
    }

    public void setDisplayTag(String displayTag) {
        this.displayTag = displayTag;
    }

    public String getFillCount() {
        return fillCount;
    }

    public void setFillCount(String fillCount) {
        this.fillCount = fillCount;
    }

    public String getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(String loadCount) {
        this.loadCount = loadCount;
    }

    public String getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(String loadStatus) {
        this.loadStatus = loadStatus;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * platform, platformName and adPlatform are three separate fields, and setting one leaves the
     * others as they were.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public int getPoolLimit() {
        return poolLimit;
    }

    /**
     * There is no range check, so negative limits or sizes are stored as given.
     */
    public void setPoolLimit(int poolLimit) {
        this.poolLimit = poolLimit;
    }

    public int getPoolSize() {
        return poolSize;
    }

    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    public long getResultTake() {
        return resultTake;
    }

    /**
     * resultTake is a long that starts at 0, and nothing here fills it in.
     */
    public void setResultTake(long resultTake) {
        this.resultTake = resultTake;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

}
