/*
 * Mutable description of one ad load: the ad id, a position id that overrides it once set, and an
 * optional path whose two strings come back as scene id and activity id.
 */
package com.telmeno.core.base.common.ad;

/**
 * 一次广告请求：要加载的广告位（adId），以及场景信息。
 */
public class SceneAdRequest {

    private String adId;
    private String adPositionId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adId) {
        this.adId = adId;
    }

    public SceneAdRequest(String adId, SceneAdPath adPath) {
        this.adId = adId;
        this.adPath = adPath;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /** 服务端下发的广告位 id（配置返回后填写），未返回时即 adId。 */
    public String getAdPositionId() {
        // Example: new SceneAdRequest("a") answers "a"; after setAdPositionId("b") it answers "b",
        // and setting null falls back to "a".
        return adPositionId != null ? adPositionId : adId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getSceneId() {
        // Without a path, as from the one-argument constructor, both ids are null.
        return adPath != null ? adPath.getActivityEntrance() : null;
    }

    public String getActivityId() {
        return adPath != null ? adPath.getActivitySource() : null;
    }

    @Override
    public String toString() {
        return "SceneAdRequest{adId='" + adId + "', adPositionId='" + adPositionId + "'}";
    }
}
