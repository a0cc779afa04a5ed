/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdRequest extends WindAdRequest {
    private boolean disableAutoHideAd;
    private int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    public void setDisableAutoHideAd(boolean disable) {
        this.disableAutoHideAd = disable;
    }

    public boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }

    public void setFetchDelay(int seconds) {
        this.fetchDelay = seconds;
    }

    public int getFetchDelay() {
        return fetchDelay;
    }
}
