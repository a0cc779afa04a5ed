/*
 * Immutable pair of strings set once in the constructor; SceneAdRequest reads the entrance as its
 * scene id and the source as its activity id.
 */
package com.telmeno.core.base.common.ad;

/**
 * 广告的入口路径：活动入口与活动来源。
 */
public class SceneAdPath {

    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
