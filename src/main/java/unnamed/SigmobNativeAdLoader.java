/*
 * Requests Sigmob native feed ads, wraps the first ad returned in a SigmobNativeAdData, and
 * reports load success or failure to the host. loadAd creates the SDK request and listener. A
 * successful callback stores the ad in both adData and the inherited nativeAdData. An error or
 * empty result falls through to the next source with loadNext. doShow needs a completed load: it
 * prepares the media view on the wrapper before rendering. The lifecycle hooks pause, resume and
 * destroy the stored SDK ad after the base class has handled them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobNativeAdLoader extends SigmobAdLoader {

    /**
     * The SDK loader object. It is kept so that destroy can release it.
     */
    private WindNativeUnifiedAd unifiedAd;
    /**
     * The raw SDK ad from the last successful load. It is used for video pause and resume and for
     * cleanup.
     */
    private WindNativeAdData adData;
    public SigmobNativeAdLoader(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams adWorkerParams, final String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type;
        type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request carries the configured position id and the user id from
        // makeRewardCallbackUserid. No extra options are passed.
        WindNativeAdRequest request = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        unifiedAd = new WindNativeUnifiedAd(request);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(final WindAdError windAdError, final String s) {
                long startTime = System.currentTimeMillis();
                // On failure the next source is tried first, and then the error code and message
                // are recorded in the failure statistics.
                loadNext();
                loadFailStat(windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.getMessage());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ;
                }
            }

            @Override
            public void onAdLoad(final List<WindNativeAdData> list, final String s) {
                long startTime = System.currentTimeMillis();
                if (list != null && list.size() > 0) {
                    // The index works out to 0 (12100 - 6592 = 5508, minus 5508), so only the
                    // first ad in the list is used and any others are ignored.
                    adData = list.get(12100 - 6592 - 5508);
                    // The wrapper is stored before onAdLoaded fires, so the host can read it from
                    // inside that callback.
                    nativeAdData = new SigmobNativeAdData(adData, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty result is treated like an error. Loading moves on and a
                    // failure is recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ;
                }
            }
        });
        // In bidding mode the ad is loaded with the bid token when one is present
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            unifiedAd.loadAd(bidToken);
        } else {
            unifiedAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        ((SigmobNativeAdData) nativeAdData).setupMediaView(activity);
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
    }

    @Override
    protected NativeAdRender wrapperRender(final NativeAdRender render) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
        return render;
    }

    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        // The base class handles resume first. After that, any loaded video continues playing.
        super.onResume();
        if (adData != null) {
            adData.resumeVideo();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
    }

    @Override
    protected void onStop() {
        long startTime = System.currentTimeMillis();
        // The base class handles the stop first. After that, any loaded video is paused.
        super.onStop();
        if (adData != null) {
            adData.pauseVideo();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // After the base class cleanup, the loaded ad and then the SDK loader are released. Either
        // one is skipped if it was never created.
        super.destroy();
        if (adData != null) {
            adData.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375375L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ;
        }
    }
}
