/*
 * Loads, shows and settles bids for one template ad. loadAd sizes the ad to the banner container's
 * width, builds the request with or without a bid token and asks for one ad; the listener keeps
 * the first returned view in adView, records its price and request id, and reports load, exposure,
 * click and close to adListener, while an empty result or error moves on through loadNext. doShow
 * places that view in a centered wrapper inside the banner container. The bid callbacks and the
 * JSON extraction all act on that same adView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.telmeno.core.adcore.ad.controller.AdViewLifecycle;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通 模板广告
 */
public class GdtNativeExpressAdWorker extends RewardVideoBidLoader {
    /**
     * Set only in onADLoaded to the first returned view; stays null after a failed load, so the
     * win, loss, show and destroy paths check it first.
     */
    private NativeExpressADView adView;

    public GdtNativeExpressAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem params,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParseData) {
        super(ctx, adsource, params, adListener, adWorkerParams, sdkParseData);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        NativeExpressAD.NativeExpressADListener expressAdListener = new NativeExpressAD.NativeExpressADListener(){
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (list != null && !list.isEmpty()) {
                    adView = list.get(0);

                    AdData adData = adView.getBoundData();
                    if (adData != null){
                        // Price fields come from the bound data; without it no bid price is
                        // applied, yet the load still counts as successful.
                        applyBidPrice(adData.getECPM(),adData.getECPMLevel());
                    }
                    // The view's extra info goes to applyRequestId whether or not bound data
                    // existed.
                    applyRequestId(adView.getExtraInfo());

                    // Set before adListener is notified, so code reacting to onAdLoaded already
                    // sees the load marked as succeeded.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376240L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376240L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376240L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376240L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376240L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376240L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376240L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                sendTrackingUrl("", 0, 3);

                loadNext();
                loadFailStat(adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871376240L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // Prefers the current activity and falls back to the application context when none is
        // attached.
        ContextWrapper context = getActivity();
        if (context == null){
            context = application;
        }
        // Width in dp: 320 unless the banner container has a positive inner width; e.g. a 1080 px
        // container with 24 px padding each side leaves 1032 px, which px2dp turns into 344 dp at
        // density 3. A container not yet laid out reports 0 and keeps 320.
        int expressWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int containerWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (containerWidth > 0){
                expressWidth = SizeUtils.px2dp(containerWidth);
            }
        }

        NativeExpressAD nativeExpressAD;
        // An empty bid token uses the plain request; a non-empty one is passed to the SDK for a
        // bidding load.
        if (TextUtils.isEmpty(bidToken)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(expressWidth, ADSize.AUTO_HEIGHT), positionId, expressAdListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context,new ADSize(expressWidth, ADSize.AUTO_HEIGHT), positionId, expressAdListener, bidToken);
        }
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());

        // Requests exactly one ad; results arrive through the listener above, not from this call.
        nativeExpressAD.loadAD(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376241L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void notifyBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (adView != null){
            adView.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376241L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376241L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void handleBidPrice(String bidPrice, int rewardVideoNoBidStrategy) {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoNoBidStrategy);
            adView.sendLossNotification(rewardVideoNoBidStrategy, 1, bidPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376241L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        if (adView != null && adView.getParent() == null && this.params != null) {
            ViewGroup parentView = this.params.getBannerContainer();
            if (parentView != null) {
                // render is requested before the view is attached; since render outcomes are only
                // logged, a failed render still leaves the wrapper in the container.
                adView.render();
                // The wrapper fills the container's width and centers the ad, which keeps its own
                // wrapped size inside it.
                ViewGroup.LayoutParams wrapperParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout wrapperView = new FrameLayout(act);
                ((FrameLayout.LayoutParams) wrapperParams).gravity = Gravity.CENTER;
                parentView.addView(wrapperView, wrapperParams);
                FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                childParams.gravity = Gravity.CENTER;
                wrapperView.addView(adView, childParams);
                // Registers destroyView with AdViewLifecycle for the wrapper and ad view; when it
                // fires is decided there.
                AdViewLifecycle.bind(wrapperView, adView, () -> destroyView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376241L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the SDK view; adView keeps its reference afterwards.
     */
    private void destroyView() {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376241L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = extractJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376241L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Reads the ad's raw JSON data through a chain of private fields of the SDK objects.
     */
    protected JSONObject extractJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks a chain of fields: from the view to an inner object, from that to another, from
        // that to a third, and finally to the JSON field; a null adView throws at
        // adView.getClass().
        Object nativeExpressADData = ReflectUtil.getFieldValue(adView, adView.getClass(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nativeExpressMediaListener = ReflectUtil.getFieldValue(nativeExpressADData, nativeExpressADData.getClass(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object views = ReflectUtil.getFieldValue(nativeExpressMediaListener, nativeExpressMediaListener.getClass(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This last lookup searches the superclass of the object's runtime class, because the JSON
        // field is declared there.
        JSONObject originJsonData = (JSONObject) ReflectUtil.getFieldValue(views, views.getClass().getSuperclass(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376241L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return originJsonData;
    }
}
