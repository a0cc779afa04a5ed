/*
 * Loads a splash ad through the KsAdSDK load manager and passes its lifecycle events on to the
 * shared IAdListener. startLoad defers the request until the SDK is ready. A successful load
 * stores the ad in splashAd. doShow then turns it into a view inside the banner container from
 * params, and getAdvertisersInformation reads it by reflection. A load error or a null ad calls
 * loadNext and records a failure statistic, so a load must succeed before showing does anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsSplashLoader extends KsBaseAdLoader {
    /**
     * Null until onSplashScreenAdLoad receives a non-null ad; doShow checks it, but
     * getAdvertisersInformation assumes it is set.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem abstractConfig, IAdListener adListener, AdWorkerParams mAdWorkerParams, String sloganText) {
        super(context, sourceConfig, abstractConfig, adListener, mAdWorkerParams, sloganText);
    }

    /**
     * Builds the scene from the base class's builder; the result comes back only through the
     * anonymous listener, never as a return value.
     */
    private void requestSplashAd() {
        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On error the loader moves on to the next source, then records the code and
                // message joined into one failure string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A null ad is handled like an error, so the chain continues instead of waiting on
                // an ad that cannot be shown.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                splashAd = ksSplashScreenAd;
                // The request id from the ad's extra info is applied before onAdLoaded fires, so
                // listeners reacting to the load already have it.
                applyPlacementRequestId(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void startLoad() {
        runWhenSdkReady(() -> requestSplashAd());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // If no ad was loaded, params is missing or there is no container, this returns silently
        // without reporting a show failure.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            showSplashView(activity, params.getBannerContainer());
        }
    }

    private void showSplashView(Activity activity, ViewGroup viewGroup) {
        // Both onAdShowEnd and onSkippedAd report onAdClosed, so a skipped splash and one that
        // runs to the end look the same to the listener.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Only the message reaches the failure statistic; the numeric code is logged but
                // not recorded.
                showFailStat(s);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdShowEnd() {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowStart() {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // A null view adds nothing to the container and raises no callback.
        if (view != null) {
            viewGroup.addView(view);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the SDK's internal ad template by reflection
        Field adField = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) adField.get(splashAd);
        AdInfo adInfo = null;
        // Only the first entry of adInfoList is returned; a null template or an empty list gives
        // null.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }
}
