/*
 * An immutable value object for one ad platform's type and credentials.
 */
package com.telmeno.core.adcore.ad.source;

/**
 * 一个广告平台（广告源）：平台名与它的 app id / app key。加载器工厂按 getSourceType() 选平台。
 */
public class AdSource {

    private final String sourceType;
    private final String appId;
    private final String appKey;

    public AdSource(String sourceType, String appId, String appKey) {
        // A null type becomes an empty string, so getSourceType never returns null, while app id
        // and key may stay null.
        this.sourceType = sourceType != null ? sourceType : "";
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String toString() {
        // Prints only the type, which keeps the app id and key out of logs.
        return getClass().getSimpleName() + "{" + sourceType + "}";
    }
}
