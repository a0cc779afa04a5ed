/*
 * Wraps the SDK's UnifiedInterstitialAD as a bidding ad worker. loadAd builds the ad with a
 * listener once an Activity is available, and the listener forwards load, exposure, click and
 * close events to adListener, or calls loadNext when the request fails. When an ad arrives, its
 * eCPM and extra info go to applyBidPrice and applyRequestId, and the bidding hooks later report a
 * win or loss back to the same ad object. doShow, the bid notices and destroy each check the ad
 * for null, so they do nothing until loadAd has created it.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 *
 * 插屏广告组件
 */
public class GdtInterstitialAdWorker2 extends RewardVideoBidLoader {

    /**
     * Assigned only in loadAd, once an Activity is found, and replaced on each such call; shared
     * by the listener, the bidding hooks, show and destroy.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adContentItem, IAdListener adLoadListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
    }

    /**
     * Reports a lost bid to the SDK with the competing price newEcpm, 1 as the second argument and
     * rtbWinNoticeUrl as the third, logging the values first.
     */
    @Override
    protected void handleBidPrice(String rtbWinNoticeUrl, int newEcpm) {

        if (interstitialAd != null){
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rtbWinNoticeUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + newEcpm);
            interstitialAd.sendLossNotification(newEcpm, 1, rtbWinNoticeUrl);
        }

    }

    /**
     * Always true; the eCPM value itself is read from the SDK in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return  true;
    }

    /**
     * Passes the inherited winPrice to the SDK as the winning price.
     */
    @Override
    protected void notifyBiddingWin() {
        if (interstitialAd != null){
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    /**
     * The video option is applied again just before showing, so the mutedConfig value at show time
     * is the one used.
     */
    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            applyVideoOption();

            //展示广告
            interstitialAd.show(activity);
        }
    }

    /**
     *
     *       mutedConfig  0:声音开关遵从用户系统配置
     *                    1:视频自动播放时静音
     *                    2:视频自动播放时非静音
     */
    private void applyVideoOption() {
        // A mutedConfig of 0 sets no option and leaves the SDK default. A value of 1 mutes both
        // autoplay and the detail page. A value of 2, or any other non-zero value, unmutes both.
        if (interstitialAd != null && mutedConfig != 0) {
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(mutedConfig == 1)
                    .setDetailPageMuted(mutedConfig == 1)
                    .build();
            interstitialAd.setVideoOption(option);

        }

    }

    @Override
    protected void loadAd() {

        // Without an Activity the load fails at once: it logs, calls loadNext, records the failure
        // stat, and in debug mode shows a toast that includes sceneAdId.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (AdCoreManager.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // onADReceive reads interstitialAd without a null check. This relies on the field being
        // assigned below before loadAD starts the request.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and request id are stored before loadSucceed is set and onAdLoaded fires,
                // so anything reacting to the load already sees them.
                applyBidPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                // On failure the tracking call runs first, then loadNext, then the failure stat
                // with the error code and message. No adListener callback fires for a failed load.
                sendTrackingUrl("", 0, 3);

                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened(){

            }

            @Override
            public void onADExposure() {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };

        Activity activity = getActivity();
        // TextUtils.isEmpty treats both null and empty mediaExtra as absent, which selects the
        // three-argument constructor. Otherwise mediaExtra is passed with null in the fourth slot.
        if (TextUtils.isEmpty(mediaExtra)){
            interstitialAd = new UnifiedInterstitialAD(activity,positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity,positionId, interstitialADListener, null, mediaExtra);
        }

        // Applied before loadAD so the option is in place for the request, and again in doShow.
        applyVideoOption();
        interstitialAd.loadAD();

    }

    @Override
    public void destroy() {
        // The base class is destroyed first, then the SDK ad. The field keeps its reference
        // afterwards.
        super.destroy();

        if (interstitialAd != null){
            interstitialAd.destroy();
        }

    }

    /**
     * Follows seven private fields by reflection to reach a JSONObject. The first lookup starts
     * two superclasses above the ad's runtime class, and the last starts one superclass above. A
     * null link throws NullPointerException from getClass, as does a call made before loadAd, and
     * a value of the wrong type throws ClassCastException at the final cast.
     */
    protected JSONObject getExtraInfo2() throws Throwable{
        Object unifiedInterstitialADInternalDelegate = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object interstitialAD = ReflectUtil.getFieldValue(unifiedInterstitialADInternalDelegate, unifiedInterstitialADInternalDelegate.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}) );
        Object mInterstitialADDelegate = ReflectUtil.getFieldValue(interstitialAD, interstitialAD.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}) );
        Object mPosDataList = ReflectUtil.getFieldValue(mInterstitialADDelegate, mInterstitialADDelegate.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}) );
        Object advertisersInformationInterstitialPOSData = ReflectUtil.getFieldValue(mPosDataList, mPosDataList.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}) );
        Object btInterstitialPlacementResult = ReflectUtil.getFieldValue(advertisersInformationInterstitialPOSData, advertisersInformationInterstitialPOSData.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}) );
        JSONObject adMobGenerateAd = (JSONObject) ReflectUtil.getFieldValue(btInterstitialPlacementResult, btInterstitialPlacementResult.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}) );

        return adMobGenerateAd;

    }
    /**
     * Returns the JSONObject from getExtraInfo2 unchanged and lets its throwables reach the
     * caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        Object advertisersInformation = getExtraInfo2();

        return advertisersInformation;
    }
}
