/*
 * Loads a rewarded video ad through the TTAdSdk native loader, shows it on an Activity, and passes
 * its lifecycle events on to the IAdListener held by the base loader. loadAd builds a slot with
 * createAdSlot and requests the ad; on success the callback stores the ad, records its request
 * ids, attaches a download tracker and a RewardAdInteractionListener, then reports onAdLoaded.
 * doShow must run after that load: it starts an AdActionControl monitor under monitorKey, which
 * the show callback later stops to learn whether the ad was seen. On load failure the loader moves
 * on with loadNext. The elapsed-time print blocks in every method change no result and no
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Rewarded-video form of the bidding loader: it supplies the bidding token, the load and show
 * steps, and reflective access to advertiser data.
 */
public class CsjRewardVideoWorker extends CsjBiddingLoader {

    /**
     * Set only in onRewardVideoAdLoad; stays null until a load succeeds, and doShow and
     * extractAdInfo depend on it.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built anew on each successful load, so a later load replaces the listener that doShow
     * attaches.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;
    /**
     * Key under which the show monitor is started in doShow and stopped in onAdShow or
     * onVideoError.
     */
    private String monitorKey;
    /**
     * Tags passed to startMonitor along with monitorKey; filled once in the constructor with a
     * single entry.
     */
    private ArrayList<String> monitorTags;


    public CsjRewardVideoWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, source, positionConfigItem, listener, params, sceneAdId);
        // The key joins a fixed prefix, the position type and this object's hashCode, so two
        // workers for the same position type get separate monitor keys unless their hash codes
        // match.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected String getBiddingId() {
        long startTime = System.currentTimeMillis();

        // The token is requested with the same slot built by createAdSlot that loadAd uses.
        String bidding = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidding;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();


        TTAdNative adNative = createTtAdNative();


        adNative.loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // The next source is loaded first and the failure stat recorded after it; the stat
                // text is the error code, a separator and the SDK message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376183L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376183L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376183L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before any listener is set, so a show started from onAdLoaded
                // finds it in place.
                rewardVideoAd = ad;
                // Request ids come from the ad's media extra info; onAdShow later reads the
                // request id through mStatisticsAdBean.
                recordRequestIds(rewardVideoAd.getMediaExtraInfo());
                // The download tracker gets this worker, so app-download events from the ad are
                // tied to it.
                rewardVideoAd.setDownloadListener(new AppDownloadTracker(CsjRewardVideoWorker.this));

                rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long startTime = System.currentTimeMillis();

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871376182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        // Stopping the monitor started in doShow returns whether the show was tied
                        // to a view, and that flag goes into the statistics bean.
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);
                        // Saves the request id under a fixed key; the returned flag, whether the
                        // resource matches one saved before, is recorded as isSameResource.
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);


                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tip text from params, or an empty string when params is null;
                        // onVideoComplete and onVideoError hide it.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871376182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The same-click flag is checked and recorded only when a listener
                            // exists, just before the click is reported.
                            boolean sameClick = AdActionControl.getInstance().isClickSame();
                            mStatisticsAdBean.setIsCilckSame(sameClick);
                            adListener.onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871376182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Reward completion is reported before the close, and the same-click
                            // flag is refreshed between the two calls.
                            adListener.onRewardFinish();
                            boolean sameClick = AdActionControl.getInstance().isClickSame();
                            mStatisticsAdBean.setIsCilckSame(sameClick);
                            adListener.onAdClosed();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871376182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // Hides the tip shown in onAdShow once playback ends.
                        VideoTipsController.getInstance(application).hideTips();

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871376182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();
                        // Stops the show monitor so it does not stay open after a failed play; the
                        // returned flag is not used here.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        LogUtils2.info(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        VideoTipsController.getInstance(application).hideTips();

                        // Counts as expired only when an ad is held and the current time has
                        // passed its expiration timestamp; a null ad counts as not expired.
                        boolean isExpired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        // The show-fail stat text gets an extra suffix only in the expired case.
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // The listener is told of the failure with code -500 by way of
                        // notifyShowFailed.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871376182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871376182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            // Skips are passed straight to the listener, with no statistics
                            // recorded.
                            adListener.onSkippedVideo();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871376182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is sent, so callbacks reach it even
                // if a show starts straight away.
                rewardVideoAd.setRewardAdInteractionListener(rewardListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376183L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();

        JSONObject jsonObject = extractAdInfo();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Sends a show failure: an IAdListener2 gets an ErrorInfo with the code and message, while a
     * plain IAdListener gets only the bare onAdShowFailed call.
     */
    private void notifyShowFailed(int error, String msg) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(error, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // With no loaded ad or no activity, nothing is shown and no listener callback is made.
        if (rewardVideoAd != null && activity != null) {
            // The current rewardListener is attached again just before showing, so the ad reports
            // to the listener built by the latest load.
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            // The monitor starts before the show so that onAdShow or onVideoError can stop it
            // under the same key.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity);

        }


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's internal info object by reflection.
    protected JSONObject extractAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Needs a loaded ad, or rewardVideoAd is null and this line throws NullPointerException;
        // getDeclaredField looks only at the ad's own class, not its superclasses, and throws
        // NoSuchFieldException if the field is absent.
        Field innerField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object sourceObj = innerField.get(rewardVideoAd);
        // The method is found on the class of the field's value and must take no arguments; as
        // with the field, only that class is searched.
        Method infoMethod = sourceObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));


        // A null result comes back as null; a result of any type other than JSONObject throws
        // ClassCastException.
        JSONObject ret = (JSONObject) infoMethod.invoke(sourceObj);


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
