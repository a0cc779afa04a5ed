/*
 * Ad source of the GDT network, built from its type, app id and app key.
 */
package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 广点通（GDT）广告源。
 */
public class GDTSource extends AdSource {

    /**
     * Passes the source type, app id and app key through to AdSource unchanged.
     */
    public GDTSource(String sourceType, String appId, String appKey) {
        super(sourceType, appId, appKey);
    }
}
