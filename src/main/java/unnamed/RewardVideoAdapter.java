/*
 * Loads and shows a rewarded video ad through the SDK's load manager and passes its lifecycle
 * events on to the shared ad listener. requestAd defers getBidToken through runWhenSdkReady. A
 * successful load stores the first ad in rewardVideoAd and reports onAdLoaded, while an error or
 * empty result hands off to loadNext and records a load failure. doShow acts only after such a
 * load: it attaches an interaction listener, starts click monitoring under monitorKey and plays
 * the ad, and the listener's events stop the monitor, fill mStatisticsAdBean and forward to
 * adListener. getAdvertisersInformation reads a private field of the loaded ad by reflection, so
 * it also needs a prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 激励视频广告
 */
public class RewardVideoAdapter extends KsBaseAdLoader {

    /**
     * Set only in the successful load callback and null until then; doShow checks it, while
     * getAdvertisersInformation uses it without a check.
     */
    private KsRewardVideoAd rewardVideoAd;
    //监测广告是否点击的key
    private String monitorKey;
    /**
     * Passed with monitorKey to startMonitor before each show; holds the single entry added in the
     * constructor.
     */
    private ArrayList<String> monitorIds;
    public RewardVideoAdapter(Context ctx, AdSource sdkSourceBean, PositionConfigBean.PositionConfigItem placeAdSourceBean, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, sdkSourceBean, placeAdSourceBean, adListener, adWorkerParams, requestId);
        // The key joins a prefix, the position type and this instance's hashCode, so two adapters
        // for the same position type get different keys as long as their hash codes differ.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + placeAdSourceBean.getAdPositionType() + hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Issues the rewarded video load with a scene from createSceneBuilder; the outcome arrives
     * later in one of the listener callbacks below, not before this method returns.
     */
    private void getBidToken(){
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On failure the loader chain moves on through loadNext first, and then the
                // failure stat is recorded with the code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871374624L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This callback leaves the list unused; only onRewardVideoAdLoad stores an ad or
            // reports a failure.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871374624L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                long startTime = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used. A null list, an empty list or a null first
                // element all count as a failure and go to loadNext, so a list of [null, ad] is
                // treated as failed.
                if(null != list && list.size() > 0 && list.get(0) != null){
                    rewardVideoAd = list.get(0);
                    // The request id from the ad's media extra info is applied before onAdLoaded
                    // is raised, so it is already in place when the listener is told.
                    applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1692871374624L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

        });
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374625L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     @Override
     protected void requestAd() {
         long startTime = System.currentTimeMillis();
         // The load is not called directly but handed to runWhenSdkReady as a lambda, so when
         // getBidToken runs depends on that helper.
         runWhenSdkReady(() -> getBidToken());
         long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1692871374625L){
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
     }

     @Override
     public boolean isSupportCalculateECPM() {
         long startTime = System.currentTimeMillis();
         long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1692871374625L){
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return true;
     }

     @Override
     protected boolean isVideo() {
         long startTime = System.currentTimeMillis();
         long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1692871374625L){
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return true;
     }

     @Override
     protected void doShow(Activity ctx) {
         long startTime = System.currentTimeMillis();
        // If no ad has loaded, the SDK reports the ad as not enabled, or no activity is given,
        // nothing is shown and no listener event fires, so the caller is told neither shown nor
        // failed.
        if(rewardVideoAd != null && rewardVideoAd.isAdEnable() && ctx != null){
            // The listener is attached before the showRewardVideoAd call at the end of this block,
            // so it is in place when playback starts.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        // The click-same flag is copied from AdActionControl into the statistics
                        // bean before the listener hears of the click, and only when a listener
                        // exists.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1692871374625L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // Dismissal always reports onRewardFinish and then onAdClosed, in that
                        // order, whether or not onRewardVerify fired before.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1692871374625L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long startTime = System.currentTimeMillis();
                    // A play error stops the click monitor for this key, records the show failure,
                    // and then notifies through notifyShowFailed with the numeric code and a
                    // message ending in extra.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    showFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    notifyShowFailed(code,StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1692871374625L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1692871374625L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long uselessTime) {
                    long startTime = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1692871374625L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Monitoring started in doShow just before showRewardVideoAd ends here at
                    // first playback, and stopMonitor's result is stored as the show-with-view
                    // flag.
                    boolean bHasClick = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(bHasClick);
                    // The placement request id set during load is saved through saveResuourceId,
                    // and its boolean result is stored as the same-resource flag.
                    boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}),mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSame);
                    if(adListener != null){
                        // The shown event is raised only after both statistics flags above are
                        // set.
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1692871374625L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onStimulateSuccess();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1692871374625L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Step verification events are received here but not acted on.
                @Override
                public void onRewardStepVerify(int taskType, int taskStatus) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1692871374625L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(int extraRewardType) {
                    long startTime = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType);
                    // Only extra reward type 1 is forwarded, and only to listeners that implement
                    // IAdListener2, with a new ExtraRewardInfo carrying no set fields; any other
                    // type is logged as a warning and dropped.
                    if(extraRewardType == 1){
                        if(adListener != null && adListener instanceof IAdListener2){
                            ExtraRewardInfo rewardBean = new ExtraRewardInfo();
                            ((IAdListener2) adListener).onAdExtraReward(rewardBean);
                        }
                    }else {
                        AdLogger.warn(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1692871374625L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // Playback is configured for portrait, since showLandscape is false.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();

            // A mutedConfig of 0 leaves the SDK's default sound. 1 gives
            // setVideoSoundEnable(false), and any other nonzero value, e.g. 2, gives
            // setVideoSoundEnable(true).
            if(mutedConfig != 0){
                //默认播放为有声音的，所以当需要静音时再来设置
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            // Monitoring starts right before the show so that onVideoPlayStart or onVideoPlayError
            // can stop it under the same key.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);
            rewardVideoAd.showRewardVideoAd(ctx,videoPlayConfig);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374625L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the ErrorInfo callback when the listener implements IAdListener2 and falls back to the
     * no-argument onAdShowFailed otherwise; a null listener is not told.
     */
    protected void notifyShowFailed(int code, String errorMsg) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374625L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        // getDeclaredField sees only fields declared on the ad's exact runtime class, not
        // inherited ones, so a missing name throws NoSuchFieldException out through the declared
        // Throwable. Without a successful load rewardVideoAd is null and getClass throws
        // NullPointerException.
        Field adDataField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed because the field is read from outside its class.
        adDataField.setAccessible(true);
        // The field value is cast to AdInfo, so a value of another type throws ClassCastException
        // instead of being returned.
        AdInfo mAdInfo = (AdInfo) adDataField.get(rewardVideoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1692871374625L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdInfo;
    }

}
