/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk / com.kwad.components), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.kwad.sdk.core.response.model;

/** the SDK's ad model (read by the app through reflection) */
public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName = "";
        public String corporationName = "";
        public String appPackageName = "";
        public String productName = "";
        public String adDescription = "";
    }
}
