/*
 * Loads a single feed ad through KsAdSDK, sized to the banner container's width when that width is
 * known, and later adds the ad's view into that container. loadAd builds the scene and waits for
 * the SDK to be ready before making the request. The load callback either falls back to the next
 * source and records a failure, or stores the ad and an interaction listener in fields that doShow
 * reuses. Click, show and dislike events reach the shared listener as clicked, showed and closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * <p>
 * 快手信息流
 */
public class KsFeedAdWorker extends KsBaseAdLoader {

    /**
     * Set only when a load succeeds. doShow skips display while it is null, but
     * getAdvertisersInformation dereferences it directly, so it must run after onFeedAdLoad.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can set the same listener again before adding the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context ctx, AdSource adp, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adp, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAd() {
        KsScene.Builder sceneBuilder = createSceneBuilder();
        // Requests exactly one ad, since the load callback only reads element 0.
        sceneBuilder.adNum(1);

        if(params != null && params.getBannerContainer() != null) {
            int containerWidth = params.getBannerContainer().getWidth();
            // getWidth returns 0 before layout, and then the scene keeps its default width. A
            // container already laid out at 1080 pixels requests width 1080.
            if(containerWidth != 0) {
                sceneBuilder.width(containerWidth);
            }
        }

        // The builder is captured here but is only built once the SDK reports ready and the
        // callback runs.
        runWhenSdkReady(() -> requestFeedAd(sceneBuilder));
    }

    private void requestFeedAd(KsScene.Builder sceneBuilder) {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadConfigFeedAd(sceneBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                // The next source is tried before the failure is recorded. The recorded stat joins
                // the code and the message.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> feedAds) {
                AdLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first element all count as no fill and
                // take the same fallback as onError.
                if(feedAds == null || feedAds.size() <= 0 || feedAds.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                feedAd = feedAds.get(0);
                applyPlacementRequestId(feedAd.getMediaExtraInfo());
                // Video sound starts muted.
                feedAd.setVideoSoundEnable(false);
                interactionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    // Download tip dialog events are not forwarded.
                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                };
                // The listener is attached before onAdLoaded, so show and click events can be
                // forwarded as soon as the caller displays the ad.
                feedAd.setAdInteractionListener(interactionListener);
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        //setBannerContainer
        if(feedAd != null && activity != null) {
            View itemViewVideoAdView = feedAd.getFeedView(activity);
            // The view is added only when it has no parent, because adding a view that already has
            // a parent throws. This also keeps repeated doShow calls from adding it twice.
            if(itemViewVideoAdView.getParent() == null && params != null && params.getBannerContainer() != null) {
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
    }


    /**
     * 通过反射读取广告信息对象
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Looks up a field declared on the ad's runtime class. It throws if the field is absent,
        // or if no ad was loaded, and the Throwable propagates to the caller.
        Field adInfoField = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(feedAd) ;
        return adInfo;
    }

}
