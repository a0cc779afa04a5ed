/*
 * Loads one Baidu native feed ad for a position, wraps it for display and reports bidding results
 * back to the Baidu response. The constructor binds a BaiduNativeManager to the position, and
 * loadAfterInit sends the feed request. The callback keeps the first returned response in
 * nativeResponse and builds nativeAdData from it, or records a failure and moves on through
 * loadNext. createAdObject, biddingECPMLoss and doShow all read nativeResponse, so they act on a
 * real ad only after a successful load. doShow wraps the listener so that a bidding win is
 * reported when the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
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

public class BaiduFeedAdLoader extends BaseBiddingLoader {
    /**
     * Created once in the constructor and reused for every loadFeedAd call on this loader.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest non-empty load and stays null until then; a failed
     * later load leaves the earlier value in place.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        // Reads positionId after the super constructor has run, so the manager is bound to the
        // value the base class holds at that point.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        int width;
        RequestParameters.Builder buildRequestParameters = buildRequestParameters();
        ViewGroup bannerContainer;
        // Width stays 0 when there are no params or no banner container. A container that has not
        // been laid out also reports 0, and in every such case setWidth is skipped. A laid-out
        // container 1080 px wide gives setWidth(1080).
        if (this.params == null || (bannerContainer = this.params.getBannerContainer()) == null) {
            width = 0;
        } else {
            width = bannerContainer.getWidth();
        }
        if (width > 0) {
            buildRequestParameters.setWidth(width);
        }
        // The app SID comes from the AdCoreManager singleton and is set again just before each
        // request.
        this.nativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        this.nativeManager.loadFeedAd(buildRequestParameters.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load: it records the stat and hands over
                // to the next source. It returns before nativeResponse or nativeAdData are
                // touched.
                if (list == null || list.size() == 0) {
                    BaiduFeedAdLoader.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdLoader.this.loadNext();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692871375126L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further responses in the list are ignored.
                BaiduFeedAdLoader.this.nativeResponse = list.get(0);
                // When bidding is on, the response's ECPM level string is parsed into the price
                // used to compare this source with others.
                if (BaiduFeedAdLoader.this.isBiddingEnabled()) {
                    BaiduFeedAdLoader.this.setCurADSourceEcpmPrice(BaiduFeedAdLoader.this.parseEcpm(BaiduFeedAdLoader.this.nativeResponse.getECPMLevel()));
                }
                // Style type 37 takes the video path. The cast needs the response to be an
                // XAdNativeResponse, or it throws ClassCastException before onAdLoaded is reached.
                if (BaiduFeedAdLoader.this.nativeResponse.getStyleType() == 37) {
                    LogUtils2.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdLoader.this.nativeAdData = new BaiduVideoNativeAd(BaiduFeedAdLoader.this.context, BaiduFeedAdLoader.this.nativeResponse, BaiduFeedAdLoader.this.adListener);
                    ((XAdNativeResponse) BaiduFeedAdLoader.this.nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils2.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Every other style type is wrapped as a plain native ad without any video
                    // preload.
                    BaiduFeedAdLoader.this.nativeAdData = new BaiduNativeAd(BaiduFeedAdLoader.this.nativeResponse, BaiduFeedAdLoader.this.adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener that shows
                // the ad at once finds it ready.
                if (BaiduFeedAdLoader.this.adListener != null) {
                    BaiduFeedAdLoader.this.adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871375126L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Joins the error code and the SDK message with a separator. The same string goes
                // to the log and to the failure stat.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtils2.error(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduFeedAdLoader.this.loadFailStat(str2);
                BaiduFeedAdLoader.this.loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871375126L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtils2.error(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduFeedAdLoader.this.loadFailStat(str2);
                BaiduFeedAdLoader.this.loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871375126L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871375126L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871375126L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871375126L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Elapsed-time trace; the threshold is never reached in practice
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871375126L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a private field of nativeResponse by reflection and returns its value as the ad
        // object. A missing field, or a load that has not happened yet, surfaces as the declared
        // Throwable.
        Object adObject = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871375126L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handling runs first, even when nothing was loaded. The loss is then
        // reported to Baidu only if a response exists.
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String ecpmLevel = getEcpmLevel();
            HashMap buildSourceMap = buildSourceMap(adLoader);
            LogUtils2.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildSourceMap.toString());
            // Sends Baidu this ad's own ECPM level together with the map that buildSourceMap
            // derives from the winning loader.
            this.nativeResponse.biddingFail(ecpmLevel, buildSourceMap);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871375126L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // When nativeAdData is null, no listener is wrapped, but renderNativeView is still called.
        if (this.nativeAdData != null) {
            // The wrapper passes events on to adListener and adds only the bidding-win report when
            // the ad is shown.
            this.nativeAdData.setListener(new CompositeAdListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    if (BaiduFeedAdLoader.this.isBiddingEnabled() && BaiduFeedAdLoader.this.nativeResponse != null) {
                        LogUtils2.debug(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                        // The win is reported when the ad is shown rather than when it loads. It
                        // uses the response's own ECPM level, and only when bidding is enabled.
                        BaiduFeedAdLoader.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692871375126L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering comes after the listener swap, so show events from rendering reach the wrapper
        // that reports the bidding win.
        renderNativeView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871375126L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes the base class answer through unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871375126L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every ad from this loader is typed FEED, for both the video and the plain native style.
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871375126L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
