/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk / com.kwad.components), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.kwad.sdk.api;

import com.adstandin.LocalAd;

import java.util.Map;

/** the stand-in's shared part of every Kuaishou ad object */
public class LocalKsAd {
    private final Map<String, Object> extra = LocalAd.extra(LocalAd.KS);

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public int getECPM() {
        return LocalAd.ecpmFen();
    }

    public boolean isAdEnable() {
        return true;
    }
}
