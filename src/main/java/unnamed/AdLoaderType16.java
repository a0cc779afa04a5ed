/*
 * Loads, renders and shows a template (express) feed ad from the com.bytedance.sdk.openadsdk SDK
 * for one ad position, as a bidding-capable loader built on CsjBiddingLoader. loadAd builds a slot
 * sized to the banner container, requests one ad, keeps the first result, attaches listeners and
 * starts rendering. Only a successful render stores the view and its pixel size and calls
 * onAdLoaded. doShow later wraps that stored view in a centered FrameLayout inside the container
 * and rebinds the listeners, adding a dislike callback tied to the activity. Load and render
 * failures both end in loadFailStat followed by loadNext, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲模板信息流（Express）广告适配器，支持竞价。
 * 加载后调用 render()，渲染成功时通知客户端广告可用，doShow 时将渲染好的 view 添加到 bannerContainer。
 */
public class AdLoaderType16 extends CsjBiddingLoader {

    /**
     * The single ad kept from the load result. It is read by doShow, the dislike callback and
     * getAdvertiserJson, and it is nulled by destroy.
     */
    private TTNativeExpressAd nativeAd;
    /**
     * Kept as a field so doShow can re-attach the same listener instance that was attached before
     * render().
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /** 已渲染完成的广告 view（onRenderSuccess 回调时赋值） */
    private View adView;
    /**
     * Rendered size in pixels, converted from the dp values in onRenderSuccess. Both stay 0 until
     * a render succeeds, and doShow then falls back to the view's default layout.
     */
    private int adWidth;
    private int adHeight;

    /**
     * Adds no state of its own; the view, size and ad fields are filled later by the load and
     * render callbacks.
     */
    public AdLoaderType16(Context context, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionIdStr) {
        super(context, adInfo, positionConfigItem, adListener, adWorkerParams, positionIdStr);
    }

    @Override
    protected String getBiddingId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the token from the same slot as loadAd, so the bid is made for the same code id
        // and width. adMarkup is added to the slot only when it is non-empty.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(
                createAdSlot2(), true, 5);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871376181L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot slot = createAdSlot2();
        // The request is asynchronous. The ad becomes usable only after load and then render, so
        // this method returns before any result.
        createTtAdNative().loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The failure reason is the error code joined with the SDK message. Calling
                // loadNext afterwards hands control on, since no ad exists for this loader.
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                LogUtils2.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871376180L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 加载成功后只取第一条：绑定下载监听 → 绑定交互监听 → ad.render()，
             * 渲染结果由 onRenderSuccess / onRenderFail 回调。
             */
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long currentTimeMillis1 = System.currentTimeMillis();
                // A null or empty list counts as no fill. It calls loadNext without loadFailStat,
                // unlike the onError path.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1692871376180L) {
                        System.out.println(l1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The slot requests one ad, so only the first entry is used and any extra ones are
                // ignored.
                nativeAd = list.get(0);
                // Passes the SDK's media extra info on to the inherited request-id bookkeeping,
                // before any listener can fire.
                recordRequestIds(nativeAd.getMediaExtraInfo());
                // 绑定下载回调
                nativeAd.setDownloadListener(new AppDownloadTracker(AdLoaderType16.this));
                // 绑定广告交互监听
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // adListener may be null, so every callback checks it before forwarding.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1692871376180L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1692871376180L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 渲染失败：上报失败并加载下一个。
                     */
                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A render failure is handled like a load failure: the error is logged,
                        // reported with code and message, and the loader moves on through
                        // loadNext.
                        LogUtils2.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadNext();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1692871376180L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 渲染成功：告知客户端广告可用。
                     * 保存 view 和尺寸，实际展示在 doShow 时执行。
                     */
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The view is only stored here, not attached. doShow needs this value
                        // non-null, or it adds nothing to the container.
                        adView = view;
                        // The SDK reports size in dp. For example, a 360 by 120 dp render becomes
                        // pixel values through DensityConverter, and doShow uses those as exact
                        // layout sizes.
                        adWidth = DensityConverter.dpToPx(width);
                        adHeight = DensityConverter.dpToPx(height);
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onAdLoaded fires only after a successful render, not on load, so a
                            // caller can never reach doShow before a view exists.
                            adListener.onAdLoaded();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1692871376180L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                nativeAd.setExpressInteractionListener(interactionListener);  // render() 前绑定
                nativeAd.render();
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1692871376180L) {
                    System.out.println(l1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871376181L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建 AdSlot。
     * bannerContainer 有可用宽度时用容器宽度（dp）作为 Express 渲染宽度，否则取 320dp。
     */
    private AdSlot createAdSlot2() {
        long currentTimeMillis = System.currentTimeMillis();
        // Default template width in dp, used when there is no container or it has no positive
        // inner width yet.
        int adWidthDp = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup adContainer = params.getBannerContainer();
            // Inner width in pixels. For example, a 1080 px container with 20 px padding on each
            // side gives 1040 px, which pxToDp converts. A container not laid out yet gives 0 or
            // less and keeps the 320 dp default.
            int w = adContainer.getWidth() - adContainer.getPaddingLeft() - adContainer.getPaddingRight();
            if (w > 0) {
                adWidthDp = DensityConverter.pxToDp(w);
            }
        }

        // Requests exactly one ad. The width comes from the container and the height is passed as
        // 0.
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidthDp, 0)
                .setImageAcceptedSize(640, 320);
        // After a bid is won, the markup is attached so the load fetches that bid's ad. Without
        // markup the slot is a plain request.
        if (!TextUtils.isEmpty(adMarkup)) { slotBuilder.withBid(adMarkup); }
        // Hook for the inherited slot settings, applied after the local ones so it can add to or
        // override them.
        configureSlotBuilder(slotBuilder);
        AdSlot adSlot = slotBuilder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871376181L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * 客户端触发广告展示：
     * 1. 绑定下载监听、交互监听、Dislike 回调；
     * 2. 将 render 好的广告 view 动态添加到 bannerContainer 中。
     */
    @Override
    protected void doShow(final Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The dislike callback and the wrapper FrameLayout both need an activity. Without one,
        // nothing is bound or shown.
        if (activity == null) {
            LogUtils2.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376181L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 展示前重新绑定监听
        if (nativeAd != null) {
            // The listeners are attached again at show time, so callbacks go to this loader even
            // if something replaced them after load.
            nativeAd.setDownloadListener(new AppDownloadTracker(AdLoaderType16.this));
            nativeAd.setExpressInteractionListener(interactionListener);
            // The dislike callback is bound to the activity passed to this show. Only onSelected
            // acts; onShow and onCancel do nothing.
            nativeAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (nativeAd != null) {
                        // Removes the SDK's express view from its parent before reporting the
                        // close. The wrapper FrameLayout added by doShow stays in the container.
                        ViewVisibility.detachFromParent(nativeAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692871376181L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692871376181L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692871376181L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // 将已渲染完成的广告 view 动态添加到 bannerContainer
        if (adView != null && adView.getParent() == null) {
            // The getParent check above keeps a second doShow from adding a view that already has
            // a parent, which Android rejects with an exception.
            ViewGroup adContainer = null;
            if (params != null) {
                adContainer = params.getBannerContainer();
            }
            if (adContainer != null) {
                // The wrapper fills the container's width, wraps its height and is centered. A new
                // wrapper is made for each show that gets this far.
                FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout adParentView = new FrameLayout(activity);
                fParams.gravity = Gravity.CENTER;
                adContainer.addView(adParentView, fParams);
                // The size from onRenderSuccess is used only when both values are positive.
                // Otherwise the view is added with the FrameLayout defaults.
                if (adWidth > 0 && adHeight > 0) {
                    FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                    innerParams.gravity = Gravity.CENTER;
                    adParentView.addView(adView, innerParams);
                } else {
                    adParentView.addView(adView);
                }
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871376181L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告平台透传扩展信息：通过反射读取 SDK 内部字段并调用其方法得到 JSONObject。
     */
    protected JSONObject getAdvertiserJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAd == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376181L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Class<?> clazz;
        // Picks the class level that declares the wanted field. If the superclass's first
        // interface is TTNativeExpressAd, the concrete class is searched; otherwise its superclass
        // is.
        Class<?>[] interfaces = nativeAd.getClass().getSuperclass().getInterfaces();
        if (interfaces != null && interfaces.length > 0 && interfaces[0] == TTNativeExpressAd.class) {
            clazz = nativeAd.getClass();
        } else {
            clazz = nativeAd.getClass().getSuperclass();
        }
        // getDeclaredField searches only the chosen class, not its parents. A missing field throws
        // NoSuchFieldException to the caller.
        Field field = clazz.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // A null field value makes the next line throw a NullPointerException. The invoked
        // method's result is then cast to JSONObject.
        Object fieldValue = field.get(nativeAd);
        Method method = fieldValue.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(fieldValue);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871376181L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Exceptions from the reflection are not caught here and reach the inherited caller.
        JSONObject object = getAdvertiserJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871376181L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The inherited cleanup runs first. The SDK ad is then destroyed and nulled, so
        // getAdvertiserJson returns null and doShow skips listener binding after this point.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692871376181L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
