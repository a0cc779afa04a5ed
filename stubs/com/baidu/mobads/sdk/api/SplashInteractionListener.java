/* Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app
 * calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    default void onAdCacheSuccess() {
    }

    default void onAdCacheFailed() {
    }

    default void onLpClosed() {
    }

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();
}
