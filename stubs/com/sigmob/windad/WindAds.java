/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.sigmob.windad;

import com.adstandin.LocalAd;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /** token for server-side bidding; the local bid server answers it */
    public String getSDKToken() {
        return LocalAd.token(LocalAd.SIGMOB);
    }
}
