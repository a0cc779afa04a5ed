/*
 * A plain data holder with public fields; adFrequencyConfig is null until it is filled in.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 广告全局配置（服务端下发）。
 */
public class GlobalConfigBean {

    public AdFrequencyConfig adFrequencyConfig;

    /** 广告频次控制 */
    public static class AdFrequencyConfig {
        /** 1 = 开启 */
        public int enableStatus;
    }
}
