/*
 * Loads and shows a Sigmob full-screen interstitial video for an ad slot, turning the SDK's
 * callbacks into calls on the shared IAdListener and into load and show failure stats. loadAd must
 * run before doShow: it builds the request, creates the SDK ad object and listener, and starts the
 * load. The load takes one of two paths, using the stored bid response in bidding mode and a plain
 * load otherwise. doShow then plays the ad only once the SDK reports it ready, and destroy
 * releases the SDK object and drops the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.syvetor.business.utils.LogUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;
import java.util.Map;

public class WindInterstitialAdWorker extends SigmobAdLoader {
    /**
     * Created fresh on each loadAd call, replacing any earlier instance; it stays null until the
     * first load, so doShow does nothing before then.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept as a field so doShow can attach the same listener again just before playback, and so
     * the events from load and from show reach one callback set.
     */
    private WindInterstitialAdListener interstitialListener;

    public WindInterstitialAdWorker(Context ctx, AdSource adNetWorkSlot, PositionConfigBean.PositionConfigItem positionConfigItem,
                                    IAdListener adListener, AdWorkerParams adWorkerParams, String sdkSourceType) {
        super(ctx, adNetWorkSlot, positionConfigItem, adListener, adWorkerParams, sdkSourceType);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fixed for this worker: the slot always reports itself as a full-screen video source,
        // whatever the SDK returns.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request carries the slot's positionId and the user id from makeRewardCallbackUserid;
        // the third argument, the extra options, is left null.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);
        // Maps each SDK event to one step of the generic ad lifecycle; the preload callbacks only
        // log and are not passed on to adListener.
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every forwarding callback checks adListener for null, so a worker built without
                // a listener still loads and plays, only without notifying anyone.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close the reward is reported as finished before the close event, so a
                    // listener that grants the reward sees onRewardFinish first even if it tears
                    // down on close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                // The next source is requested before the error text is built or logged, so
                // falling through to another ad source does not wait on the failure report.
                loadNext();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // With a null error the message stays at its default text; otherwise it is the
                // error code, a fixed separator and the error's string form.
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Only load errors reach loadFailStat; errors during playback go to showFailStat
                // below and do not trigger loadNext.
                loadFailStat(msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Playback failure is recorded as a show failure only; no adListener method is
                // called, so the caller gets no onAdClosed for this case.
                showFailStat(msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375374L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        interstitialAd = new WindInterstitialAd(request);
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // Bidding needs both conditions: in bidding mode with a null or empty bidResponse, for
        // example "", TextUtils.isEmpty is true and the plain load is used instead of the bid
        // load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidResponse)) {
            interstitialAd.loadAd(bidResponse);
        } else {
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, matching the FULL_VIDEO source type, so callers treat this slot as a video
        // ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // When the ad is missing or not yet ready, nothing is shown and no failure stat is
            // sent; the call simply returns.
            if (interstitialAd != null && interstitialAd.isReady()) {
                // The listener is attached again before show, so playback events go to the same
                // callbacks that handled the load.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                // An empty options map is passed, so show gets no extra parameters.
                Map<String, String> options = new HashMap<String, String>();
                interstitialAd.show(options);

            }
        } catch (Exception e) {
            // Any exception thrown while showing is reported as a show failure with the
            // exception's message, which can be null; the exception is not rethrown to the caller.
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad object, so the base class's own
        // cleanup runs before the ad is released.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Dropping the listener releases the anonymous callback set, which holds a reference back
        // to this worker; the interstitialAd field itself is not set to null.
        interstitialListener = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375374L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
