/*
 * Loads one express draw-feed ad from the ByteDance open ad SDK for a position, renders it, and
 * adds its view to the banner container from the worker params when shown. loadAd builds an AdSlot
 * sized to that container or to the screen, keeps the first returned ad in expressAd, forwards
 * click, show and render events to adListener and then starts rendering; a load error, an empty
 * result or a render failure moves on through loadNext. getBiddingId asks for a bidding token with
 * a slot built the same way, and a non-empty adMarkup turns the load into a bid load.
 * getAdvertisersInformation reads a JSON object out of expressAd by reflection, so it needs a
 * finished load, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class AdLoaderType17 extends BaseAdLoader {
    /**
     * Holds the single loaded ad: set in the load callback, read by doShow and getMediaExtraJson,
     * and destroyed and cleared in destroy, after which both of those see null.
     */
    TTNativeExpressAd expressAd;

    /**
     * Returns the JSON read by reflection from the loaded ad; any reflection failure in
     * getMediaExtraJson propagates as a Throwable to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime0 = System.currentTimeMillis();
        JSONObject mediaExtra = getMediaExtraJson();

        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1692871376182L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mediaExtra;
    }

    /**
     * Only forwards to the base class, which supplies the params, positionId, adMarkup and
     * adListener fields used below.
     */
    public AdLoaderType17(Context context, AdSource sdkConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams config, String adPlatformId) {
        super(context, sdkConfig, positionConfigItem, listener, config, adPlatformId);
    }

    @Override
    protected String getBiddingId() {
        long startTime1 = System.currentTimeMillis();
        // The token is requested for a slot built by the same buildAdSlot as loadAd, so its size
        // and code id match the later bid load.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);

        long costTime1 = System.currentTimeMillis() - startTime1;
        if (costTime1 > 1692871376182L) {
            System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // A new TTAdNative is created for each load request rather than kept in a field.
        TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime2 = System.currentTimeMillis();
                // Logs the SDK error code and message, records them as a load failure, then hands
                // over to the next source.
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();

                long costTime2 = System.currentTimeMillis() - startTime2;
                if (costTime2 > 1692871376182L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime3 = System.currentTimeMillis();
                // A null or empty list counts as no fill: loadNext is called, but loadFailStat is
                // not, unlike in onError.
                if (list == null || list.size() == 0) {
                    loadNext();

                    long costTime3 = System.currentTimeMillis() - startTime3;
                    if (costTime3 > 1692871376182L) {
                        System.out.println(costTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, matching setAdCount(1) in buildAdSlot.
                expressAd = list.get(0);
                // Passes the ad's media extra info to recordRequestIds before any listener is
                // attached.
                recordRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // Download events are tracked through an AppDownloadTracker bound to this loader.
                expressAd.setDownloadListener(new AppDownloadTracker(AdLoaderType17.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime4 = System.currentTimeMillis();
                        // adListener may be null, so every callback here checks it before
                        // forwarding.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long costTime4 = System.currentTimeMillis() - startTime4;
                        if (costTime4 > 1692871376181L) {
                            System.out.println(costTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime5 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        long costTime5 = System.currentTimeMillis() - startTime5;
                        if (costTime5 > 1692871376181L) {
                            System.out.println(costTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long startTime6 = System.currentTimeMillis();
                        // Logs the render message, moves to the next source, then records the code
                        // and message as a load failure.
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                        long costTime6 = System.currentTimeMillis() - startTime6;
                        if (costTime6 > 1692871376181L) {
                            System.out.println(costTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long startTime7 = System.currentTimeMillis();
                        if (adListener != null) {
                            // Success is reported as onAdLoaded only once rendering finishes, not
                            // when the list arrives, so the express view is ready when doShow adds
                            // it.
                            adListener.onAdLoaded();
                        }

                        long costTime7 = System.currentTimeMillis() - startTime7;
                        if (costTime7 > 1692871376181L) {
                            System.out.println(costTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // render is called after the interaction listener is set, so the render success or
                // failure callback reaches it.
                expressAd.render();

                long costTime8 = System.currentTimeMillis() - startTime3;
                if (costTime8 > 1692871376182L) {
                    System.out.println(costTime8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long costTime9 = System.currentTimeMillis() - startTime;
        if (costTime9 > 1692871376182L) {
            System.out.println(costTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime10 = System.currentTimeMillis();
        // Screen size is the default; the container size replaces it only when known.
        int adWidth = ScreenUtils.getAppScreenWidth();
        int adHeight = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup adContainer = params.getBannerContainer();
            if (adContainer != null) {
                int containerWidth = adContainer.getWidth();
                int containerHeight = adContainer.getHeight();
                // Both sides must be positive, so a container not yet laid out, e.g. 1080x0, falls
                // back to the full screen size for width and height together, never a mix.
                if (containerWidth > 0 && containerHeight > 0) {
                    adWidth = containerWidth;
                    adHeight = containerHeight;
                }
            }
        }

        // The express view size is given in dp through pxToDp, while the image size stays in
        // pixels; one ad per request with orientation value 1.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityConverter.pxToDp(adWidth), DensityConverter.pxToDp(adHeight))
                .setImageAcceptedSize(adWidth, adHeight)
                .setOrientation(1);

        // Null or empty markup means a plain request; otherwise the slot carries the bid response
        // from the bidding step.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Lets the base class adjust the builder before build, so its settings come after the
        // defaults above.
        configureSlotBuilder(builder);
        AdSlot slot = builder.build();

        long costTime11 = System.currentTimeMillis() - startTime10;
        if (costTime11 > 1692871376182L) {
            System.out.println(costTime11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return slot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime12 = System.currentTimeMillis();
        // Does nothing before a load, after destroy, or when the view already has a parent, which
        // keeps a repeated show from adding the same view twice; without a container nothing is
        // shown and no error is raised.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }

        long costTime12 = System.currentTimeMillis() - startTime12;
        if (costTime12 > 1692871376182L) {
            System.out.println(costTime12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 通过反射获取广告对象内部的 JSON 信息
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        long startTime13 = System.currentTimeMillis();
        // getDeclaredField sees only the exact class it is called on, so the field must be
        // declared exactly two superclasses above the ad's runtime class; otherwise
        // NoSuchFieldException is thrown, and a null expressAd throws before that.
        Field field = expressAd.getClass().getSuperclass().getSuperclass()
                .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);

        Object fieldValue = field.get(expressAd);
        // Calls a no-argument method declared on the field value's own class and casts its result
        // to JSONObject; a different return type throws ClassCastException.
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(fieldValue);

        long costTime13 = System.currentTimeMillis() - startTime13;
        if (costTime13 > 1692871376182L) {
            System.out.println(costTime13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return jsonObject;
    }

    @Override
    public void destroy() {
        long startTime14 = System.currentTimeMillis();
        // The base cleanup runs first, then the SDK ad is destroyed and the field cleared so later
        // calls see no ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        long costTime14 = System.currentTimeMillis() - startTime14;
        if (costTime14 > 1692871376182L) {
            System.out.println(costTime14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
