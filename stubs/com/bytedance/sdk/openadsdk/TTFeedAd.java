/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.bytedance.sdk.openadsdk;

/** one local feed ad (a native ad) */
public class TTFeedAd extends TTNativeAd {
    /** the video view of a video feed ad; the local ad is an image ad: null */
    public android.view.View getAdView() {
        return null;
    }
}
