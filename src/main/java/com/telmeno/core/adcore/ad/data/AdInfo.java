/*
 * Plain data holder describing a loaded ad to callers: source name, display type, ecpm and the
 * source's placement id. AdLoader.getAdInfo fills a new instance on every call, so changing a
 * returned AdInfo does not affect the loader.
 */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 已加载广告的信息：广告源名称、展示类型、ecpm、广告源的广告位 id。
 */
public class AdInfo {

    private String sourceName;
    private AdSourceType adSourceType;
    private double ecpm;
    private String placementId;

    /** 展示类型 */
    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    /** 广告源名称 */
    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /** ecpm（元） */
    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /** 广告源的广告位 id */
    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Debug text with all four fields, for example AdInfo{source=S, type=OTHER, ecpm=1.5,
     * placement=p1}.
     */
    @Override
    public String toString() {
        return "AdInfo{source=" + sourceName + ", type=" + adSourceType + ", ecpm=" + ecpm + ", placement=" + placementId + "}";
    }
}
