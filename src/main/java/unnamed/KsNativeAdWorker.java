/*
 * Loads one native ad through KsAdSDK and exposes it for display and advertiser inspection. loadAd
 * defers to runWhenSdkReady, which then runs getBidToken to issue the SDK request. The listener
 * either keeps the first returned ad, wraps it in a KsNativeAdHolder and notifies adListener, or
 * falls through to loadNext and records a failure stat. doShow and getAdvertisersInformation use
 * the stored ad, so they depend on a successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsBaseAdLoader {

    /**
     * Assigned only on a successful load callback, so it stays null after an error or an empty
     * result.
     */
    private KsNativeAd ksNativeAd;

    public KsNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener
            IAdListener, AdWorkerParams adWorkerParams, String BiddingAppId) {
        super(ctx, adSource, positionConfigItem, IAdListener, adWorkerParams, BiddingAppId);
    }

    private void getBidToken() {
        long startTime = System.currentTimeMillis();
        // The request is asynchronous, so this method returns before either callback runs.
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                long startTime = System.currentTimeMillis();
                // A null list, an empty list and a null first entry are all handled as a failure,
                // the same as onError.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                } else {
                    // Only the first ad is kept, and any extra entries in the list are ignored.
                    ksNativeAd = list.get(0);
                    // The request id is applied before the holder is built, so it is already set
                    // when adListener.onAdLoaded fires.
                    applyPlacementRequestId(ksNativeAd.getMediaExtraInfo());
                    nativeAdData = new KsNativeAdHolder(ksNativeAd, adListener);
                    // adListener may be null, in which case the load succeeds silently.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1692871374627l) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                loadNext();
                // The SDK error code and message are joined into one failure string for the stat.
                loadFailStat(i + StringDecoder.decode(new byte[]{},new byte[]{}) + s );
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1692871374627l) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1692871374628l) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // loadAd itself does no loading and returns once the readiness callback is registered.
        runWhenSdkReady(() -> {
            getBidToken();
        });
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1692871374628l) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1692871374628l) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Always reports ECPM calculation as supported for this worker.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Rendering relies on nativeAdData having been set by a successful load.
        renderNativeView();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1692871374628l) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    // Reads the SDK's internal ad info from the loaded native ad through reflection.
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField searches only the ad's runtime class and not its superclasses. A
        // missing field throws NoSuchFieldException to the caller, and a null ksNativeAd throws
        // NullPointerException.
        Field declaredField = ksNativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(ksNativeAd);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1692871374628l) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adInfo;
    }
}
