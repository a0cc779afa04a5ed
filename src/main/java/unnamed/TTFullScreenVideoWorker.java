/*
 * Connects a TTAdSdk full-screen video ad to the CsjBiddingLoader lifecycle. getBiddingId fetches
 * a bidding token for the slot, and loadAd requests the ad asynchronously. The load callback
 * stores the ad and an interaction listener in fields that doShow and the reflection reader use
 * later. SDK callbacks are forwarded to the shared adListener and to VideoTipsController, and a
 * failed load hands off to loadNext. Calls must go load, then show or info read, then destroy;
 * once destroy clears the ad, doShow does nothing and the info read throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TTFullScreenVideoWorker extends CsjBiddingLoader {

    /**
     * Set only in the load callback and cleared by destroy. It is null before a successful load,
     * and in that state doShow is a no-op and getMediaExtraInfo4 throws a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built once per successful load and kept so that doShow can attach the same callbacks again
     * just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Hands off to the reflection reader, so any exception it raises reaches the caller unchanged,
     * including the null pointer raised when no ad is loaded.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long _ck_s__ = System.currentTimeMillis();

        try {
            return getMediaExtraInfo4();
        } finally {
            // Every method except the constructor times its body this way. It prints the elapsed
            // milliseconds only when they exceed the constant, and the try block's return value or
            // exception passes through untouched.
            long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
            if (_ck_cost__ > 1692871376187L) {
                System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passes every argument to the parent and adds no state of its own; both ad fields stay null
     * until loadAd succeeds.
     */
    public TTFullScreenVideoWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String style){
        super(context, source, positionConfigItem, listener, params, style);


    }

    @Override
    protected String getBiddingId() {
        long _ck_s__ = System.currentTimeMillis();

        try {
            // The token is computed from a fresh slot built by createAdSlot, with the remaining
            // two arguments passed to the SDK as they stand.
            return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        } finally {
            long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
            if (_ck_cost__ > 1692871376187L) {
                System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void loadAd() {
        long _ck_s__ = System.currentTimeMillis();

        try {
            // Returns as soon as the request is queued; every outcome arrives later through this
            // anonymous listener, never as a return value.
            createTtAdNative().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    long _ck_s__ = System.currentTimeMillis();

                    try {
                        LogUtils2.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code  + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // Fallback to the next source starts before the failure is recorded, so
                        // the stat line receives the same code and message that were logged.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    } finally {
                        long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
                        if (_ck_cost__ > 1692871376187L) {
                            System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                    long _ck_s__ = System.currentTimeMillis();

                    try {
                        LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // Stored first so that the request-id recording, the show path and the
                        // reflection reader all work on this same ad instance.
                        fullScreenVideoAd = ttFullScreenVideoAd;
                        // Request ids are taken from the SDK's media extra info of the freshly
                        // loaded ad, before any show happens.
                        recordRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                        // Binds download events to this worker; doShow installs a new tracker
                        // again before showing.
                        fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(TTFullScreenVideoWorker.this));
                        // The listener only forwards events. Each forward to adListener is skipped
                        // when adListener is null, while the VideoTipsController calls below still
                        // run.
                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                long _ck_s__ = System.currentTimeMillis();

                                try {
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                                    if(adListener != null){
                                        adListener.onAdShowed();
                                    }
                                    // When params is null the tips controller gets an empty string
                                    // rather than null, so showTips always receives a non-null
                                    // argument.
                                    VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                                } finally {
                                    long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
                                    if (_ck_cost__ > 1692871376187L) {
                                        System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                long _ck_s__ = System.currentTimeMillis();

                                try {
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if(adListener != null){
                                        // Only the video bar click is reported as an ad click; no
                                        // other callback here calls onAdClicked.
                                        adListener.onAdClicked();
                                    }
                                } finally {
                                    long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
                                    if (_ck_cost__ > 1692871376187L) {
                                        System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onAdClose() {
                                long _ck_s__ = System.currentTimeMillis();

                                try {
                                    LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if(adListener != null){
                                        // Reward finish is reported on every close, whether the
                                        // video completed or was skipped, and always before
                                        // onAdClosed.
                                        adListener.onRewardFinish();
                                        adListener.onAdClosed();
                                    }
                                } finally {
                                    long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
                                    if (_ck_cost__ > 1692871376187L) {
                                        System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                long _ck_s__ = System.currentTimeMillis();

                                try {
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if(adListener != null){
                                        adListener.onVideoFinish();
                                    }

                                    // Runs even when adListener is null, so the tips controller
                                    // learns of completion regardless of whether anyone listens.
                                    VideoTipsController.getInstance(application).onVideoComplete();
                                } finally {
                                    long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
                                    if (_ck_cost__ > 1692871376187L) {
                                        System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                long _ck_s__ = System.currentTimeMillis();

                                try {
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if(adListener != null){
                                        adListener.onSkippedVideo();
                                    }
                                } finally {
                                    long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
                                    if (_ck_cost__ > 1692871376187L) {
                                        System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        };

                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                        // Called last, after the ad field and interaction listener are set, so a
                        // listener that shows the ad right away finds both ready.
                        if(adListener != null){
                            adListener.onAdLoaded();
                        }
                    } finally {
                        long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
                        if (_ck_cost__ > 1692871376187L) {
                            System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFullScreenVideoCached() {
                    long _ck_s__ = System.currentTimeMillis();

                    try {
                        // Caching only logs here; loading was already reported through onAdLoaded,
                        // so nothing waits on this event.
                        LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
                        if (_ck_cost__ > 1692871376187L) {
                            System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    long _ck_s__ = System.currentTimeMillis();

                    try {
                    } finally {
                        long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
                        if (_ck_cost__ > 1692871376187L) {
                            System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
            if (_ck_cost__ > 1692871376187L) {
                System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected boolean isVideo(){
        long _ck_s__ = System.currentTimeMillis();

        try {
            // Reports false for this full-screen video type. The base class decides what that flag
            // affects.
            return false;
        } finally {
            long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
            if (_ck_cost__ > 1692871376187L) {
                System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long _ck_s__ = System.currentTimeMillis();

        try {
            // Needs both a loaded ad and an activity. Otherwise nothing is shown and no callback
            // fires, so the caller gets no signal that the show was skipped.
            if(fullScreenVideoAd != null && activity != null){
                // Reattaches a fresh download tracker and the stored interaction listener
                // immediately before each show, so events reach this worker at show time.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Shows with the GAME_GIFT_BONUS scene constant and a null third argument.
                fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        } finally {
            long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
            if (_ck_cost__ > 1692871376187L) {
                System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void destroy() {
        long _ck_s__ = System.currentTimeMillis();

        try {
            // The parent tears down first; only then is the ad reference dropped. After that
            // doShow is a no-op and getAdvertisersInformation throws.
            super.destroy();
            if(fullScreenVideoAd != null){
                fullScreenVideoAd = null;
            }
        } finally {
            long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
            if (_ck_cost__ > 1692871376187L) {
                System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long _ck_s__ = System.currentTimeMillis();

        try {
            // Returns INTERACTION as the source type, although isVideo above returns false for
            // this video ad.
            return AdSourceType.INTERACTION;
        } finally {
            long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
            if (_ck_cost__ > 1692871376187L) {
                System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Reads a JSONObject from an object wrapped inside the loaded ad, by reflection.
    protected JSONObject getMediaExtraInfo4() throws Throwable {
        long _ck_s__ = System.currentTimeMillis();

        try {
            // getDeclaredField searches only the ad's runtime class, not its superclasses. A
            // missing field throws NoSuchFieldException, which propagates through the declared
            // Throwable.
            Field innerField = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Needed to read a field the SDK class may not expose publicly; without it get can
            // throw IllegalAccessException.
            innerField.setAccessible(true);
            // Returns the field's value on this ad. A null value makes the getClass call on the
            // next line throw a NullPointerException.
            Object inner = innerField.get(this.fullScreenVideoAd);
            // Looks up a no-argument method declared directly on the inner object's runtime class;
            // inherited methods are not found this way.
            Method infoMethod = inner.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null result passes through the cast, and any non-JSONObject result throws
            // ClassCastException. Exceptions thrown inside the method arrive wrapped in
            // InvocationTargetException.
            return (JSONObject) infoMethod.invoke(inner);
        } finally {
            long _ck_cost__ = System.currentTimeMillis() - _ck_s__;
            if (_ck_cost__ > 1692871376187L) {
                System.out.println(_ck_cost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
