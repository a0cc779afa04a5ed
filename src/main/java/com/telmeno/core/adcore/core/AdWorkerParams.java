/*
 * Plain option holder that AdWorker passes to every loader it builds or reuses. Each getter
 * returns what the caller set; useCache starts true and all other fields start at the Java
 * defaults. The array given to setDrawVideoBtnColors is stored and returned as the same reference.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * AdWorker 的可选参数：广告容器、场景、缓存选项与各类广告的展示样式。
 */
public class AdWorkerParams {

    /** 横幅/原生/开屏广告放进这个容器 */
    private ViewGroup bannerContainer;
    /** 激励视频播放时的提示文字 */
    private String videoTips;
    /** Draw 视频广告按钮的渐变色 */
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim;
    private String adScene;
    /**
     * Starts true, and load() treats null params the same way, so the cache is skipped only after
     * setUseCache(false).
     */
    private boolean useCache = true;
    /**
     * Not read by AdWorker; it reaches loaders only through this params object.
     */
    private boolean forceCache;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) {
        this.drawVideoBtnColors = drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }
}
