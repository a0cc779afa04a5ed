/*
 * Loads one full-screen video ad through KsAdSDK, shows it, and relays its events to the shared ad
 * listener. startLoad waits for the SDK through runWhenSdkReady and then runs getBidToken. A
 * successful load stores the first returned ad in fullScreenVideoAd, records its eCPM and signals
 * onAdLoaded; a failure moves on with loadNext and records the failure. doShow and
 * getAdvertisersInformation both read the stored ad, so they only do their work after a successful
 * load. Playback events are mapped onto the listener in doShow just before the video is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KsBaseAdLoader {

    /**
     * Set only by a successful load callback and null until then, which doShow checks for.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams,requestId);
    }

    @Override
    protected void startLoad() {
        runWhenSdkReady(this::getBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true matches the load path, which records a price from the ad's eCPM when it
        // is positive.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        // If any of the three conditions fails, the call does nothing: no listener is attached and
        // no event is reported.
        if(fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // The listener is attached on every show call, so events go to the adListener held at
            // that moment.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null){
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null){
                        // Reward completion is reported on every dismissal, including after a
                        // skip, and always before onAdClosed.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors are only logged; adListener gets no callback for them.
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                }

                @Override
                public void onVideoPlayEnd() {
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The showed event comes from the start of the video, not from the show
                        // call, so a video that never starts reports no impression.
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null){
                        adListener.onSkippedVideo();
                    }
                }
            });
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // 0 leaves the SDK's sound setting untouched; 1 mutes the video
            if (mutedConfig!=0) {
                // Any nonzero value other than 1, for example 2, turns the sound on.
                playConfig.setVideoSoundEnable(mutedConfig==1?false:true);
            }
            fullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The SDK keeps its AdInfo in a non-public field, so it is read through reflection
        Field adInfoField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is not public; without it the get call would throw
        // IllegalAccessException.
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(fullScreenVideoAd);
        return adInfo;
    }

    private void getBidToken(){
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On error the next source is tried first, and the failure is then recorded with
                // the error code and message joined.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; a null list, an empty list or a null first element
                // all take the failure branch.
                if (list != null && list.size()>0 && list.get(0)!= null ){
                    fullScreenVideoAd = list.get(0);
                    // The ad's media extra info reaches applyPlacementRequestId before the
                    // listener hears of the load.
                    applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    // A zero or negative eCPM leaves the price unset; otherwise the eCPM is
                    // divided by 100, so 1500 becomes 15.0.
                    if (fullScreenVideoAd.getECPM()>0) {
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM()/100.0);
                    }
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }
}
