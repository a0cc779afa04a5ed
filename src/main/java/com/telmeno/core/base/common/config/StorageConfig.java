package com.telmeno.core.base.common.config;

/**
 * Storage folders of the SDK: the image cache.
 */
public final class StorageConfig {
    public static final String imageCachePath = CommonConfig.ROOT_PATH + "/image";

    private StorageConfig() {
    }
}
