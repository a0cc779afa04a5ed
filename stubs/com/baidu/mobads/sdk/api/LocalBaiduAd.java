/* Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app
 * calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.baidu.mobads.sdk.api;

import com.adstandin.LocalAd;

import java.util.HashMap;

/** the stand-in's shared part of every Baidu ad object: price level and bidding results (kept, not sent) */
public class LocalBaiduAd {
    private String biddingWin;
    private String biddingLoss;

    public static boolean fill() {
        return LocalAd.fill(LocalAd.BAIDU);
    }

    public String getECPMLevel() {
        return String.valueOf(LocalAd.ecpmFen());
    }

    public void biddingSuccess(String secondPrice) {
        biddingWin = secondPrice;
    }

    public void biddingFail(String winPrice, HashMap<String, Object> info) {
        biddingLoss = winPrice;
    }

    public String getBiddingWin() {
        return biddingWin;
    }

    public String getBiddingLoss() {
        return biddingLoss;
    }
}
