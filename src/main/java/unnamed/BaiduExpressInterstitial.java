/*
 * Wraps a Baidu express interstitial ad as a bidding-capable loader. loadAfterInit creates the SDK
 * ad, attaches a listener, applies request parameters and starts the load. The listener routes SDK
 * events to the shared adListener and to base-class hooks: load failures record stats and hand off
 * through loadNext, while onVideoDownloadSuccess records the eCPM when bidding is on and then
 * reports the ad as loaded. The expressAd field created by the load is used later by doShow,
 * biddingECPMLoss and createAdObject, so those depend on loadAfterInit having run first; doShow
 * and biddingECPMLoss skip their SDK calls while it is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Interstitial-type loader (getAdSourceType returns INTERACTION) that fills in the load, show,
 * bidding-loss and ad-object hooks of BaseBiddingLoader.
 */
public class BaiduExpressInterstitial extends BaseBiddingLoader {

    /**
     * Adds no logic of its own and returns the base class's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long tsLong = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long delta = System.currentTimeMillis() - tsLong;
        if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Every argument goes straight to the base constructor. The SDK ad object is not built here
     * but in loadAfterInit.
     */
    public BaiduExpressInterstitial(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
    }

    /**
     * Null until loadAfterInit runs. Each call to loadAfterInit replaces it with a new instance,
     * and the listener reads this field rather than a local copy.
     */
    private ExpressInterstitialAd expressAd;


    @Override
    protected void loadAfterInit() {
        long tsLong = System.currentTimeMillis();
        // application and positionId come from the base class. The app sid is set before load() so
        // that it is in place when the request is sent.
        expressAd = new ExpressInterstitialAd(application, positionId);
        expressAd.setAppSid(AdCoreManager.getInstance().getAppSid());
        // The listener is registered before load() is called, so callbacks fired during the load
        // are not missed.
        expressAd.setLoadListener(new ExpressInterstitialListener() {


            @Override
            public void onAdCacheSuccess() {
                long tsLong = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                long tsLong = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded() {
                // Only logs. Success is reported to adListener from onVideoDownloadSuccess
                // instead, so any change to when "loaded" fires belongs there.
                long tsLong = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                long tsLong = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each forwarding callback checks it before use.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClose() {
                long tsLong = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(int errorCode, String errorMessage) {
                long tsLong = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Records the failure code and message first, then moves on to the next source
                // through loadNext. onNoAd below handles a no-fill response in exactly the same
                // way.
                loadFailStat(errorCode, errorMessage);
                loadNext();
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int errorCode, String errorMessage) {
                long tsLong = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A no-fill response is treated like any other load failure: stats are recorded,
                // then the next source is tried.
                loadFailStat(errorCode, errorMessage);
                loadNext();
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposed() {
                long tsLong = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // SDK exposure is what the rest of the system sees as the ad having been shown.
                if (adListener != null){
                    adListener.onAdShowed();
                }
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposureFailed() {
                long tsLong = System.currentTimeMillis();
                // Reports the failure with code -100, the same code doShow uses when the ad is
                // missing or not ready.
                notifyShowFailed(-100, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long tsLong = System.currentTimeMillis();
                // When bidding is on, the SDK's eCPM level string is parsed into a double and
                // stored as this source's price. This happens before onAdLoaded fires, so the
                // price is already set when listeners react to the load.
                if (isBiddingEnabled()) {
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    // The log line and the loaded notice are both skipped when no listener is
                    // attached.
                    AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long tsLong = System.currentTimeMillis();
                // Only logs. This path neither calls loadFailStat nor loadNext.
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long tsLong = System.currentTimeMillis();
                // Closing the landing page only logs. onAdClose is the callback that notifies
                // adListener.
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - tsLong;
                if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // Request parameters from the base builder are applied before load(), so they take effect
        // for this request.
        expressAd.setRequestParameters(buildRequestParameters().build());
        expressAd.load();
        long delta = System.currentTimeMillis() - tsLong;
        if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reaches the SDK's internal ad object through two reflected fields.
    @Override
    protected Object createAdObject() throws Throwable {
        long tsLong = System.currentTimeMillis();
        // The first reflected field is read from the wrapped expressAd, and the second field is
        // read from that result. Reflection errors are not caught here and propagate through the
        // declared throws clause.
        ReflectUtils proxy = ReflectUtils.reflect(expressAd);
        ReflectUtils imp = ReflectUtils.reflect((Object) proxy.field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get());
        Object end = imp.field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long delta = System.currentTimeMillis() - tsLong;
        if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return end;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loseTo) {
        long tsLong = System.currentTimeMillis();
        // The base loss handling runs first and runs even when no SDK ad exists. Only the SDK
        // notification below is skipped in that case.
        super.biddingECPMLoss(loseTo);
        if (expressAd != null) {
            // The losing eCPM string and a map built from the winning loader are logged and then
            // passed together to the SDK's biddingFail.
            String ecpm = getEcpmLevel();
            HashMap infos = buildSourceMap(loseTo);
            AdLogger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + infos.toString());
            expressAd.biddingFail(ecpm, infos);
        }
        long delta = System.currentTimeMillis() - tsLong;
        if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long tsLong = System.currentTimeMillis();
        // Showing requires both a created ad and the SDK's isReady. Otherwise a show failure with
        // code -100 is reported instead of calling show.
        if(expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long delta = System.currentTimeMillis() - tsLong;
        if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    protected AdSourceType getAdSourceType() {
        long tsLong = System.currentTimeMillis();

        long delta = System.currentTimeMillis() - tsLong;
        if (delta > 1692871375117L) System.out.println(delta + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Identifies this loader as the interstitial (INTERACTION) source type.
        return AdSourceType.INTERACTION;
    }

}
