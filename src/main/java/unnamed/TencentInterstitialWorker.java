/*
 * Adapts a Tencent unified interstitial ad, loaded in full-screen mode, to the
 * RewardVideoBidLoader flow, and reports it as a reward video source that supports ECPM. loadAd
 * builds one SDK listener that maps SDK events onto the shared IAdListener and the bidding hooks:
 * a failure hands off to loadNext, while a receipt records price and request id and marks
 * loadSucceed. The SDK ad lives in interstitialAd, which doShow, notifyBiddingWin, handleBidPrice,
 * applyVideoOption and destroy each check for null, so they do nothing before loadAd has created
 * it. getAdInfoJson reads advertiser data out of the SDK object by reflection and needs
 * interstitialAd to be set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Fields such as positionId, bidToken, mutedConfig, sceneAdId and winPrice come from the base
 * loader and are only read here; loadSucceed is the one inherited field this class assigns.
 */
public class TencentInterstitialWorker extends RewardVideoBidLoader {

    /**
     * Replaced by a new SDK object on each loadAd call that gets past the Activity check; null
     * until then, and left unchanged when no Activity was available.
     */
    private UnifiedInterstitialAD interstitialAd;

    public TencentInterstitialWorker(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params,String sceneId) {
        super(ctx, config, position, adListener, params,sceneId);
    }

    /**
     * Always returns true; the price behind this flag is supplied in onADReceive through
     * applyBidPrice, using the SDK's getECPM value.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871376240L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Creates the SDK ad, attaches the listener, applies video options and starts the full-screen
     * load; the outcome arrives asynchronously through onADReceive or onNoAD.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        Activity loadingActivity = getActivity();
        // Without an Activity the ad is not built and the source gives up at once: the waterfall
        // moves on through loadNext, the failure is counted with the same message that was logged,
        // and in debug mode a toast shows the scene id with it.
        if (loadingActivity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (AdCoreManager.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871376240L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // One listener instance serves the whole lifecycle of this load; its callbacks read
        // interstitialAd, which by then holds the ad constructed below with this listener.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                // The tracking call with the fixed arguments empty string, 0 and 3 is made before
                // the failover, so it runs even if the next source then loads.
                sendTrackingUrl("", 0, 3);
                LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Failover comes before the stat; the stat string joins the error code, a
                // separator and the message, so code 123 with message "x" puts 123 first and "x"
                // last.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871376240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long start = System.currentTimeMillis();
                LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871376240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long receiveStart = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and level are read from the SDK only once the ad is received, and they are
                // applied before onAdLoaded, so a listener reacting to the load already finds them
                // set.
                applyBidPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestId(interstitialAd.getExtraInfo());
                // loadSucceed is set before the listener is notified, so code run from onAdLoaded
                // sees the load as successful.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after the ad is received; of its callbacks
                // only onVideoComplete reaches adListener, and the others only log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long start = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1692871376239L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long start = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1692871376239L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long start = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + l);
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1692871376239L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long start = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1692871376239L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long start = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1692871376239L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // onVideoFinish is driven by video completion alone, separately from the
                        // reward signal, which onADClosed sends.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1692871376239L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long start = System.currentTimeMillis();
                        // adError may be null here; then only the prefix is logged, and the
                        // message and code are left out.
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ?
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1692871376239L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long start = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1692871376239L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long start = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1692871376239L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long receiveCost = System.currentTimeMillis() - receiveStart;
                if (receiveCost > 1692871376240L) {
                    System.out.println(receiveCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long start = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871376240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Exposure is what counts as shown: onADOpened above only logs and does not notify
                // adListener.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871376240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871376240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the app and the two render callbacks below report nothing to adListener, so
            // a render outcome changes neither the load state nor the waterfall.
            @Override
            public void onADLeftApplication() {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871376240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long start = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Closing sends the reward and then the close, in that order, whether or not
                // onVideoComplete fired; a listener that needs completion has to track
                // onVideoFinish itself.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871376240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871376240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871376240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The Activity is read again instead of reusing loadingActivity, and the SDK receives this
        // second result.
        Activity activity = getActivity();
        // TextUtils.isEmpty treats both null and an empty token as absent and builds a plain ad;
        // otherwise the token goes in as the last argument, with null as the fourth.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, bidToken);
        }
        // Video options are applied between construction and the load call, so the new ad carries
        // them when it loads.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871376240L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets both autoplay and detail-page muting from one value; mutedConfig 0 leaves the SDK
     * defaults untouched, 1 mutes both, and any other value such as 2 gives muted false and
     * unmutes both.
     */
    private void applyVideoOption() {
        long start = System.currentTimeMillis();
        if(interstitialAd!=null && mutedConfig!=0){
            boolean muted=(mutedConfig ==1);
            VideoOption option = new VideoOption.Builder().setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted).build();
            interstitialAd.setVideoOption(option);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871376240L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Reports REWARD_VIDEO even though the SDK object is an interstitial, so callers of
        // getAdSourceType treat this worker as a reward video source.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871376240L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected boolean isVideo() {
        // Always true, matching the reward video type reported above.
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871376240L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        long start = System.currentTimeMillis();
        if(interstitialAd!=null) {
            // winPrice is passed to the SDK unchanged; if no ad exists yet, the win is not
            // reported.
            interstitialAd.sendWinNotification(winPrice);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871376240L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows on the Activity the caller passes, which need not be the one the ad was built
        // with; nothing happens if no ad was created.
        long start = System.currentTimeMillis();
        if(interstitialAd!=null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871376240L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void handleBidPrice(String winnerSource, int price) {
        long start = System.currentTimeMillis();
        // The loss is reported with the price that beat this source, the fixed value 1 as the
        // second argument and the winner's source name; the debug line logs source type, position
        // id, winner and price.
        if(interstitialAd!=null){
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, winnerSource);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871376240L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad; interstitialAd is not reset to null
        // afterwards.
        super.destroy();
        if(interstitialAd!=null) {
            interstitialAd.destroy();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871376240L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long t = System.currentTimeMillis();
        JSONObject result = getAdInfoJson();
        long t2 = System.currentTimeMillis();
        long cost =t2-t;
        if(cost>1692871376240L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Walks the SDK's private object chain by reflection to reach its ad info JSON.
    protected JSONObject getAdInfoJson() throws Throwable {
        // Each step reads one named field from the previous object: the first lookup uses the
        // grandparent class of the ad's runtime class, the middle three use each object's own
        // class, and the last uses the parent of the fourth object's class. A null interstitialAd
        // or a null intermediate object throws NullPointerException at its getClass call, and a
        // final value that is not a JSONObject throws ClassCastException.
        long start = System.currentTimeMillis();
        // Despite its name, superClass holds the ad object itself; it is only the target of the
        // first lookup.
        Object superClass = interstitialAd;

        Object adObject = ReflectUtil.getFieldValue(superClass, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object moreObject = ReflectUtil.getFieldValue(adObject, adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object cObject = ReflectUtil.getFieldValue(moreObject, moreObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dObject = ReflectUtil.getFieldValue(cObject, cObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) ReflectUtil.getFieldValue(dObject, dObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871376240L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
