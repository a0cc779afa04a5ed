/*
 * Ad display kinds, each tied to the int code getType returns: -1 for ERROR, 0 for OTHER, then 1
 * through 5.
 */
package com.telmeno.core.adcore.global;

/**
 * 广告的展示类型。
 */
public enum AdSourceType {
    ERROR(-1),
    OTHER(0),
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    FEED(3),
    INTERACTION(4),
    SPLASH(5);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
