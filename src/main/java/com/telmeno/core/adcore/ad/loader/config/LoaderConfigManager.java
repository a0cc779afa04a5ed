/*
 * A single instance holding the bidding mode, which starts as BIDDING_MODE_C2S.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 竞价模式：0 = 客户端竞价（C2S），1 = 服务端竞价（S2S）。
 */
public class LoaderConfigManager {

    public static final int BIDDING_MODE_C2S = 0;
    public static final int BIDDING_MODE_S2S = 1;

    private static final LoaderConfigManager INSTANCE = new LoaderConfigManager();

    private int biddingMode = BIDDING_MODE_C2S;

    public static LoaderConfigManager getInstance() {
        return INSTANCE;
    }

    public int getBiddingMode() {
        return biddingMode;
    }

    /**
     * Stores any int as given, so values other than the two constants are not rejected.
     */
    public void setBiddingMode(int biddingMode) {
        this.biddingMode = biddingMode;
    }
}
