/*
 * Events AdWorker forwards from its winning loader: onAdLoaded and onAdFailed end a load, the rest
 * follow the shown ad.
 */
package com.telmeno.core.adcore.core;

/**
 * 广告事件回调：加载、展示、点击、关闭、视频与激励。
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();
}
