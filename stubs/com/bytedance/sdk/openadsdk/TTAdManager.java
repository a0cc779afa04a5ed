/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.adstandin.LocalAd;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new LocalTTAdNative(context);
    }

    /** token for server-side bidding; the local bid server answers it */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return LocalAd.token(LocalAd.CSJ) + "-" + adType + "-" + (adSlot == null ? "" : adSlot.getCodeId());
    }
}
