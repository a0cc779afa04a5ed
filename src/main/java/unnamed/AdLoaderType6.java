/*
 * Loads one native feed ad through TTAdSdk for a configured position and hands it to the shared
 * base loader flow. loadAd builds an AdSlot with buildAdSlot and requests it asynchronously. On
 * success it keeps the first ad in ttNativeAd, wraps it as nativeAdData and notifies adListener;
 * on an error or an empty result it moves on with loadNext and records the failure. getBiddingId
 * builds the same slot to get a bidding token, and a non-empty adMarkup makes buildAdSlot attach
 * the bid, while doShow, getAdInfoJson and destroy work on the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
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
 * 今日头条原生信息流广告
 */
public class AdLoaderType6 extends BaseAdLoader {
    
    /**
     * Set only in onNativeAdLoad from the first ad of the response, so it stays null until a load
     * succeeds; destroy releases it.
     */
    private TTNativeAd ttNativeAd;
    
    /**
     * Returns whatever getAdInfoJson produces, so it throws whatever that reflective lookup
     * throws, including a NullPointerException if no ad has loaded yet.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Times the call and prints the elapsed milliseconds with a decoded suffix only when they
        // exceed the fixed threshold; the result is returned unchanged either way.
        final long curTimeForDxo = System.currentTimeMillis();
        final JSONObject result = getAdInfoJson();
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376191L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public AdLoaderType6(Context activity, AdSource adSource,
                         PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener listener, AdWorkerParams params, String source) {
        super(activity, adSource, positionConfigItem, listener, params, source);
    }
    
    @Override
    protected String getBiddingId() {
        final long curTimeForDxo = System.currentTimeMillis();
        // Asks the SDK manager for a bidding token for the same slot a load would use; the false
        // and 2 arguments go to the SDK as given.
        final String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376191L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    protected void loadAd() {

        final long curTimeForDxo = System.currentTimeMillis();
        // The request is asynchronous: this method returns right after issuing it, and the outcome
        // arrives through the listener callbacks below.
        createTtAdNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String s) {
                final long curTimeForDxo = System.currentTimeMillis();
                // Moves on to the next ad source before recording the failure, with the error code
                // and message joined by a decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
                if (timeCostForDxo > 1692871376190L) {
                    System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                final long curTimeForDxo = System.currentTimeMillis();
                // A null or empty list is handled like onError, so loading continues with the next
                // source and no loaded event is fired.
                if(list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
                    if (timeCostForDxo > 1692871376190L) {
                        System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
            
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1) in buildAdSlot.
                ttNativeAd = list.get(0);
        
                // Request IDs come from the ad's media extra info and are recorded before the
                // wrapper is built.
                recordRequestIds(ttNativeAd.getMediaExtraInfo());
        
                // nativeAdData is base-class state read by the show path; it is set before
                // onAdLoaded fires, so a listener reacting to that event finds the wrapped ad
                // already in place.
                nativeAdData = new ToutiaoNativeAdWrapper(ttNativeAd, adListener, AdLoaderType6.this);
        
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                // adListener may be null, in which case the ad is still stored but nobody is
                // notified.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
                if (timeCostForDxo > 1692871376190L) {
                    System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376191L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 穿山甲原生信息流广告,统一作展示
     */
    @Override
    protected void doShow(Activity activity) {
        // Showing is handed entirely to the base class's native interaction rendering with the
        // given activity.
        final long curTimeForDxo = System.currentTimeMillis();
        //展示接口
        renderNativeInteraction(activity);
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376191L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建并设置广告参数
     */
    private AdSlot buildAdSlot() {
        final long curTimeForDxo = System.currentTimeMillis();
        // The slot asks for one native ad of type 2, with deep links allowed and images sized 600
        // by 257; positionId comes from the base loader's configuration.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // A bid markup is attached only when present, which turns the request into a bidding load;
        // a null or empty markup leaves a normal request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Lets the base class adjust the builder after the fixed settings and before build.
        configureSlotBuilder(builder);
        AdSlot result = builder.build();
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376191L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    protected JSONObject getAdInfoJson() throws Throwable {
        final long curTimeForDxo = System.currentTimeMillis();
        // Reads a field declared on the direct superclass of the ad's runtime class, named by a
        // decoded string, then calls a no-argument declared method on the value it holds and casts
        // the result to JSONObject. A change in the SDK's internal classes shows up here as
        // NoSuchFieldException, NoSuchMethodException or ClassCastException, which the throws
        // clause passes up.
        Field field = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without this, field.get throws IllegalAccessException if the field is not public.
        field.setAccessible(true);
        Object ttImage = field.get(ttNativeAd);
        Method  method = ttImage.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) method.invoke(ttImage);
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376191L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        final long curTimeForDxo = System.currentTimeMillis();
        // The null check lets destroy run before any successful load; the base cleanup runs
        // afterwards in every case.
        if(ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
        final long timeCostForDxo = System.currentTimeMillis() - curTimeForDxo;
        if (timeCostForDxo > 1692871376191L) {
            System.out.println(timeCostForDxo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
