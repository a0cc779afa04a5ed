/*
 * Adapts an SDK RewardVideoAd to the bidding loader base class. loadAfterInit creates the ad with
 * a listener that turns SDK callbacks into calls on the shared adListener, sets the request fields
 * and starts the load. When the video has downloaded, the ad's ECPM level becomes this source's
 * price if bidding is on, and then the load is reported. Load failures record a stat and call
 * loadNext. The rewardVideoAd field is shared state: loadAfterInit sets it, and the show,
 * reflection and bidding-loss paths read it, so they depend on a prior load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度激励视频。
 */
public class RewardVideoWorker extends BaseBiddingLoader {

    /**
     * Null until loadAfterInit runs, and replaced by a new instance on each later call; doShow
     * uses it without a null check.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // The answer comes straight from the base class, unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375118L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Every argument goes unchanged to the base class; the SDK ad object is not built here but in
     * loadAfterInit.
     */
    public RewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams params, String loaderName) {
        super(context, adSource, positionConfigItem, adListener, params, loaderName);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener reads the rewardVideoAd field rather than a local, so a callback sees
        // whichever instance the field holds when it fires.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is recorded before onAdLoaded, so it is already set when listeners
                // learn of the load.
                if (isBiddingEnabled()) {
                    // parseEcpm turns the SDK's ECPM level into the numeric price that
                    // setCurADSourceEcpmPrice stores.
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Every forward to adListener is guarded, because a null listener is allowed.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375117L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled like onAdFailed, but the stat gets a fixed message because this callback
            // carries no reason.
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The stat is recorded first, and then control moves on through loadNext.
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375117L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Maps the SDK's play-completed event to onVideoFinish.
            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375117L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The rewardVerify flag is not passed on; adListener gets nothing from this callback.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375117L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // playScale is not used; only the fact of the skip reaches adListener.
            @Override
            public void onAdSkip(float playScale) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375117L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Show is reported first, then the ad is told it won the bid at its own ECPM level, so
            // each shown ad reports a win at its own price.
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The check keeps the bidding report from running when there is no ad instance.
                if (rewardVideoAd != null) {
                    LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375117L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. adListener learns of the load from onVideoDownloadSuccess instead, so it
            // hears of it only after the video has downloaded.
            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375117L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK's message goes both to the log and to the failure stat before loadNext.
            @Override
            public void onAdFailed(String message) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375117L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // playScale is not used; closing maps straight to onAdClosed.
            @Override
            public void onAdClose(float playScale) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375117L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A click maps straight to onAdClicked.
            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871375117L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // The app id comes from the AdCoreManager singleton. It and the other setters below must
        // run before load so the request carries them.
        rewardVideoAd.setAppSid(AdCoreManager.getInstance().getAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The base class builds the user id and extra data sent with the request for reward
        // callbacks.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // Request parameters come from the base class builder, and build is called on each load.
        rewardVideoAd.setRequestParameters(this.buildRequestParameters().build());
        // Starts the request last, after all configuration is in place; results come back through
        // the listener above.
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375118L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks two private fields by reflection: the first read gives an inner object of the SDK ad,
     * and the second read, taken from that object, gives the returned ad object. It needs a loaded
     * rewardVideoAd, and any reflection failure reaches the caller through the throws clause.
     */
    @Override
    protected Object createAdObject() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        Object fullScreenVideoAdImp = ReflectUtils.reflect(rewardVideoAd).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adObject = ReflectUtils.reflect(fullScreenVideoAdImp).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375118L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    /**
     * The base class handles the loss first. The SDK is then told it lost, with the base class's
     * ECPM level and a source map built from the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        // With no ad instance, only the base class handling runs.
        if (rewardVideoAd != null){
            String ecpmLevel = getEcpmLevel();
            // buildSourceMap turns the winning AdLoader into the map the SDK's biddingFail takes;
            // its toString goes into the debug log.
            HashMap sourceMap  = buildSourceMap(adLoader);
            LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceMap.toString());
            rewardVideoAd.biddingFail(ecpmLevel,sourceMap);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375118L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports FULL_VIDEO as this loader's source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375118L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871375118L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
