/*
 * Loads one Baidu native feed ad whose height is set to a 16:9 ratio of the screen width, and
 * keeps the first response the SDK returns. `loadAfterInit` fires the request. On success the
 * response is wrapped in `nativeAdData`, its price is recorded when bidding is on, and the
 * listener is told the ad loaded. Every failure path records the message and calls `loadNext` so
 * the chain moves on. `doShow` needs a banner container. It attaches a listener that reports a
 * bidding win once the ad is shown, then renders. `biddingECPMLoss` reports a lost auction to the
 * same response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度联盟原生信息流广告
 */
public class BaiduNativeAdWorker2 extends BaseBiddingLoader {

    /**
     * Created once in the constructor for this worker's position and reused by `loadAfterInit`;
     * the app sid is set on it before each request rather than here.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until `onNativeLoad` receives a non-empty list. `biddingECPMLoss` and the show
     * listener check it for null before reporting to the SDK.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the base class result unchanged; this loader adds no extra condition for computing
     * eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375124L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * `positionId` comes from the base class state set by `super`, so the manager can only be
     * built after that call.
     */
    public BaiduNativeAdWorker2(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adRequestId) {
        super(context, adConfig, positionConfigItem, adListener, params, adRequestId);
        baiduNativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Height is width divided by 1.7777778, a 16:9 box truncated by the int cast, for example
        // 1080 becomes 607.5 and then 607.
        int width = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(width)
                .setHeight((int) (width / 1.7777778F))
                .build();
        // Reads the Baidu app sid from the `AdCoreManager` singleton on every load, so a value
        // configured after construction is still picked up.
        baiduNativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            /**
             * 返回广告请求的回调
             *
             * @param nativeResponseList {@link NativeResponse}
             */
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled exactly like `onNativeFail`: record the failure
                // and hand over to the next loader, leaving `nativeResponse` unset.
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(msg);
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375124L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first entry is used; any further responses in the list are ignored.
                nativeResponse = nativeResponseList.get(0);

                // The price is stored only when bidding is enabled, after `parseEcpm` turns the
                // SDK's level string into a number; otherwise the configured price stands.
                if (isBiddingEnabled()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The wrapper gets the original `adListener` here; `doShow` later swaps in a
                // composite listener that adds bidding reporting.
                nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);

                (XAdNativeResponse.class.cast(nativeResponse)).preloadVideoMaterial();

                // Fired last, so by the time listeners react, `nativeResponse` and `nativeAdData`
                // are both set.
                if (adListener != null) adListener.onAdLoaded();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375124L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告请求失败的回调
             */
            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                // The code and the SDK text are joined into one message, which is both logged and
                // passed to `loadFailStat`.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                // Advancing the chain here means a request error never leaves the position
                // waiting; `onNoAd` takes the same path.
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375124L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 无广告返回的回调
             */
            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375124L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频下载成功回调
             */
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375124L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频下载失败回调
             */
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375124L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 相关广告落地页关闭时的调用的回调
             */
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375124L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375124L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The base class handles its own loss bookkeeping first. The SDK is only told about the loss
     * if a response exists, because a worker that never loaded has nothing to report.
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(lossLoader);
        if (nativeResponse == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871375124L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The level reported is the one the base class derives through `getEcpmLevel`, not the
        // response's own level. `buildSourceMap` describes the winning loader.
        String priceLevel = getEcpmLevel();
        HashMap<String, Object> resultMap = buildSourceMap(lossLoader);
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultMap.toString());
        nativeResponse.biddingFail(priceLevel, resultMap);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375124L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an internal field of the SDK response read through reflection, looked up by name. A
     * missing field surfaces as an exception through the declared `throws Throwable`.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object nativeAd =
                ReflectUtils.reflect(nativeResponse)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375124L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    /**
     * Always reports video, whatever material the response actually holds.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375124L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A missing params object or banner container is treated as a load failure: it is recorded
        // and `loadNext` is called, so a later loader can still fill the slot.
        if (params == null || params.getBannerContainer() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.error(AD_LOG_TAG, msg);
            loadFailStat(msg);
            loadNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871375124L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // `super.onAdShowed()` runs first so the caller's listener still receives the show event.
        // Only then is the win reported to Baidu, using the response's own eCPM level.
        if (nativeAdData != null) nativeAdData.setListener(new CompositeAdListener(adListener, null) {
            @Override
            public void onAdShowed() {
                long startTime = System.currentTimeMillis();
                super.onAdShowed();
                if (isBiddingEnabled() && nativeResponse != null) {
                    LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                    nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375124L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Runs even when `nativeAdData` is null; the base class rendering decides what to do in
        // that case.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375124L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always `FEED`, matching the native feed request made in `loadAfterInit`.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375124L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
