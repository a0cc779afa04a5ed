/*
 * Adds error details and extra reward; AdWorker checks for this type and then calls these
 * variants, and onAdExtraReward defaults to doing nothing.
 */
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
     * 额外奖励。
     */
    default void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
    }
}
