/*
 * Only call must be implemented, since both ad hooks default to doing nothing.
 */
package com.syvetor.business.cocos.feed_display_support;

/**
 * 广告状态回调：call 收到广告状态的 JSON；网页桥接的上报者另外按加载成功/失败分开处理
 */
public interface CocosCallback {

    void call(String result);

    default void onAdLoaded(String sdkType, int workerReqType) {
    }

    default void onAdError(String sdkType, int workerReqType) {
    }
}
