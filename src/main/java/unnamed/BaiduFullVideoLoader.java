/*
 * Loads and shows a Baidu full-screen video ad for one ad position, as a loader that can take part
 * in bidding. loadAfterInit creates the SDK ad with a listener that passes SDK events on to
 * adListener. A failed request or a failed video download records the failure and hands control to
 * the next source through loadNext. When the video has downloaded, the ad's eCPM level is stored
 * as this source's price if bidding is on, and the ad is reported as loaded. Showing the ad
 * reports a bidding win, while biddingECPMLoss reports a loss; both need loadAfterInit to have set
 * fullScreenAd first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringFog;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduFullVideoLoader extends BaseBiddingLoader {



    public BaiduFullVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParameter, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adParameter,sceneId);
    }
    /**
     * Set only in loadAfterInit, so doShow and createAdObject before a load would fail on null.
     */
    private FullScreenVideoAd fullScreenAd;

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void loadAfterInit() {
        fullScreenAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                AdLogger.info(AD_LOG_TAG , StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (fullScreenAd != null) {
                    AdLogger.debug(AD_LOG_TAG, StringFog.decrypt(new byte[]{},
                            new byte[]{}) + getSource().getSourceType()
                            + StringFog.decrypt(new byte[]{},
                            new byte[]{})+positionId +StringFog.decrypt(new byte[]{},
                            new byte[]{}) + (fullScreenAd.getECPMLevel()));
                    // The win is reported to the SDK at show time, using the ad's own eCPM level
                    // as the winning price.
                    fullScreenAd.biddingSuccess(fullScreenAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                AdLogger.info(AD_LOG_TAG , StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                AdLogger.info(AD_LOG_TAG , StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                AdLogger.error(AD_LOG_TAG , StringFog.decrypt(new byte[]{},
                        new byte[]{}) +reason);
                // Records the failure reason before loadNext moves on, so the statistics are
                // written for this source.
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.info(AD_LOG_TAG , StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                // The price is stored only when bidding is enabled; otherwise the source loads
                // with no eCPM set.
                if (isBiddingEnabled()){
                    double priceDouble = parseEcpm(fullScreenAd.getECPMLevel());
                    setCurADSourceEcpmPrice(priceDouble);
                }
                if (adListener != null) {
                    // Readiness is signalled here, once the video file is on the device, rather
                    // than in the SDK's onAdLoaded below.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.error(AD_LOG_TAG , StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                loadFailStat(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                loadNext();
            }

            @Override
            public void playCompletion() {
                AdLogger.info(AD_LOG_TAG , StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdLoaded() {
                // Only logs; adListener.onAdLoaded waits for onVideoDownloadSuccess so the ad is
                // not shown before its video exists.
                AdLogger.info(AD_LOG_TAG ,StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }

            @Override
            public void onAdSkip(float v) {
                AdLogger.info(AD_LOG_TAG , StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }, false);

        // The request parameters and app SID must be set on the ad before load() sends the
        // request.
        RequestParameters requestParameters = buildRequestParameters().build();
        fullScreenAd.setRequestParameters(requestParameters);
        fullScreenAd.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        fullScreenAd.load();
    }

    /**
     * Any failure of the reflection, such as a field that is absent, is thrown to the caller as a
     * Throwable rather than handled here.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        // The SDK's inner ad object sits two private fields deep
        Object adPlacement = ReflectUtils.reflect(fullScreenAd).field(StringFog.decrypt(new byte[]{},
                new byte[]{})).get();
        return ReflectUtils.reflect(adPlacement).field(StringFog.decrypt(new byte[]{},
                new byte[]{})).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdSource) {
        // The base class handles the loss first; the SDK is told only if an ad object was created.
        super.biddingECPMLoss(winAdSource);
        if (fullScreenAd != null) {
            // This source's eCPM level and a map built from the winning source are passed together
            // to biddingFail.
            String ecpmLevel = getEcpmLevel();
            HashMap mapData = buildSourceMap(winAdSource);
            AdLogger.debug(AD_LOG_TAG, StringFog.decrypt(new byte[]{},
                    new byte[]{}) + getSource().getSourceType()
                    +StringFog.decrypt(new byte[]{},
                    new byte[]{})+positionId +
                    StringFog.decrypt(new byte[]{},
                            new byte[]{}) + ecpmLevel
                    +StringFog.decrypt(new byte[]{},
                    new byte[]{}) + mapData.toString());
            fullScreenAd.biddingFail(ecpmLevel, mapData);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Marks this loader as a full-screen video source for the shared loader logic.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows the ad without using the activity passed in.
        fullScreenAd.show();
    }
}
