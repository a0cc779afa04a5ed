/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.ads.nativ;

/** the app-download compliance info of a native ad (the local ad is no app ad: every value empty) */
public class NativeUnifiedADAppMiitInfo {
    public String getAppName() {
        return "";
    }

    public String getVersionName() {
        return "";
    }

    public String getAuthorName() {
        return "";
    }

    public String getPrivacyAgreement() {
        return "";
    }

    public String getPermissionsUrl() {
        return "";
    }
}
