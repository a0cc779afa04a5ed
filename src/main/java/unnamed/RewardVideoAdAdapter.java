/*
 * Adapts a reward-video ad from the WindRewardVideoAd SDK to the loader framework inherited from
 * SigmobAdLoader. load() builds a listener that turns SDK callbacks into IAdListener events and
 * failure stats, creates the ad from positionId plus the reward callback user id and extra data,
 * and requests it either from a bid response or normally. doShow plays the ad only once the SDK
 * reports it ready, and destroy releases it. The ad and listener fields are shared by load, doShow
 * and destroy, so load must run before doShow can show anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdAdapter extends SigmobAdLoader {

    /**
     * Created anew on each load() and set to null by destroy(); while it is null, doShow does
     * nothing.
     */
    private WindRewardVideoAd rewardVideoAd;

    /**
     * Kept in a field so doShow can attach the same listener again just before showing.
     */
    private WindRewardVideoAdListener rewardListener;

    public RewardVideoAdAdapter(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, tag);
    }

    /**
     * Tells the framework to treat this loader as a reward-video source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long h = System.currentTimeMillis();
        long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void load() {
        long h = System.currentTimeMillis();
        // Each callback calls adListener only when it is not null, so logging and stats still
        // happen when no listener was given.
        rewardListener = new WindRewardVideoAdListener() {
            // A finished load is the only point where the framework hears the ad is available
            // through onAdLoaded.
            @Override
            public void onRewardAdLoadSuccess(String s) {
                long h = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // Preload success and failure only log; no listener event or stat is produced for
            // them.
            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                long h = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));

                long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRewardAdPreLoadFail(String s) {
                long h = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));

                long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // Playback start is what the framework counts as the ad being shown.
            @Override
            public void onRewardAdPlayStart(String s) {
                long h = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // The end of playback is reported as onVideoFinish, separately from closing and from
            // the reward itself.
            @Override
            public void onRewardAdPlayEnd(String s) {
                long h = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRewardAdClicked(String s) {
                long h = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRewardAdClosed(String s) {
                long h = System.currentTimeMillis();
                // On close, onRewardFinish is always sent before onAdClosed, whether or not a
                // reward was granted; the granted reward is reported on its own through
                // onStimulateSuccess.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                long h = System.currentTimeMillis();
                // A null reward info counts as not rewarded, so onStimulateSuccess fires only when
                // the SDK confirms the reward with isReward().
                boolean isReward = windRewardInfo != null && windRewardInfo.isReward();
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) + isReward);
                if (adListener != null && isReward) {
                    adListener.onStimulateSuccess();
                }
                long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                long h = System.currentTimeMillis();
                // The message starts as a fixed text and, when the SDK passes an error, becomes
                // its error code, a separator and the error's own text.
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // A load failure hands over to loadNext() first and then records the failure with
                // loadFailStat(); adListener is not told here.
                loadNext();
                loadFailStat(errorMsg);

                long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
                long h = System.currentTimeMillis();
                String errorMsg =StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // A playback failure is recorded with showFailStat() and reported as
                // onAdShowFailed; loadNext() is not called here, unlike a load failure.
                showFailStat(errorMsg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        };

        // The extra callback data is parsed as a JSON object into a string-keyed map and sent with
        // the request together with the reward user id.
        Map<String, Object> map = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>(){});
        WindRewardAdRequest rewardAdRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(),map);
        rewardVideoAd = new WindRewardVideoAd(rewardAdRequest);
        // The listener is attached before loadAd so that the load callbacks reach it.
        rewardVideoAd.setWindRewardVideoAdListener(rewardListener);
        // In bidding mode a bid response loads the ad that won the auction
        if (isBiddingMode() && !TextUtils.isEmpty(bidResponse)) {
            rewardVideoAd.loadAd(bidResponse);
        } else {
            // Used when bidding is off or when bidResponse is null or empty, as TextUtils.isEmpty
            // treats both alike.
            rewardVideoAd.loadAd();
        }
        long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    /**
     * Win and loss notices only defer to the base class; no bid result is passed to the SDK ad
     * here.
     */
    @Override
    protected void biddingECPMWin(AdLoader nextAdLoader) {
        long h = System.currentTimeMillis();
        super.biddingECPMWin(nextAdLoader);
        long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextAdLoader) {
        long h = System.currentTimeMillis();
        super.biddingECPMLoss(nextAdLoader);
        long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected boolean isVideo() {
        long h = System.currentTimeMillis();
        long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long h = System.currentTimeMillis();
        // If the ad is missing or not ready yet, nothing is shown and no failure is recorded.
        try {
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                // The listener is attached again so the play, click, reward and close callbacks go
                // to this loader's listener.
                rewardVideoAd.setWindRewardVideoAdListener(rewardListener);
                // An empty option map is passed, so the ad shows without extra show options.
                HashMap<String, String> map = new HashMap<>();
                rewardVideoAd.show(map);
            }
        } catch (Exception e) {
            // An exception from showing is only recorded by its message; adListener gets no
            // onAdShowFailed in this case.
            showFailStat(e.getMessage());
        }
        long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void destroy() {
        long h = System.currentTimeMillis();
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
        long hs = System.currentTimeMillis() -h; if (hs > 1692871375373l) { System.out.println(hs +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
