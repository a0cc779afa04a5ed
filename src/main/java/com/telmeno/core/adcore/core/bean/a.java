package com.telmeno.core.adcore.core.bean;

/**
 * ExtraRewardInfo 的混淆名（IAdListener2.onAdExtraReward 的参数类型之一）。
 */
public class a extends ExtraRewardInfo {

    public a() {
    }

    public a(ExtraRewardInfo info) {
        if (info != null) {
            setRewardType(info.getRewardType());
            setRewardPropose(info.getRewardPropose());
            setExtra(info.getExtra());
        }
    }
}
