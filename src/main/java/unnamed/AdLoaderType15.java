/*
 * Loads one interactive express ad through the ad SDK, renders it, forwards its show, click,
 * dismiss and render events to the IAdListener, and shows it over an Activity. loadAd stores the
 * delivered ad and its interaction listener in fields, and doShow, getAdJsonObject and destroy all
 * depend on that stored ad. doShow therefore does nothing until a load has delivered an ad.
 * getAdJsonObject throws if no ad is stored. buildAdSlot is shared by bidding and loading, so the
 * token request and the load describe the same slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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

/**
 * 广告异步加载器
 */
@Deprecated
public class AdLoaderType15 extends BaseAdLoader {

    /**
     * Set only when a load delivers at least one ad, and cleared by destroy; null means there is
     * nothing to show or inspect.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Read once from the position config in the constructor; adaptHeight uses it to pick the
     * height requested for the express view.
     */
    private int adStyle;
    /**
     * Kept in a field so that doShow can attach the same callbacks that were attached before
     * rendering.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    /**
     * The base constructor runs first, so positionConfigItem must be non-null for the adStyle read
     * below.
     */
    public AdLoaderType15(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adMarkup) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adMarkup);
        adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Elapsed time around each body here and below is compared with a fixed threshold and
        // printed only when it exceeds it; this timing does not affect any result.
        long start = System.currentTimeMillis();
        // Any reflection failure inside getAdJsonObject propagates to the caller through the
        // declared Throwable.
        JSONObject jsonObject = getAdJsonObject();
        long end = System.currentTimeMillis();
        if (end - start > 1692871376180L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected String getBiddingId() {
        long start = System.currentTimeMillis();
        // The token is requested for a slot built the same way as for loading, so adMarkup and the
        // base builder settings also shape the token request.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long end = System.currentTimeMillis();
        if (end - start > 1692871376180L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // Loading is asynchronous: this method returns at once, and the outcome arrives in one of
        // the two callbacks below.
        createTtAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String msg) {
                long start = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The failure is recorded as the error code joined to the message before the
                // loader falls through to the next source.
                loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Hands control to the next source so that a failed request does not end the
                // waterfall.
                loadNext();
                long end = System.currentTimeMillis();
                if (end - start > 1692871376179L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long start = System.currentTimeMillis();
                // A null or empty result counts as a failure and moves on to the next source, but
                // unlike onError it records no failure stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long end = System.currentTimeMillis();
                    if (end - start > 1692871376179L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }

                // The slot requests one ad, so only the first element is kept and any others are
                // ignored.
                expressAd = ads.get(0);
                recordRequestIds(expressAd.getMediaExtraInfo());

                // Download events of this ad are reported through a tracker bound to this loader.
                expressAd.setDownloadListener(new AppDownloadTracker(AdLoaderType15.this));
                // Callback methods only forward to adListener when it is non-null, so a loader
                // without a listener still renders and shows.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        long start = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1692871376179L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long start = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1692871376179L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long start = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1692871376179L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long start = System.currentTimeMillis();
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure is treated like a load failure, and the next source is
                        // tried.
                        loadNext();
                        long end = System.currentTimeMillis();
                        if (end - start > 1692871376179L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            // The listener learns of a loaded ad only after rendering succeeds,
                            // not when the SDK returns the ad list.
                            adListener.onAdLoaded();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1692871376179L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);

                // Rendering completes asynchronously and ends in onRenderSuccess or onRenderFail
                // above.
                expressAd.render();
                long end = System.currentTimeMillis();
                if (end - start > 1692871376179L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1692871376180L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long start = System.currentTimeMillis();
        // The express view is requested 350 dp wide, with a height from adaptHeight, for example
        // 525 for style 53, and images at 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, adaptHeight(350))
                .setImageAcceptedSize(640, 320);
        // With a non-empty adMarkup the slot carries the winning bid, so the load returns that
        // bid's ad instead of a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The builder is passed to configureSlotBuilder before build, so whatever that method sets
        // also lands in the slot.
        configureSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long end = System.currentTimeMillis();
        if (end - start > 1692871376180L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    // Height for the given width according to the ad style's aspect ratio
    private int adaptHeight(int expectedWidthDp) {
        // For width 350: style 52 gives 350, style 53 gives 350 / 2 * 3 = 525, style 54 gives 350
        // / 3 * 2 = 116 * 2 = 232 because integer division runs first, and any other style gives
        // 0.
        long start = System.currentTimeMillis();
        if (adStyle == 52) {
            long end = System.currentTimeMillis();
            if (end - start > 1692871376180L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expectedWidthDp;
        } else if (adStyle == 53) {
            int adaptedHeightDp = (expectedWidthDp / 2 * 3);
            long end = System.currentTimeMillis();
            if (end - start > 1692871376180L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adaptedHeightDp;
        } else if (adStyle == 54) {
            int adaptedHeightDp = (expectedWidthDp / 3 * 2);
            long end = System.currentTimeMillis();
            if (end - start > 1692871376180L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adaptedHeightDp;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1692871376180L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // If no ad has been loaded, or destroy has cleared it, or the activity is null, nothing is
        // shown and no callback fires.
        if (expressAd != null && activity != null) {
            // Both listeners are attached again just before showing, with a new tracker and the
            // callbacks built at load time.
            expressAd.setDownloadListener(new AppDownloadTracker(AdLoaderType15.this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1692871376180L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's JSON data through reflection on the SDK object
    protected JSONObject getAdJsonObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads a private field of the stored SDK ad by name; a null expressAd causes a
        // NullPointerException, and a missing field throws NoSuchFieldException.
        Field declaredField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);
        // A no-argument method, looked up by name on the field's value, is expected to return the
        // ad's JSON; a missing method or another return type throws.
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) declaredMethod.invoke(fieldValue);
        long end = System.currentTimeMillis();
        if (end - start > 1692871376180L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is released.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            // Clearing the field makes later doShow calls do nothing and makes getAdJsonObject
            // throw instead of touching a released ad.
            expressAd = null;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1692871376180L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
