/*
 * Loads and shows one full-screen video ad through TTAdSdk for the bidding loader base class, and
 * passes each SDK event on to the shared IAdListener. buildAdSlot feeds both getBiddingId, which
 * asks the SDK for a bid token, and loadAd, which requests the ad. When markup is present, the
 * slot carries it, so the load fills that bid. A successful load stores the ad and its interaction
 * listener in fields, and doShow later reuses both, so showing does nothing until a load has
 * succeeded. Advertiser details are read back from the loaded ad object by reflection.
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

import org.json.JSONObject;

/**
 * Extends CsjBiddingLoader, which supplies positionId, adMarkup, adListener, params, sceneAdId and
 * the loadNext, loadFailStat and recordRequestIds helpers used here.
 */
public class TTFullScreenVideoAdWorker extends CsjBiddingLoader {
    /**
     * Set only in the load success callback. It stays null after an error, which makes doShow do
     * nothing and makes readAdvertisersJson throw a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached both at load time and again in doShow, so the
     * same forwarding logic handles events from either attachment.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns whatever readAdvertisersJson yields and lets its reflection failures propagate, so
     * callers must be ready for a Throwable whenever no suitable ad is loaded.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startsj=System.currentTimeMillis();
        Object localObject = readAdvertisersJson();
        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
        if(gatjs_66666666>1692871376188L){
            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return localObject;
    }
    /**
     * The adMarkUp argument goes to the superclass, and buildAdSlot later reads it back through
     * the adMarkup field.
     */
    public TTFullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams params, String adMarkUp) {
        super(context, adSource, positionConfigItem, iAdListener, params, adMarkUp);
    }
    /**
     * Asks the SDK for a bidding token built from the same AdSlot that loadAd will use, so the
     * token and the later request share code id, size, orientation and any markup.
     */
    @Override
    protected String getBiddingId() {
        long startsj=System.currentTimeMillis();
        String str = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(),true,8);
        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
        if(gatjs_66666666>1692871376188L){
            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Starts an asynchronous load and returns before any ad exists; results arrive only through
     * the listener callbacks below.
     */
    @Override
    protected void loadAd() {
        long startsj=System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // 创建TTAdNative对象
        TTAdNative mTTAdNative = createTtAdNative();
        // 加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Logs the error code and message, then calls loadNext and afterwards loadFailStat
            // with code and message joined. fullScreenVideoAd keeps its earlier value, which is
            // null if nothing loaded before.
            @Override
            public void onError(int code, String message) {
                long startsj=System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                loadNext();
                 loadFailStat(code+StringDecoder.decode(new byte[] {}, new byte[] {})+message);
                long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
                if(gatjs_66666666>1692871376188L){
                    System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            // Stores the ad, wires download tracking and event forwarding, and calls
            // adListener.onAdLoaded last. A caller that shows the ad straight from that callback
            // therefore finds both fields already set.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startsj=System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                fullScreenVideoAd = ad;
                // Request ids are taken from the ad's media extra info right after the load,
                // before any show.
                recordRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(TTFullScreenVideoAdWorker.this));
                // Each event is logged and forwarded to adListener only when it is non-null. The
                // tips overlay shown when the ad appears is hidden again when the video completes.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startsj=System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // If params is null, an empty string is passed as the tips text.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
                        if(gatjs_66666666>1692871376188L){
                            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        long startsj=System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
                        if(gatjs_66666666>1692871376188L){
                            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                    // A close reports a reward finish before the close itself. Listeners see
                    // onRewardFinish then onAdClosed on every close, whether or not the video
                    // played to the end.
                    @Override
                    public void onAdClose() {
                        long startsj=System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
                        if(gatjs_66666666>1692871376188L){
                            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                    @Override
                    public void onVideoComplete() {
                        long startsj=System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
                        if(gatjs_66666666>1692871376188L){
                            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                    @Override
                    public void onSkippedVideo() {
                        long startsj=System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
                        if(gatjs_66666666>1692871376188L){
                            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
                if(gatjs_66666666>1692871376188L){
                    System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            // Only the no-argument cache callback logs. The overload taking the ad does nothing
            // with it, so caching never changes fullScreenVideoAd.
            @Override
            public void onFullScreenVideoCached() {
                long startsj=System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
                if(gatjs_66666666>1692871376188L){
                    System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startsj=System.currentTimeMillis();
                long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
                if(gatjs_66666666>1692871376188L){
                    System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
        if(gatjs_66666666>1692871376188L){
            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    // 用来构造广告请求参数，一般请求参数包含广告位ID和广告期望的类型
    private AdSlot buildAdSlot() {
        long startsj=System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500) // 设置期望的宽高
                .setSupportDeepLink(true) // 是否支持deeplink跳转
                .setOrientation(TTAdConstant.VERTICAL); // 设置广告期望的方向
        // Null or empty markup gives a plain request for positionId. A non-empty value binds this
        // load to that bid response.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        // The base class hook runs after the fixed settings and just before build, so every slot
        // made here passes through it.
        configureSlotBuilder(adSlotBuilder);
        AdSlot adslot = adSlotBuilder.build();
        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
        if(gatjs_66666666>1692871376188L){
            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adslot;
    }
    /**
     * Always true, marking this worker as a video ad for the base class.
     */
    @Override
    protected boolean isVideo() {
        long startsj=System.currentTimeMillis();
        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
        if(gatjs_66666666>1692871376188L){
            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }
    /**
     * Does nothing if no ad has loaded or activity is null. Otherwise a fresh download tracker and
     * the stored interaction listener are attached again right before the show call.
     */
    @Override
    protected void doShow(Activity activity) {
        long startsj=System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));
            // 设置广告互动监听回调
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene and no custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
        if(gatjs_66666666>1692871376188L){
            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Reports REWARD_VIDEO even though the ad is a full-screen video, which fits onAdClose firing
     * onRewardFinish.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startsj=System.currentTimeMillis();
        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
        if(gatjs_66666666>1692871376188L){
            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return AdSourceType.REWARD_VIDEO;
    }

 

    /**
     * Reads a declared field of the loaded ad's own class by name, calls a no-argument declared
     * method on that field's value and casts the result to JSONObject. getDeclaredField and
     * getDeclaredMethod search only the exact runtime class, not its superclasses, so a missing
     * name throws NoSuchFieldException or NoSuchMethodException. A null ad throws
     * NullPointerException, and a non-JSON result throws ClassCastException.
     */
    protected JSONObject readAdvertisersJson () throws Throwable {
        long startsj=System.currentTimeMillis();
        // setAccessible lets a non-public field be read; without it Field.get would throw
        // IllegalAccessException.
        Class localClass = fullScreenVideoAd.getClass();Field localField = localClass.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));localField.setAccessible(true);
        Object localObject = localField.get(fullScreenVideoAd);localObject = localObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {})).invoke(localObject);
        long  gatjs_66666666 = (System.currentTimeMillis() - startsj);
        if(gatjs_66666666>1692871376188L){
            System.out.println(gatjs_66666666+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return (JSONObject) localObject;
    }


}
