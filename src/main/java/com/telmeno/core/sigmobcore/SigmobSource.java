/*
 * Ad source of Sigmob; its app key is read through a named accessor.
 */
package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * Sigmob 广告源：app id 与 app key（win/loss 通知里加密价格用）。
 */
public class SigmobSource extends AdSource {

    public SigmobSource(String sourceType, String appId, String appKey) {
        super(sourceType, appId, appKey);
    }

    /**
     * Returns the app key given to the constructor unchanged.
     */
    public String getSigmobAppKey() {
        return getAppKey();
    }
}
