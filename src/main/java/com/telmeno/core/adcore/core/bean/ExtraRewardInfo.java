/*
 * Mutable holder handed to IAdListener2.onAdExtraReward. Fields stay at 0, 0.0 and null until
 * their setters run, and toString lists all three, e.g. ExtraRewardInfo{rewardType=0,
 * rewardPropose=0.0, extra=null}.
 */
package com.telmeno.core.adcore.core.bean;

/**
 * 激励视频的额外奖励信息。
 */
public class ExtraRewardInfo {

    private int rewardType;
    private float rewardPropose;
    private String extra;

    public ExtraRewardInfo() {
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public float getRewardPropose() {
        return rewardPropose;
    }

    public void setRewardPropose(float rewardPropose) {
        this.rewardPropose = rewardPropose;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "ExtraRewardInfo{rewardType=" + rewardType + ", rewardPropose=" + rewardPropose + ", extra=" + extra + "}";
    }
}
