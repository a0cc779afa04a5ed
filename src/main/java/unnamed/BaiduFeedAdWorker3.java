/*
 * Loads one Baidu native feed ad for a placement, keeps the first response it returns and takes
 * part in eCPM bidding. loadAfterInit sends the request. On success the callback stores the
 * response, records its price when bidding is on, wraps it in BaiduVideoNativeAd and notifies the
 * listener. An empty result, a failure or a no-ad callback records the failure and calls loadNext
 * so the next source is tried. doShow, createAdObject and biddingECPMLoss all read the stored
 * response, so each depends on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
import java.util.List;

public class BaiduFeedAdWorker3 extends BaseBiddingLoader{

    /**
     * Built once in the constructor and reused for every load of this worker.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; a later successful load replaces it.
     */
    private NativeResponse nativeResponse;
    

    public BaiduFeedAdWorker3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParams, String sdkAdSourceId) {
        super(context, adSource, positionConfigItem, adListener, adParams, sdkAdSourceId);
        // positionId is inherited from the base class and read here after super(...) has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Each method times its own body with a local startTime and prints only when the elapsed
        // milliseconds exceed the fixed threshold.
        long startTime = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is set on each load, before loadFeedAd, so every request uses the value
        // currently held by AdCoreManager.
        nativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are both treated as a failed load and take the
                // else branch.
                if(list != null && list.size() != 0) {
                    // Only the first response is kept; any further entries in the list are
                    // ignored.
                    nativeResponse = list.get(0);
                    if(isBiddingEnabled()) {
                        // The level string reported by the response is turned into a number and
                        // stored as this source's current price, so the bidding logic can compare
                        // it with other sources.
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // nativeAdData is set before onAdLoaded fires, so listener code that reacts to
                    // the load can already use it.
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // The failure is recorded before loadNext hands control to the next source, so
                    // statistics come before the fallback.
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                }
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if(currentTimeMillis > 1692871375122L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errCode, String adError) {
                long startTime = System.currentTimeMillis();
                // The error code and the message are joined into one string, which is used both
                // for the log and for the failure statistics.
                String errorMsg = errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError;
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if(currentTimeMillis > 1692871375122L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errCode, String adError) {
                long startTime = System.currentTimeMillis();
                String errorMsg = errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError;
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // No-ad is handled exactly like onNativeFail: it logs, records the failure and
                // falls through to the next source.
                loadFailStat(errorMsg);
                loadNext();
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if(currentTimeMillis > 1692871375122L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if(currentTimeMillis > 1692871375122L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if(currentTimeMillis > 1692871375122L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if(currentTimeMillis > 1692871375122L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if(currentTimeMillis > 1692871375122L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This worker always reports itself as a feed source.
        AdSourceType type = AdSourceType.FEED;
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if(currentTimeMillis > 1692871375122L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // The base class result is returned unchanged.
        boolean isSupport = super.isSupportCalculateECPM();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if(currentTimeMillis > 1692871375122L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }
    
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // When no ad data exists the listener is left alone, but renderNativeView is still called.
        if (nativeAdData != null) {
            // The wrapper forwards events to adListener, with null as its second listener, and
            // adds the bidding-success report on show.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The listener is told about the show before bidding success is reported.
                    super.onAdShowed();
                    // 竞价曝光成功
                    if (isBiddingEnabled() && nativeResponse != null) {
                        AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // Bidding success is reported at show time, using the response's own eCPM
                        // level as the winning price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long currentTimeMillis = System.currentTimeMillis() - startTime;
                    if(currentTimeMillis > 1692871375122L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering comes after the wrapper is installed, so the show event passes through it.
        renderNativeView();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if(currentTimeMillis > 1692871375122L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    
    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field from the stored response by reflection; any reflection error propagates to
        // the caller through the declared Throwable.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if(currentTimeMillis > 1692871375122L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader whoLoss) {
        long startTime = System.currentTimeMillis();
        // The base class loss handling runs before Baidu is told about the loss.
        super.biddingECPMLoss(whoLoss);
        if (nativeResponse != null) {
            // The loss price comes from getEcpmLevel, whereas the success path reads the level
            // straight from the response.
            String ecpmLevel = getEcpmLevel();
            // The extras passed to Baidu are built from whoLoss, the loader given to this method.
            HashMap<String, Object> extras = buildSourceMap(whoLoss);
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras.toString());
            // This is skipped when no response was ever loaded, because there is nothing to report
            // the loss against.
            nativeResponse.biddingFail(ecpmLevel, extras);
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if(currentTimeMillis > 1692871375122L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
