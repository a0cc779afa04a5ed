/*
 * Loads one full-screen video through the Ks load manager once the SDK is ready, keeps the first
 * ad of the result, and shows it in portrait on request. loadAd defers to runWhenSdkReady, whose
 * callback calls getBidToken to send the request. Load errors and empty results both call loadNext
 * and record loadFailStat. A usable ad records its request id and tells adListener onAdLoaded.
 * doShow attaches a listener that maps play events to adListener just before showing, and
 * getAdvertisersInformation reads the ad's AdInfo out of a private field by reflection.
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

import java.lang.reflect.Field;
import java.util.List;

//全屏视频广告
public class KsFullScreenVideoAdWorker extends KsBaseAdLoader {
    /**
     * Set only from the first non-null element of a load result; it stays null after a failed
     * load.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String loaderName) {
        super(ctx, adConfig, positionConfigItem, adListener, params, loaderName);
    }

    private void getBidToken() {
        // Requests full-screen video ads for the scene built by createSceneBuilder; the outcome
        // arrives on the listener below.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before the failure stat is recorded.
                loadNext();
                
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used. A null list, an empty list or a null first
                // element is treated as a failure, with the same next-source and stat path as
                // onError.
                if (list != null && list.size() > 0 && list.get(0) != null){
                    fullScreenVideoAd = list.get(0);
                    // The request id comes from the ad's media extra info and is recorded before
                    // the listener hears onAdLoaded.
                    applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }


    @Override
    protected void loadAd() {
        // The request is deferred until the SDK reports ready, so calling loadAd early does not
        // start it at once.
        runWhenSdkReady(() -> {
            getBidToken();
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        // Always true, marking this worker as a video ad for the parent.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {

        //设定竖屏显示
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            if (activity != null) {
                // showLandscape(false) plays the video in portrait.
                KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false).build();
                // The interaction listener is attached on each show, just before
                // showFullScreenVideoAd.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish always comes before onAdClosed on dismiss, including
                            // after a skip, since nothing here checks whether playback ended.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        // Play errors are only logged; adListener is not told.
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // For this worker the start of playback counts as the ad being shown.
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });
                fullScreenVideoAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field by name, declared on the ad's runtime class, and casts it to
        // AdInfo. It throws if no ad was loaded or if that class has no such field.
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        return (AdInfo) f.get(fullScreenVideoAd);
    }
}
