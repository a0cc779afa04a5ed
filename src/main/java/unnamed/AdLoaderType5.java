/*
 * Loads and shows a full-screen video ad through the TTAdSdk and TTAdNative API, as one
 * BaseAdLoader subclass. loadAd requests the ad for the slot from createAdSlot(). On success, the
 * callback stores the ad in videoAd, builds interactionListener, attaches both listeners and then
 * reports onAdLoaded. On error, it hands over to loadNext and records the failure. doShow later
 * displays the stored ad in a given Activity; the interaction listener forwards show, click,
 * close, completion and skip events to adListener and shows or hides the VideoTipsController tips.
 * getAdvertisersInformation reads extra JSON from the loaded ad by reflection, so it needs a
 * successful load first.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class AdLoaderType5 extends BaseAdLoader {
    /**
     * Set only by the load-success callback, so it stays null until a load succeeds; doShow checks
     * for that, while getMediaExtraInfo5 does not.
     */
    private TTFullScreenVideoAd videoAd;
    /**
     * Built once per successful load, then attached both at load time and again in doShow just
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to BaseAdLoader and does no work of its own.
     */
    public AdLoaderType5(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sceneAdConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, sceneAdConfig, adListener, params,sceneAdId);
    }

    /**
     * Returns whatever getMediaExtraInfo5 produces; nothing here catches, so any reflection or
     * cast failure reaches the caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject object = getMediaExtraInfo5();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1692871376190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected String getBiddingId() {
        long start = System.currentTimeMillis();
        // Asks the SDK's ad manager for a bidding token, built from the same kind of slot that
        // loadAd requests with.
        String str = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1692871376190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The request is asynchronous: loadAd returns once it is issued, and the outcome arrives
        // later in exactly one of the callbacks below.
        TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext runs before loadFailStat, so the next source is already asked to load
                // before this failure is recorded; the stat text joins the numeric code and the
                // SDK message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1692871376190L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored first, since every later step here and in doShow and getMediaExtraInfo5
                // reads the ad through this field.
                videoAd = ad;
                // The request ids are taken from the SDK's public media extra info, unlike the
                // reflective read in getMediaExtraInfo5.
                recordRequestIds(videoAd.getMediaExtraInfo());
                // Download events for this ad go to an AppDownloadTracker that is given this
                // loader instance, not the anonymous callback.
                videoAd.setDownloadListener(new AppDownloadTracker(AdLoaderType5.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is passed, so showTips is always
                        // called on display, whatever the params.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long end = System.currentTimeMillis();
                        long elapsed = end - start;
                        if (elapsed > 1692871376189L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A click on the video bar is reported to the listener as a plain ad
                            // click.
                            adListener.onAdClicked();
                        }
                        long end = System.currentTimeMillis();
                        long elapsed = end - start;
                        if (elapsed > 1692871376189L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // On every close, with a listener present, onRewardFinish is sent
                            // before onAdClosed, whether or not the video played to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long end = System.currentTimeMillis();
                        long elapsed = end - start;
                        if (elapsed > 1692871376189L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Tips that onAdShow put up are taken down here, once playback reaches the
                        // end.
                        VideoTipsController.getInstance(application).hideTips();
                        long end = System.currentTimeMillis();
                        long elapsed = end - start;
                        if (elapsed > 1692871376189L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            // A skip goes to the listener only; no close or reward event is sent
                            // from this callback.
                            adListener.onSkippedVideo();
                        }
                        long end = System.currentTimeMillis();
                        long elapsed = end - start;
                        if (elapsed > 1692871376189L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached at load time so that events are routed even before
                // doShow attaches it again.
                videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded comes last, after videoAd and both listeners are in place, so a
                    // caller reacting to it can go straight to doShow.
                    adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1692871376190L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();
                // The no-argument cache callback only logs; caching changes no state here.
                AdLogger.info(AD_LOG_TAG, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1692871376190L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The cache callback that carries the ad does nothing with it; videoAd was already
                // set on load.
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1692871376190L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1692871376190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        // Fixed true: this loader's ad always counts as a video.
        boolean mBoolean = true;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1692871376190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return mBoolean;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Does nothing when no ad has loaded yet or no Activity is given, so calling doShow before
        // a load completes is silently ignored.
        if (videoAd != null && activity != null) {
            // The interaction listener is attached again just before showing, so events reach this
            // loader even if the ad's listener was replaced after load.
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            videoAd.showFullScreenVideoAd(activity);
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1692871376190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's internal JSON data via reflection.
    protected JSONObject getMediaExtraInfo5() throws Throwable {
        long start = System.currentTimeMillis();
        // Looks up a field by name on the concrete class of the loaded ad, declared on that class
        // itself rather than inherited; if videoAd is still null this throws a
        // NullPointerException.
        Field field = videoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because getDeclaredField also returns non-public fields, and reading one of those
        // without this throws IllegalAccessException.
        field.setAccessible(true);
        Object target = field.get(videoAd);
        // Looks up a no-argument method by name on the class of the field's value; if the field
        // held null, this step throws.
        Method method = target.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The method is invoked without setAccessible, so it must already be reachable from here;
        // a result that is not a JSONObject throws ClassCastException.
        JSONObject result = ((JSONObject) method.invoke(target));
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1692871376190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
