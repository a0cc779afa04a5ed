/*
 * Wraps one full-screen video ad from the TTAdSdk API as a bidding-capable worker built on
 * CsjBiddingLoader. getBiddingId and loadAd each build a slot with buildAdSlot, which carries
 * adMarkup when it is set; one asks the SDK ad manager for a bidding token, the other requests an
 * ad asynchronously. A successful load stores the ad in fullScreenVideoAd, creates and attaches
 * interactionListener, and then reports onAdLoaded, while an error hands over to loadNext. doShow
 * and getAdvertisersInformation both read fullScreenVideoAd, so they only do anything useful after
 * a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

public class FullScreenVideoWorker extends CsjBiddingLoader {

    /**
     * Null until onFullScreenVideoAdLoad assigns it, and replaced on each later successful load;
     * doShow skips showing while it is null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept after load so that doShow can reattach the same callbacks just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Delegates to getMediaExtraInfo3, so before any ad has loaded this throws a
     * NullPointerException from the reflective read instead of returning null; reflection failures
     * also propagate to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {


        long startTime21 = System.currentTimeMillis();


        JSONObject mediaExtraInfo3 = getMediaExtraInfo3();

        long endTime21 = System.currentTimeMillis();
        long executionTime21 = endTime21 - startTime21;
        if(executionTime21>1692871376186L){
            System.out.println(executionTime21 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mediaExtraInfo3;
    }

    /**
     * Hands every argument unchanged to CsjBiddingLoader; this subclass sets no state of its own
     * until a load finishes.
     */
    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context,adSource,positionConfigItem ,adListener, params, sceneAdId);

    }

    /**
     * Builds a fresh slot, which includes adMarkup if one is already set, and returns whatever
     * token string the SDK ad manager produces for it.
     */
    @Override
    protected String getBiddingId() {


        long startTime20 = System.currentTimeMillis();
        String bidId = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);
        long endTime20 = System.currentTimeMillis();
        long executionTime20 = endTime20 - startTime20;
        if(executionTime20>1692871376186L){
            System.out.println(executionTime20 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bidId;
    }

    /**
     * Returns as soon as the request is queued; the outcome arrives later through the anonymous
     * FullScreenVideoAdListener, on either its error path or its load path.
     */
    @Override
    protected void loadAd() {


        long startTime19 = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Failure path: logs scene id, position id, request code and message, then falls
            // through to the next source.
            @Override
            public void onError(int reqId, String s) {


                long startTime18 = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG,toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+ StringDecoder.decode(new byte[]{}, new byte[]{})+reqId+ StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // loadNext runs before loadFailStat, so the fallback load starts before this
                // failure is recorded; the recorded reason is reqId joined with the SDK message.
                loadNext();
                loadFailStat(reqId+ StringDecoder.decode(new byte[]{}, new byte[]{})+s);

                long endTime18 = System.currentTimeMillis();
                long executionTime18 = endTime18 - startTime18;
                if(executionTime18>1692871376186L){
                    System.out.println(executionTime18 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Success path: wires the loaded ad up completely before it tells the listener
            // anything.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {


                long startTime17 = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // Must be assigned first, because the next calls and the interaction listener read
                // the field rather than the parameter.
                fullScreenVideoAd = ttFullScreenVideoAd;
                recordRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // The tracker is given this worker so download events can be tied back to it;
                // doShow installs a new one again before showing.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoWorker.this));
                // Maps each SDK playback event to the matching IAdListener callback, skipping the
                // call when adListener is null.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {


                        long startTime01 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        if(adListener!=null) {
                            adListener.onAdShowed();
                        }

                        // Passes the video tips from params, or an empty string when params is
                        // null, so the controller never receives null from this call.
                        VideoTipsController.getInstance(application)
                                .onVideoShow(params != null ? params.getVideoTips() : "");

                        long endTime01 = System.currentTimeMillis();
                        long executionTime01 = endTime01 - startTime01;
                        if(executionTime01>1692871376186L){
                            System.out.println(executionTime01 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {


                        long startTime00 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long endTime00 = System.currentTimeMillis();
                        long executionTime00 = endTime00 - startTime00;
                        if(executionTime00>1692871376186L){
                            System.out.println(executionTime00 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    // Closing fires onRewardFinish and then onAdClosed, so a listener sees the
                    // reward as finished before the close, even if the video was skipped.
                    @Override
                    public void onAdClose() {


                        long startTime59 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long endTime59 = System.currentTimeMillis();
                        long executionTime59 = endTime59 - startTime59;
                        if(executionTime59>1692871376186L){
                            System.out.println(executionTime59 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    // The listener hears of completion first, then VideoTipsController is told,
                    // whether or not adListener is null.
                    @Override
                    public void onVideoComplete() {


                        long startTime58 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).onVideoComplete();

                        long endTime58 = System.currentTimeMillis();
                        long executionTime58 = endTime58 - startTime58;
                        if(executionTime58>1692871376186L){
                            System.out.println(executionTime58 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    // Only forwards the skip; reward and close are still reported later by
                    // onAdClose.
                    @Override
                    public void onSkippedVideo() {


                        long startTime57 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null) {
                            adListener.onSkippedVideo();
                        }

                        long endTime57 = System.currentTimeMillis();
                        long executionTime57 = endTime57 - startTime57;
                        if(executionTime57>1692871376186L){
                            System.out.println(executionTime57 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                };

                // Attached right after creation, so events fired before doShow also reach the
                // listener.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // Fired last, so when a listener reacts it can show the ad at once with
                // fullScreenVideoAd and interactionListener already set.
                if(adListener!=null) {
                    adListener.onAdLoaded();
                }

                long endTime17 = System.currentTimeMillis();
                long executionTime17 = endTime17 - startTime17;
                if(executionTime17>1692871376186L){
                    System.out.println(executionTime17 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The parameterless cached callback only logs.
            @Override
            public void onFullScreenVideoCached() {


                long startTime16 = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime16 = System.currentTimeMillis();
                long executionTime16 = endTime16 - startTime16;
                if(executionTime16>1692871376186L){
                    System.out.println(executionTime16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The cached overload that passes the ad does nothing but the timing check; the ad was
            // already stored by the load callback.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {


                long startTime15 = System.currentTimeMillis();

                long endTime15 = System.currentTimeMillis();
                long executionTime15 = endTime15 - startTime15;
                if(executionTime15>1692871376186L){
                    System.out.println(executionTime15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

        long endTime19 = System.currentTimeMillis();
        long executionTime19 = endTime19 - startTime19;
        if(executionTime19>1692871376186L){
            System.out.println(executionTime19 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Shared by getBiddingId and loadAd so both describe the same slot: positionId as code id, a
     * fixed 500 by 500 express size, deep links on and orientation 1.
     */
    private AdSlot buildAdSlot() {


        long startTime14 = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId).setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);

        // Bid markup is attached only when adMarkup is non-null and non-empty; otherwise the slot
        // makes a plain, non-bid request.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }

        // Runs after the fixed settings and the bid markup but before build, so whatever it adds
        // ends up in the returned slot.
        configureSlotBuilder(builder);

        AdSlot adSlot = builder.build();

        long endTime14 = System.currentTimeMillis();
        long executionTime14 = endTime14 - startTime14;
        if(executionTime14>1692871376186L){
            System.out.println(executionTime14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSlot;
    }

    /**
     * Always true for this worker, since every ad it loads is a full-screen video.
     */
    @Override
    protected boolean isVideo() {


        long startTime13 = System.currentTimeMillis();

        long endTime13 = System.currentTimeMillis();
        long executionTime13 = endTime13 - startTime13;
        if(executionTime13>1692871376186L){
            System.out.println(executionTime13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Does nothing when no ad has loaded or activity is null, and gives no failure callback in
     * that case.
     */
    @Override
    protected void doShow(Activity activity) {


        long startTime12 = System.currentTimeMillis();
        if(fullScreenVideoAd!=null&&activity!=null) {
            // Download and interaction listeners are set again right before showing, so the shown
            // ad uses this worker's callbacks even if they were replaced after load.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene constant and null as the third argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        long endTime12 = System.currentTimeMillis();
        long executionTime12 = endTime12 - startTime12;
        if(executionTime12>1692871376186L){
            System.out.println(executionTime12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always FULL_VIDEO, matching isVideo returning true.
     */
    @Override
    protected AdSourceType getAdSourceType() {


        long startTime11 = System.currentTimeMillis();

        long endTime11 = System.currentTimeMillis();
        long executionTime11 = endTime11 - startTime11;
        if(executionTime11>1692871376186L){
            System.out.println(executionTime11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return AdSourceType.FULL_VIDEO;
    }

    // Reads an inner object of the loaded ad through reflection and calls a method on it that returns its info as JSON.
    protected JSONObject getMediaExtraInfo3() throws Throwable {


        long startTime10 = System.currentTimeMillis();
        // getDeclaredField only finds a field declared on the ad's exact runtime class, not on its
        // superclasses, and throws NoSuchFieldException when it is absent.
        Field mAdObjectF = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Needed because the field may not be public; without it, get would throw
        // IllegalAccessException.
        mAdObjectF.setAccessible(true);
        Object mAdObject=mAdObjectF.get(fullScreenVideoAd);
        // Looks up a no-argument method declared on the inner object's own runtime class; it is
        // invoked without setAccessible, so it must already be reachable from here.
        Method getMediaExtraInfoM=mAdObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the method returns anything but a JSONObject; a
        // null return passes through as null, and an exception inside the method arrives wrapped
        // in InvocationTargetException.
        JSONObject result= (JSONObject) getMediaExtraInfoM.invoke(mAdObject);

        long endTime10 = System.currentTimeMillis();
        long executionTime10 = endTime10 - startTime10;
        if(executionTime10>1692871376186L){
            System.out.println(executionTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

}
