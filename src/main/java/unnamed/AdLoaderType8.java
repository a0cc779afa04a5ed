/*
 * Loads one draw-style video feed ad through TTAdSdk and exposes it through the same base loader
 * flow as the native feed loader. loadAd requests a draw feed with createAdSlot. On success it
 * keeps the first ad in drawFeedAd, allows its video playback to be interrupted, wraps it as
 * nativeAdData and notifies adListener; errors and empty results move on with loadNext.
 * wrapperRender swaps the base render for a DrawVideoAdRender when params supply a banner
 * container, and doShow then renders the native view after handing the activity to the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.DrawVideoAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Android头条信息流广告
 */
@Deprecated
public class AdLoaderType8 extends BaseAdLoader {
    
    /**
     * Holds the first ad from the last successful draw feed response and is null until then;
     * doShow and getAdInfoJson use it without a null check.
     */
    private TTDrawFeedAd drawFeedAd;
    
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Times the call and prints the elapsed milliseconds with a decoded suffix only when they
        // exceed the fixed threshold, then returns the JSON unchanged.
        final long curTimeForDxo = System.currentTimeMillis();
        final JSONObject result = getAdInfoJson();
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376193L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public AdLoaderType8(Context activity, AdSource adSource,
                         PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener listener, AdWorkerParams params, String source) {
        super(activity, adSource, positionConfigItem, listener, params, source);
    }
    
    @Override
    protected String getBiddingId() {
        final long curTimeForDxo = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        // The bidding token request passes 9 where the native feed loader passes 2; both values go
        // to the SDK unchanged.
        final String result = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 9);
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376193L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    protected void loadAd() {

        final long curTimeForDxo = System.currentTimeMillis();
        // createAdSlot is inherited, unlike the native feed loader, which builds its own slot.
        createTtAdNative().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                final long curTimeForDxo = System.currentTimeMillis();
                // The error path moves on to the next source first, then records the code and
                // message and logs a decoded message under AD_LOG_TAG.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
                if (timeCostForDxo > 1692871376192L) {
                    System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                final long curTimeForDxo = System.currentTimeMillis();
                // A null or empty list counts as a failure with no error code, and the chain moves
                // on to the next source.
                if(list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
                    if (timeCostForDxo > 1692871376193L) {
                        System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                //获取广告到达后就可以开始加载广告素材信息
                drawFeedAd = list.get(0);

                //记录请求ID
                recordRequestIds(drawFeedAd.getMediaExtraInfo());
    
                //允许中断视频播放
                drawFeedAd.setCanInterruptVideoPlay(true);
                // The wrapper is built after playback interruption is enabled on the same object,
                // so the wrapped ad already carries that setting.
                nativeAdData = new ToutiaoNativeAdWrapper(drawFeedAd, adListener, AdLoaderType8.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
                if (timeCostForDxo > 1692871376193L) {
                    System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376193L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Keeps the base render when it is already a DrawVideoAdRender or when no banner container is
     * available; otherwise it replaces it with a new DrawVideoAdRender on that container. For
     * example, if params hold a container, null button colors and text color 0, the result is a
     * fresh DrawVideoAdRender with its default button styling, and the render from the base is
     * discarded.
     */
    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        final long curTimeForDxo = System.currentTimeMillis();
        NativeAdRender ad = super.wrapperRender(render);
        if (ad instanceof DrawVideoAdRender) {
            final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
            if (timeCostForDxo > 1692871376193L) {
                System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ad;
        }
        // A null params is treated as having no container, so the params calls further down are
        // reached only when params is non-null.
        final ViewGroup bannerContainer = (params == null) ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
            if (timeCostForDxo > 1692871376193L) {
                System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ad;
        }
        ad = new DrawVideoAdRender(application, bannerContainer);
        // Button colors are applied only when provided, and the text color only when it is
        // non-zero, so 0 means unset.
        if (params.getDrawVideoBtnColors() != null) {
            ((DrawVideoAdRender) ad).setBtnColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            ((DrawVideoAdRender) ad).setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376193L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    @Override
    protected void doShow(Activity activity) {
        final long curTimeForDxo = System.currentTimeMillis();
        // The activity is handed to the ad for download flows only when one is given; the native
        // view is rendered either way.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376193L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    protected JSONObject getAdInfoJson() throws Throwable {
        final long curTimeForDxo = System.currentTimeMillis();
        // Same reflective lookup as in the native feed loader, but the field is looked up two
        // superclasses above the ad's runtime class; a change in that hierarchy throws
        // NoSuchFieldException.
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object ttImage = field.get(drawFeedAd);
        Method method = ttImage.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final JSONObject result = (JSONObject) method.invoke(ttImage);
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376193L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        final long curTimeForDxo = System.currentTimeMillis();
        // The null check lets destroy run before any successful load, and the base cleanup still
        // runs afterwards.
        if(drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376193L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
