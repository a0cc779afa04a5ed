/*
 * Loads and shows a GDT unified banner ad for one ad position and reports its lifecycle to an
 * IAdListener. loadAd builds the UnifiedBannerView with a callback listener, which feeds the ad's
 * eCPM and extra info into bidding state on receipt and forwards exposure, click and close events.
 * doShow then attaches the view to the container held in params, and bidding outcomes go back to
 * the view as win or loss notifications. Every step works on the one bannerView field, so loadAd
 * has to run before showing, bidding or reading advertiser info does anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通banner广告
 */
public class GdtBannerWorker extends RewardVideoBidLoader {


    /**
     * Stays null until loadAd gets past the Activity check; every later method checks it for null
     * except reflectBannerInfo, which needs it already built.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set on the first onNoAD so that repeated no-ad callbacks call loadNext and record a failure
     * stat only once; nothing in this class resets it.
     */
    private boolean loadFailed;


    public GdtBannerWorker(Context context,
                           AdSource adSource,
                           PositionConfigBean.PositionConfigItem sceneAdConfig,
                           IAdListener adListener,
                           AdWorkerParams params,
                           String requestId) {
        super(context, adSource, sceneAdConfig, adListener, params, requestId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The eCPM claimed here is the value onADReceive reads from the view and hands to
        // applyBidPrice.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return reflectBannerInfo();
    }

    @Override
    protected void loadAd() {
        // The banner view needs an Activity, so without one the decoded message is logged, the
        // next source is tried and a failure stat is recorded before returning; the toast appears
        // only when AdCoreManager has toasts enabled.
        if (getActivity() == null) {
            String error = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.info(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if (AdCoreManager.getInstance().isToastEnabled()) {
                Toast.makeText(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                if (!loadFailed) {
                    sendTrackingUrl("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    loadFailed = true;
                }
            }

            @Override
            public void onADReceive() {
                // Price, price level and extra info are applied before onAdLoaded fires, so
                // bidding state is already filled in when listeners react to the load.
                applyBidPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }
        };
        Activity activity = getActivity();
        // The five-argument constructor, passing null and extraData, is used only when extraData
        // is non-empty; null or "" falls back to the three-argument form.
        if (TextUtils.isEmpty(extraData)) {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener, null, extraData);
        }
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    protected void notifyBiddingWin() {
        if (bannerView != null) {
            // winPrice comes from the inherited bidding state, not from anything set in this
            // class.
            bannerView.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if(bannerView != null && params != null && params.getBannerContainer() != null) {
            // A View can have only one parent, so this check keeps a repeated doShow from adding
            // the same banner twice; binding it to the container's lifecycle makes destroy run
            // when the container goes away.
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                com.telmeno.core.adcore.ad.controller.AdViewLifecycle.bind(params.getBannerContainer(), bannerView, this::destroy);
            }
        }
    }

    @Override
    protected void handleBidPrice(String biddingNurl, int price) {
        if (bannerView != null) {
            LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingNurl + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Reports the loss with the given price, reason code 1 and the winning nurl; nothing
            // is sent if loadAd never built a view.
            bannerView.sendLossNotification(price, 1, biddingNurl);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK view is released if one was created.
        super.destroy();
        LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * 反射获取gdt banner广告源信息，
     * 信息隐藏的比较深，逐层读取私有字段
     */
    protected JSONObject reflectBannerInfo() throws Throwable {
        // Walks a chain of private fields starting at bannerView, each step reading one named
        // field; where the field is declared on an ancestor, the lookup class is a superclass one
        // or two levels up. Any missing field or null link throws, and so does the final cast if
        // the last value is not a JSONObject; all of these propagate through throws Throwable to
        // getAdvertisersInformation's caller.
        Object level1 = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level2 = ReflectUtil.getFieldValue(level1, level1.getClass().getSuperclass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object level3 = ReflectUtil.getFieldValue(level2, level2.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level4 = ReflectUtil.getFieldValue(level3, level3.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level5 = ReflectUtil.getFieldValue(level4, level4.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level6 = ReflectUtil.getFieldValue(level5, level5.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level7 = ReflectUtil.getFieldValue(level6, level6.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object level8 = ReflectUtil.getFieldValue(level7, level7.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level9 = ReflectUtil.getFieldValue(level8, level8.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object info = ReflectUtil.getFieldValue(level9, level9.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) info;
    }

}
