/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.comm.pi;

import com.adstandin.LocalAd;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/** the stand-in's shared part of every GDT ad object: price, extra info, win/loss notices (kept, not sent) */
public class LocalBidding implements AdData {
    private final Map<String, Object> extra = LocalAd.extra(LocalAd.GDT);
    private Double winPrice;
    private Double lossPrice;

    /** true when the stand-in answers this load with its local ad */
    public static boolean fill() {
        return LocalAd.fill(LocalAd.GDT);
    }

    public static AdError noFill() {
        return new AdError(LocalAd.NO_FILL_CODE, LocalAd.NO_FILL_MSG);
    }

    @Override
    public int getECPM() {
        return LocalAd.ecpmFen();
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf(LocalAd.ecpmFen());
    }

    public Map<String, Object> getExtraInfo() {
        return extra;
    }

    public void sendWinNotification(double price) {
        winPrice = price;
    }

    public void sendLossNotification(double price, int reason, String winnerAdn) {
        lossPrice = price;
    }

    public Double getWinPrice() {
        return winPrice;
    }

    public Double getLossPrice() {
        return lossPrice;
    }
}
