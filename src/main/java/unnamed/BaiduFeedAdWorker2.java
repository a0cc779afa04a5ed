/*
 * Loads one Baidu feed ad through BaiduNativeManager and fits it into the shared loader lifecycle.
 * loadAfterInit sends the request, and the callback keeps the first response, records its eCPM
 * when bidding is on, wraps it in BaiduVideoNativeAd and signals onAdLoaded. Empty results and SDK
 * failures record a failure and hand control to loadNext. The stored nativeResponse is state
 * shared with the later paths: biddingECPMLoss reports a lost auction, doShow reports a win once
 * the ad is shown, and createAdObject reads into it by reflection. Loss and win reporting are
 * skipped while it is still null.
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

public class BaiduFeedAdWorker2 extends BaseBiddingLoader {
    private final BaiduNativeManager nativeManager;
    /**
     * Assigned only in onNativeLoad, so it stays null after an empty or failed load, and the null
     * checks below depend on that.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener sdkAdListener, AdWorkerParams loadParams, String bidResponse) {
        super(ctx, adSource, positionConfigItem, sdkAdListener, loadParams, bidResponse);
        // Bound once to the inherited positionId, so each worker instance requests ads for a
        // single position.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildRequestParameters();
        RequestParameters params = builder.build();
        // The app id is set again before every request, taken from the global AdCoreManager.
        nativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppId());
        nativeManager.loadFeedAd(params, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first response is kept, and a null list is handled the same way as an
                // empty one: as a failed load.
                if (nativeResponses != null && nativeResponses.size() != 0) {
                    nativeResponse = nativeResponses.get(0);
                    if (isBiddingEnabled()) {
                        // The price is recorded only when bidding is on, parsed from the SDK's
                        // eCPM level string.
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    // nativeAdData is assigned before onAdLoaded fires, so listeners reacting to
                    // the load already find the ad in place.
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, BaiduFeedAdWorker2.this.adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                }

            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                String error = reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
            }


            @Override
            public void onNoAd(int i, String s) {
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
            }

            // The video download callbacks only log and neither complete nor fail the load.
            @Override
            public void onVideoDownloadSuccess() {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            // Closing the landing page is forwarded to the listener as an ad close.
            @Override
            public void onLpClosed() {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });


    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerLoader) {
        // The parent's handling runs first, and the SDK is told of the loss only if a response was
        // loaded.
        super.biddingECPMLoss(winnerLoader);
        if (nativeResponse != null) {
            String ecpm = getEcpmLevel();
            HashMap data = buildSourceMap(winnerLoader);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
            // The loss carries this ad's eCPM level together with the map built from the winning
            // loader.
            nativeResponse.biddingFail(ecpm, data);
        }
    }

    // Reads the SDK's inner ad object from the response by reflection
    @Override
    protected Object createAdObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wrapping adListener keeps its callbacks running through super.onAdShowed while
            // adding win reporting on top.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedAdWorker2.this.isBiddingEnabled()) {
                        if (nativeResponse != null) {
                            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // The win is reported when the ad is shown, not when it loads, using
                            // the response's own eCPM level.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        // This is set and rendering runs even when nativeAdData is null.
        adStyle = 2;
        renderNativeView();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // This only delegates to the parent, so the result is the same as not overriding it.
        return super.isSupportCalculateECPM();
    }
}
