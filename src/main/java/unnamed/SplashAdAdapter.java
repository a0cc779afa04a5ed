/*
 * Adapts a Baidu SDK splash ad to the bidding loader it extends. loadAfterInit builds request
 * parameters sized to the screen, creates the SplashAd with a listener, sets the app sid and
 * starts the load. The listener turns SDK events into calls on the shared adListener; on a failure
 * it records a stat and calls loadNext, and on cache success it records the ad's eCPM when bidding
 * is enabled. Later, doShow renders the ad into the container from params, createAdObject reads
 * the SDK's inner ad by reflection, and onAdPresent and biddingECPMLoss report the bid outcome
 * back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.dn;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdAdapter extends BaseBiddingLoader {

    /**
     * Null until loadAfterInit runs. doShow and createAdObject use it without a null check, so
     * they must only be called after a load has started, while the other methods guard against
     * null.
     */
    private SplashAd splashAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Returns the base class answer unchanged.
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    public SplashAdAdapter(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adUnionCode) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, adUnionCode);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Width and height come from the configuration in dp, not pixels. For example, a 1080×2340
        // px screen at density 3 gives a width of 360 and a height of 780. Three extra key-value
        // pairs are then added to the base builder.
        RequestParameters.Builder requestParameters = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The application context is passed rather than ctx itself, so the SDK object does not
        // hold on to ctx if ctx is an Activity. The listener reads the splashAd field, which is
        // assigned once this constructor returns.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameters.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375116L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                // Logs the SDK's reason, records it through loadFailStat, then calls loadNext so
                // the base class continues with whatever comes after this source.
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375116L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is set before adListener.onAdLoaded runs, so anything reacting to the
                // load already sees this source's eCPM. parseEcpm turns the SDK's level string
                // into a double.
                if (isBiddingEnabled()) {
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // adListener may be null, so every callback checks it before forwarding.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375116L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                // Takes no action, so a cache failure does not call loadFailStat or loadNext the
                // way onAdFailed does.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375116L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375116L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Once the ad is on screen, it reports a bid success to the SDK using its own eCPM
                // level as the price.
                if (splashAd != null) {
                    AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375116L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375116L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375116L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The app sid is read from the AdCoreManager singleton and set before load(), so the
        // request carries it.
        splashAd.setAppSid(AdCoreManager.getInstance().getAppSid());
        splashAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        // The first field read is cast to dn before the second read. If either field is absent or
        // the cast fails, the exception propagates, which the throws Throwable clause allows.
        long startTime = System.currentTimeMillis();
        // Reads the SDK's inner ad object through two levels of private fields.
        Object adObject = ReflectUtils.reflect((dn) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handles the loss first; the SDK is then told only if an ad object exists.
        super.biddingECPMLoss(adLoader);
        if (splashAd != null) {
            // The losing price comes from getEcpmLevel, and the map built from the winning
            // adLoader is passed to biddingFail and logged.
            String ecpmLevel = getEcpmLevel();
            HashMap<String, Object> sourceMap = buildSourceMap(adLoader);
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceMap.toString());
            splashAd.biddingFail(ecpmLevel, sourceMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a container there is nowhere to render the ad. The method logs the error, shows
        // a debug toast and returns without calling splashAd.show, so onAdPresent and onAdShowed
        // never fire.
        if (params.getBannerContainer() == null) {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdLogger.error(AD_LOG_TAG, str);
            debugToast(str);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871375116L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Calling show on an ad that has not finished caching depends on the SDK's own handling.
        splashAd.show(params.getBannerContainer());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Marks this adapter as a splash source for the rest of the ad core.
        AdSourceType sourceType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is torn down before the SDK ad. The field is not cleared afterwards, so a
        // later doShow or createAdObject would still reach the destroyed SplashAd.
        super.destroy();
        if (splashAd != null) {
            // Skipped when loadAfterInit never ran.
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
