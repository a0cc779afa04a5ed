/* Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app
 * calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    default void onAdCacheSuccess() {
    }

    default void onAdCacheFailed() {
    }

    void onADLoaded();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int errorCode, String errorMessage);

    void onNoAd(int errorCode, String errorMessage);

    void onADExposed();

    default void onADExposureFailed() {
    }

    default void onVideoDownloadSuccess() {
    }

    default void onVideoDownloadFailed() {
    }

    default void onLpClosed() {
    }
}
