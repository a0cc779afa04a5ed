/*
 * Wraps an SDK UnifiedInterstitialAD as a full-screen ad worker inside the inherited bidding
 * loader. loadAd needs an Activity: it builds the SDK object, passing extraData when it is
 * present, and requests an ad; an anonymous listener then turns SDK callbacks into calls on the
 * inherited adListener and into bid fields. Once onADReceive has applied the eCPM and set
 * loadSucceed, the bid-result methods send win or loss notices and doShow puts the ad on screen,
 * each doing nothing while interstitialAd is null. getAdvertisersInformation reads the raw
 * response JSON out of the SDK object by reflection, and destroy releases both the superclass
 * state and the SDK object.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdWorker extends RewardVideoBidLoader {

    /**
     * Assigned only in loadAd, after the Activity check passes, so it stays null when no Activity
     * is available. The bid, show and destroy methods check it for null, while getAdResponseJson
     * and the onADReceive callback use it directly and so depend on loadAd having run first.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Returns whatever getAdResponseJson yields, unchanged. Any Throwable raised by the reflective
     * lookups reaches the caller of this method rather than being caught here.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTime = System.currentTimeMillis();
        JSONObject bidResponse = getAdResponseJson();
        long l = System.currentTimeMillis() - currentTime;
        if (l > 1692871376239L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidResponse;
    }
    /**
     * Hands every argument to the superclass and sets no state of its own; interstitialAd is
     * created later, in loadAd.
     */
    public GdtInterstitialAdWorker(Context ctx, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adId){
        super(ctx,adInfo, positionConfigItem, listener, params, adId);
    }

    @Override
    protected void loadAd() {
        long currentTime = System.currentTimeMillis();
        // With no Activity the load fails at once. The same message is logged and passed to
        // loadFailStat after loadNext is called, and the method returns before interstitialAd is
        // created, so later show or bid calls on this worker do nothing.
        if (getActivity() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.info(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);

            // The toast appears only when the AdCoreManager toast flag is on; its text joins a
            // prefix, sceneAdId and the failure message.
            if (AdCoreManager.getInstance().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            long l = System.currentTimeMillis() - currentTime;
            if (l > 1692871376239L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The listener is built first because both constructors take it. Its callbacks read the
        // interstitialAd field, which is assigned before loadFullScreenAD is called, so the field
        // is set by the time any result arrives.
        UnifiedInterstitialADListener AdListener = new UnifiedInterstitialADListener() {


            @Override
            public void onNoAD(AdError adError) {
                long currentTime = System.currentTimeMillis();
                sendTrackingUrl("",0,3);
                // 广告请求失败
                LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                long l = System.currentTimeMillis() - currentTime;
                if (l > 1692871376238L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onADOpened() {
                long currentTime = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTime;
                if (l > 1692871376238L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long currentTime = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                applyBidPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Video callbacks are attached only after the ad has been received. Most of them
                // only log; onVideoComplete is the only one that reaches adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long currentTime = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTime;
                        if (l > 1692871376238L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTime = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTime;
                        if (l > 1692871376238L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long currentTime = System.currentTimeMillis();
                        LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long l1 = System.currentTimeMillis() - currentTime;
                        if (l1 > 1692871376238L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTime = System.currentTimeMillis();
                        LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTime;
                        if (l > 1692871376238L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTime = System.currentTimeMillis();
                        LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTime;
                        if (l > 1692871376238L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTime = System.currentTimeMillis();
                        LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // 播放完成，开始计算奖励
                        if (adListener != null ) {
                           adListener.onVideoFinish();
                        }
                        long l = System.currentTimeMillis() - currentTime;
                        if (l > 1692871376238L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long currentTime = System.currentTimeMillis();
                        LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{})  + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) +  adError.getErrorCode(): ""));
                        long l = System.currentTimeMillis() - currentTime;
                        if (l > 1692871376238L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTime = System.currentTimeMillis();
                        LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTime;
                        if (l > 1692871376238L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTime = System.currentTimeMillis();
                        LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTime;
                        if (l > 1692871376238L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTime;
                if (l1 > 1692871376238L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTime = System.currentTimeMillis();
                LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTime;
                if (l > 1692871376238L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTime = System.currentTimeMillis();
                LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null ) {
                    adListener.onAdShowed();
                }
                long l = System.currentTimeMillis() - currentTime;
                if (l > 1692871376238L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onADClicked() {
                long currentTime = System.currentTimeMillis();
                LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null ) {
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTime;
                if (l > 1692871376238L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long currentTime = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTime;
                if (l > 1692871376238L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTime = System.currentTimeMillis();
                LogUtils2.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null ) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTime;
                if (l > 1692871376238L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTime = System.currentTimeMillis();

                long l = System.currentTimeMillis() - currentTime;
                if (l > 1692871376238L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long currentTime = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTime;
                if (l > 1692871376238L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "", and either selects the three-argument
        // constructor. Any other extraData selects the five-argument form, with null as its fourth
        // argument and extraData carrying the bidding parameters.
        if (TextUtils.isEmpty(extraData)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, AdListener);
        } else {
            //设置竞价相关参数
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, AdListener, null, extraData);
        }
        // The outcome is not returned here; it arrives later through onNoAD or onADReceive on the
        // listener above.
        interstitialAd.loadFullScreenAD();
        long l = System.currentTimeMillis() - currentTime;
        if (l > 1692871376239L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTime = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTime;
        if (l > 1692871376239L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        long currentTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(bidPrice);
        }
        long l = System.currentTimeMillis() - currentTime;
        if (l > 1692871376239L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long l = System.currentTimeMillis() - currentTime;
        if (l > 1692871376239L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void handleBidPrice(String highestLossWinType, int price ) {
        long currentTime = System.currentTimeMillis();
        if(interstitialAd != null ){
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + highestLossWinType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, highestLossWinType);
        }
        long l = System.currentTimeMillis() - currentTime;
        if (l > 1692871376239L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTime = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTime;
        if (l > 1692871376239L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long currentTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long l = System.currentTimeMillis() - currentTime;
        if (l > 1692871376239L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks five objects by reflective field reads. The first read uses the class two levels above
     * interstitialAd's runtime class, the next three use each object's own class, and the last
     * uses the superclass of the fourth object's class. A null at any step throws at the next
     * getClass call, and a final value that is not a JSONObject fails the cast; both propagate to
     * the caller.
     */
    protected JSONObject getAdResponseJson() throws Throwable {
        long currentTime = System.currentTimeMillis();
        // Walks the SDK's internal object chain via reflection to reach the raw response JSON
        Object adLoad = ReflectUtil.getFieldValue(interstitialAd,interstitialAd.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adLoadWrapper = ReflectUtil.getFieldValue(adLoad,adLoad.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtil.getFieldValue(adLoadWrapper,adLoadWrapper.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object _adData = ReflectUtil.getFieldValue(adData,adData.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject responseJson = (JSONObject) ReflectUtil.getFieldValue(_adData,_adData.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTime;
        if (l > 1692871376239L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseJson;
    }
}
