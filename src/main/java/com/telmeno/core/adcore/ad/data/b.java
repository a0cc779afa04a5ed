package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 已加载广告的信息（混淆名）：广告源名称、展示类型、ecpm、广告源的广告位 id。
 */
public class b {

    private String sourceName;
    private AdSourceType adSourceType;
    private double ecpm;
    private String placementId;

    /** 展示类型 */
    public AdSourceType b() {
        return adSourceType;
    }

    public void a(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    /** 广告源名称 */
    public String c() {
        return sourceName;
    }

    public void b(String sourceName) {
        this.sourceName = sourceName;
    }

    /** ecpm（元） */
    public double d() {
        return ecpm;
    }

    public void a(double ecpm) {
        this.ecpm = ecpm;
    }

    /** 广告源的广告位 id */
    public String f() {
        return placementId;
    }

    public void d(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "AdInfo{source=" + sourceName + ", type=" + adSourceType + ", ecpm=" + ecpm + ", placement=" + placementId + "}";
    }
}
