/*
 * A process-wide holder for two switches: priceSwitch starts true and primeRitEnabled starts false
 * until their setters change them.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 穿山甲加载器配置：是否使用 prime rit、是否使用竞价返回的价格（priceSwitch 关闭时用服务端配置价格替换素材里的价格宏）。
 */
public class LoaderConfig {

    private static final LoaderConfig INSTANCE = new LoaderConfig();

    private boolean primeRitEnabled;
    private boolean priceSwitch = true;

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public void setPrimeRitEnabled(boolean primeRitEnabled) {
        this.primeRitEnabled = primeRitEnabled;
    }

    /**
     * Named without a get or is prefix, unlike the other accessor.
     */
    public boolean priceSwitch() {
        return priceSwitch;
    }

    public void setPriceSwitch(boolean priceSwitch) {
        this.priceSwitch = priceSwitch;
    }
}
