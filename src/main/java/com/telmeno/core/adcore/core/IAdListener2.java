package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * IAdListener 的扩展：带错误信息的展示失败 / 激励失败，以及额外奖励。
 */
public interface IAdListener2 extends IAdListener {

    void onAdShowFailed(ErrorInfo errorInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    /**
     * 额外奖励。实现方覆盖本方法或其混淆名参数版本 {@link #onAdExtraReward(com.telmeno.core.adcore.core.bean.a)} 之一。
     */
    default void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
        onAdExtraReward(extraRewardInfo instanceof com.telmeno.core.adcore.core.bean.a
                ? (com.telmeno.core.adcore.core.bean.a) extraRewardInfo
                : new com.telmeno.core.adcore.core.bean.a(extraRewardInfo));
    }

    default void onAdExtraReward(com.telmeno.core.adcore.core.bean.a extraRewardInfo) {
    }
}
