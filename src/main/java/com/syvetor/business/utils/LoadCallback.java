/*
 * Reports whether a media load succeeded or failed.
 */
package com.syvetor.business.utils;

/**
 * 动画/图片加载结果回调（MediaLoader.loadLottieWithCallback）
 */
public interface LoadCallback {

    void onSuccess();

    void onFailure();
}
