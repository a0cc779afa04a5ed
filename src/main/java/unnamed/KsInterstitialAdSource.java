/*
 * Loads and shows a KsAdSDK interstitial ad as one ad source and reports its events through the
 * IAdListener it is given. doLoad waits for the SDK with runWhenSdkReady, then requests
 * interstitial ads. On success it stores the first ad and an interaction listener in fields and
 * fires onAdLoaded. An error or empty result calls loadNext and then loadFailStat instead. doShow
 * and getAdvertisersInformation both read the stored ad, so they only have an ad to work with
 * after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdSource extends KsBaseAdLoader {

    /**
     * Null until onInterstitialAdLoad receives a non-empty list; doShow skips showing while it is
     * null.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Built once per successful load and attached again on each show, so every SDK callback
     * reaches the same adListener.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdSource(Context ctx,AdSource adParams, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx,adParams, positionConfigItem, adListener, adWorkerParams,requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * 通过反射获取广告信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The ad must be loaded before this runs, since the lookup starts from ksInterstitialAd's
        // runtime class. A missing field makes getDeclaredField throw, and the method's Throwable
        // clause passes that on to the caller.
        Field modelFiled = ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        modelFiled.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) modelFiled.get(ksInterstitialAd);
        AdInfo adInfo = null;
        // Returns the first AdInfo in the template, or null when the template is null or its list
        // is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0){
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    private void getBidToken() {
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onError(int code, String msg) {
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                // The code and message are joined into a single failure text for loadFailStat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + list);

                // A null or empty list counts as a failed load, the same as onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                } else {
                    // Only the first ad is kept; any further ads in the list are ignored.
                    ksInterstitialAd = list.get(0);
                    applyPlacementRequestId(ksInterstitialAd.getMediaExtraInfo());
                    interactionListener = new KsInterstitialAd.AdInteractionListener() {

                        // Each callback logs first, and it only forwards to adListener when
                        // adListener is non-null.
                        @Override
                        public void onAdClicked() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        // Closing only logs here; the close event is forwarded to adListener from
                        // onPageDismiss instead.
                        @Override
                        public void onAdClosed() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        }

                        @Override
                        public void onPageDismiss() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + what + StringDecoder.decode(new byte[]{},new byte[]{}) + extra);
                        }

                        @Override
                        public void onVideoPlayEnd() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayStart() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        }

                        @Override
                        public void onSkippedAd() {

                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                        }
                    };
                    ksInterstitialAd.setAdInteractionListener(interactionListener);
                    // onAdLoaded fires only after the listener is attached, so a caller that shows
                    // at once already has its callbacks wired.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }


    @Override
    protected void doLoad() {
        // Passed as a method reference, so the ad request starts only once runWhenSdkReady invokes
        // it.
        runWhenSdkReady(this::getBidToken);
    }

    @Override
    protected void doShow(Activity activity) {

        // Without a loaded ad or an activity, the show request is dropped and no callback is
        // fired.
        if (ksInterstitialAd != null && activity != null) {
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().build();
            ksInterstitialAd.setAdInteractionListener(interactionListener);
            // Zero keeps the SDK's default sound setting, one turns video sound off, and any other
            // nonzero value turns it on.
            if (mutedConfig != 0)
                build.setVideoSoundEnable(mutedConfig == 1 ? false : true);
            ksInterstitialAd.showInterstitialAd(activity, build);
        }

    }

}
