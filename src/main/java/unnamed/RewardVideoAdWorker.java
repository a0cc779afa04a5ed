/*
 * Drives one rewarded-video ad from the com.qq.e SDK through a bidding loader. loadAd builds a
 * single SDK listener, creates the RewardVideoAD through createRewardVideoAd and starts loading,
 * and the listener turns SDK events into calls on adListener and values on mStatisticsAdBean. The
 * hasLoaded flag, set by the first onADLoad, decides whether a later onError counts as a show
 * failure or a load failure. doShow starts an exposure monitor keyed by monitorId just before
 * showing, and onADShow or a post-load error stops it. Bid results reach the SDK through
 * notifyBiddingWin and handleBidPrice, while getAdvertisersInformation pulls a JSONObject out of
 * the SDK ad object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import static com.syvetor.vipgift.StringDecoder.decode;

/**
 * Description:
 * 广点通-视频广告，真正使用广点通api 的worker
 */
public class RewardVideoAdWorker extends RewardVideoBidLoader {

    /**
     * Holds the four decoded strings passed with monitorId to startMonitor in doShow; it is filled
     * once in the constructor and never changed here.
     */
    private ArrayList<String> monitorList;
    /**
     * Key shared by startMonitor in doShow and stopMonitor in onADShow and onError, so all three
     * must use this same value; it joins a decoded prefix, the position type and this instance's
     * hashCode.
     */
    private String monitorId;
    /**
     * Set by the first onADLoad only; a repeated onADLoad returns early, and onError reads it to
     * choose between the show-failure and load-failure paths.
     */
    private boolean hasLoaded;
    /**
     * Set in doShow before showAD is called, so a second doShow is refused and isShow reports true
     * even before the SDK's own hasShown does.
     */
    private boolean hasShown;
    /**
     * Null until loadAd runs, which is why handleBidPrice, notifyBiddingWin, isShow and doShow
     * check it first; getAdvertiserJson does not check it.
     */
    private RewardVideoAD rewardVideoAd;

    /**
     * Returns whatever getAdvertiserJson yields, letting any reflection failure propagate as a
     * Throwable; the timing around it prints the elapsed milliseconds only when they exceed the
     * constant.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimes = System.currentTimeMillis();

        Object object = getAdvertiserJson();

        long endTimes = System.currentTimeMillis();
        long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
        return object;
    }

    public RewardVideoAdWorker(Context application, AdSource pSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        // Every argument goes straight to the superclass; the fields below are set afterwards and
        // only for this worker's own show, load and monitor tracking.
        super(application, pSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
        hasLoaded = false;
        hasShown = false;
        monitorId = decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorList = new ArrayList<>();
        monitorList.add(decode(new byte[]{}, new byte[]{}));
        monitorList.add(decode(new byte[]{}, new byte[]{}));
        monitorList.add(decode(new byte[]{}, new byte[]{}));
        monitorList.add(decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports a lost auction to the SDK, passing secondECpm as the price, the constant 1 as the
     * second argument and winNotice as the third; before loadAd has created the ad nothing is
     * sent.
     */
    @Override
    protected void handleBidPrice(String winNotice, int secondECpm) {
        long startTimes = System.currentTimeMillis();

        if (rewardVideoAd != null) {
            LogUtils2.debug(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                    decode(new byte[]{},
                            new byte[]{}) + positionId + decode(new byte[]{}, new byte[]{}) +
                    winNotice + decode(new byte[]{}, new byte[]{}) + secondECpm);
            rewardVideoAd.sendLossNotification(secondECpm, 1, winNotice);
        }

        long endTimes = System.currentTimeMillis();
        long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
    }

    @Override
    protected void loadAd() {
        long startTimes = System.currentTimeMillis();

        // One listener serves every callback; it reads the rewardVideoAd field each time a
        // callback runs, not when the listener is built.
        RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long startTimes = System.currentTimeMillis();

                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + decode(new byte[]{}, new byte[]{}) +
                        sceneAdId + decode(new byte[]{}, new byte[]{}) + positionId);

                // Only the first load callback reports; for example, two onADLoad calls give a
                // single applyBidPrice and a single onAdLoaded.
                if(hasLoaded){
                    long endTimes = System.currentTimeMillis();
                    long differs = 1692871376241L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
                    return;
                }
                hasLoaded = true;
                // Price, price level and request id come from the SDK object before loadSucceed is
                // set and the listener is told, so they are in place when onAdLoaded runs.
                applyBidPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long endTimes = System.currentTimeMillis();
                long differs = 1692871376241L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onVideoCached() {
                long startTimes = System.currentTimeMillis();

                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + decode(new byte[]{}, new byte[]{}));

                long endTimes = System.currentTimeMillis();
                long differs = 1692871376241L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onADShow() {
                long startTimes = System.currentTimeMillis();

                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + decode(new byte[]{}, new byte[]{}) +
                        sceneAdId + decode(new byte[]{}, new byte[]{}) + positionId);

                // 开启了曝光监测。
                boolean isSame = AdActionControl.getInstance().stopMonitor(monitorId);
                // The result of stopping the monitor started in doShow is stored as
                // isShowWithView, and the result of saveResuourceId is stored as isSameResource,
                // both before onAdShowed is called.
                mStatisticsAdBean.setIsShowWithView(isSame);
                isSame = AdActionControl.getInstance().saveResuourceId(decode(new byte[]{},
                        new byte[]{}),
                        mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSame);
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long endTimes = System.currentTimeMillis();
                long differs = 1692871376241L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onADExpose() {
                long startTimes = System.currentTimeMillis();

                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + decode(new byte[]{}, new byte[]{}) +
                        sceneAdId + decode(new byte[]{}, new byte[]{}) + positionId);

                long endTimes = System.currentTimeMillis();
                long differs = 1692871376241L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long startTimes = System.currentTimeMillis();

                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + decode(new byte[]{}, new byte[]{}));
                // The value is read with a decoded key and only logged; onStimulateSuccess fires
                // whatever it is, even null.
                Object rewardValue = map.get(decode(new byte[]{}, new byte[]{}));
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString() +rewardValue);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }

                long endTimes = System.currentTimeMillis();
                long differs = 1692871376241L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onADClick() {
                long startTimes = System.currentTimeMillis();

                //表示用户点击了广告
                LogUtils2.debug(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The click-sameness flag is recorded only when a listener exists, just before
                    // it is told about the click.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }

                long endTimes = System.currentTimeMillis();
                long differs = 1692871376241L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onVideoComplete() {
                long startTimes = System.currentTimeMillis();

                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                long endTimes = System.currentTimeMillis();
                long differs = 1692871376241L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onADClose() {
                long startTimes = System.currentTimeMillis();

                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // onRewardFinish is called before the click-sameness flag is stored and before
                    // onAdClosed, so the listener sees the reward end first.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }

                long endTimes = System.currentTimeMillis();
                long differs = 1692871376241L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onError(AdError error) {
                long startTimes = System.currentTimeMillis();

                int errCode = 500;
                String erroMsg = "";
                if (error != null) {
                    errCode = error.getErrorCode();
                    erroMsg = error.getErrorMsg();
                }
                LogUtils2.debug(AD_LOG_TAG, RewardVideoAdWorker.this.toString() + decode(new byte[]{}, new byte[]{}) +
                        sceneAdId + decode(new byte[]{}, new byte[]{}) + positionId +
                        decode(new byte[]{}, new byte[]{}) + ((error != null) ? error.getErrorMsg() :
                        ""));
                // A null error is only logged. Otherwise, once the ad has loaded, the error is a
                // show failure: the exposure monitor is stopped, the failure is counted and the
                // listener is told. Before a load it is a load failure: a tracking call is sent
                // with empty text, 0 and 3, the failure is counted, and loadNext moves on.
                if (error != null) {
                    if (hasLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        showFailStat(error.getErrorCode() + decode(new byte[]{}, new byte[]{})+ error.getErrorMsg());
                        notifyShowFailed(errCode, erroMsg);
                    } else {
                        sendTrackingUrl("", 0, 3);
                        loadFailStat(error.getErrorCode() + decode(new byte[]{}, new byte[]{})
                                + error.getErrorMsg());
                        loadNext();
                    }
                }

                long endTimes = System.currentTimeMillis();
                long differs = 1692871376241L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
            }
        };
        // The SDK ad is created from application, positionId, the listener and appId, then loadAD
        // starts the request; its outcome comes back only through the listener above.
        rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoListener, appId);
        rewardVideoAd.loadAD();

        long endTimes = System.currentTimeMillis();
        long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * Sends this worker's bidPrice to the SDK as the winning price; nothing happens if loadAd has
     * not created the ad.
     */
    @Override
    protected void notifyBiddingWin() {
        long startTimes = System.currentTimeMillis();

        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(bidPrice);
        }

        long endTimes = System.currentTimeMillis();
        long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * Always reports that this worker's ad can be cached.
     */
    @Override
    public boolean isSupportCache() {
        long startTimes = System.currentTimeMillis();

        long endTimes = System.currentTimeMillis();
        long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
        return true;
    }

    /**
     * True when either this worker has called showAD or the SDK object says it has been shown, and
     * false otherwise, including when no ad was ever created.
     */
    @Override
    public boolean isShow() {
        long startTimes = System.currentTimeMillis();

        boolean show = false;
        if (hasShown || (rewardVideoAd != null && rewardVideoAd.hasShown())) {
            show = true;
        } else {
            show = false;
        }

        long endTimes = System.currentTimeMillis();
        long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
        return show;
    }

    /**
     * Always reports that an eCPM can be worked out for this worker.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTimes = System.currentTimeMillis();

        long endTimes = System.currentTimeMillis();
        long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
        return true;
    }

    /**
     * Always marks this worker's ad as a video.
     */
    @Override
    protected boolean isVideo() {
        long startTimes = System.currentTimeMillis();

        long endTimes = System.currentTimeMillis();
        long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTimes = System.currentTimeMillis();

        // A second call after a successful show only logs a warning and returns.
        if (hasShown) {
            LogUtils2.warn(null, decode(new byte[]{}, new byte[]{}));

            long endTimes = System.currentTimeMillis();
            long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
            return;
        }
        if (rewardVideoAd != null) {
            // If the SDK already reports a show, only a warning is logged and hasShown stays
            // false. Otherwise the flag is set and the monitor starts before showAD, so that the
            // monitor is already running when onADShow stops it. With no ad created, the method
            // does nothing.
            if (!rewardVideoAd.hasShown()) {
                hasShown = true;
                AdActionControl.getInstance().startMonitor(monitorId, monitorList);
                rewardVideoAd.showAD();

            } else {
                LogUtils2.warn(null, decode(new byte[]{},
                        new byte[]{}));
            }
        }

        long endTimes = System.currentTimeMillis();
        long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * Walks four reflected fields. The first is read from rewardVideoAd using its class's
     * grandparent class, the next two from the classes of the values found, and the last from the
     * superclass of the third value's class, which is then cast to JSONObject. A null
     * rewardVideoAd or a null value along the way ends in a NullPointerException, and a value that
     * is not a JSONObject ends in a ClassCastException.
     */
    protected JSONObject getAdvertiserJson() throws Throwable {
        long startTimes = System.currentTimeMillis();

        Object gdt = rewardVideoAd;
        Class dataClass = rewardVideoAd.getClass().getSuperclass().getSuperclass();
        Object ADData = ReflectUtil.getFieldValue(gdt, dataClass, decode(new byte[]{}, new byte[]{}));
        Object netDat = ReflectUtil.getFieldValue(ADData, ADData.getClass(), decode(new byte[]{}, new byte[]{}));
        Object baseAd = ReflectUtil.getFieldValue(netDat, netDat.getClass(), decode(new byte[]{}, new byte[]{}));
        JSONObject ext = (JSONObject) ReflectUtil.getFieldValue(baseAd, baseAd.getClass
                        ().getSuperclass(),
                decode(new byte[]{}, new byte[]{}));

        long endTimes = System.currentTimeMillis();
        long differs = 1692871376242L; if(endTimes - startTimes > differs){ System.out.println(endTimes - startTimes+ decode(new byte[]{}, new byte[]{}));};
        return ext;
    }
}
