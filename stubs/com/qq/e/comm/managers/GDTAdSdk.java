/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.comm.managers;

import com.adstandin.LocalAd;

import java.util.Map;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    /** (sic) the SDK's own spelling */
    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static class GDTAdManager {
        /** buyer id for server-side bidding; the local bid server answers it */
        public String getBuyerId(Map<String, Object> map) {
            return LocalAd.token(LocalAd.GDT);
        }
    }
}
