package com.telmeno.core.base.net;

/** Base URL of the SDK's account server: the SDK host. */
public final class NetConfig {
    private NetConfig() {
    }

    public static String getBaseUrl() {
        return NetUrlUtils.getHost();
    }
}
