/*
 * Loads one native feed ad from the ByteDance ad SDK through the bidding loader and exposes it as
 * the source's native ad data. loadAd builds an AdSlot and requests a single ad. On success it
 * stores the first ad, records its request ids, wraps it and notifies the listener. On an error or
 * an empty result it moves on with loadNext and records the failure. getBiddingId asks the SDK for
 * a token built from the same slot, and getAdvertisersInformation reads extra info out of the
 * loaded ad by reflection, so it needs a finished load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 头条信息流广告
 */
public class ToutiaoNativeAdSource extends CsjBiddingLoader {
    /**
     * Null until onNativeAdLoad stores an ad, so fetchMediaExtraInfo and getAdvertisersInformation
     * must only run after a successful load.
     */
    private TTNativeAd nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject rlt = fetchMediaExtraInfo();
        if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}return rlt;
    }

    public ToutiaoNativeAdSource(Context context, AdSource config, PositionConfigBean.PositionConfigItem configItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceName) {
        super(context, config, configItem, adListener, adWorkerParams,adSourceName);
    }

    @Override
    protected String getBiddingId() {
        long time = System.currentTimeMillis();
        String token;
        // Builds the token from the same slot as loadAd, so adMarkup and configureSlotBuilder
        // settings shape the token request too.
        token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}return token;
    }

    @Override
    protected void loadAd() {
        long time = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        getAdNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long time = System.currentTimeMillis();
                // Failure first hands over to the next source, then records a stat that joins the
                // SDK error code and message into one string.
                loadNext();
                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ttNativeAds) {
                long time = System.currentTimeMillis();
                // A null or empty list is treated like an error: the next source is tried and a
                // failure is recorded.
                if (ttNativeAds == null || ttNativeAds.isEmpty()) {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}return;
                }
                // Only the first ad is kept, which matches the setAdCount(1) request in
                // buildAdSlot.
                nativeAd = ttNativeAds.get(0);
                recordRequestIds(nativeAd.getMediaExtraInfo());
                // nativeAdData is assigned before onAdLoaded fires, so listeners can use it from
                // inside the callback.
                nativeAdData =  new ToutiaoNativeAdWrapper(nativeAd, adListener, ToutiaoNativeAdSource.this);
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null)
                    adListener.onAdLoaded();
                if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
        });
        if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}

    private AdSlot buildAdSlot() {
        long time = System.currentTimeMillis();
        // Requests a single ad with deep link support and an accepted image size of 600 by 257.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setImageAcceptedSize(600,
                257).setNativeAdType(1).setAdCount(1);
        // The bid markup is attached only when present; otherwise the slot is a plain request for
        // positionId.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after all the settings above, so it can override any of them before build.
        configureSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        // Showing only calls renderNativeView; the activity argument is not used here.
        renderNativeView();
        if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}

    // 通过反射读取广告对象内部的物料信息
    protected JSONObject fetchMediaExtraInfo() throws Throwable {
        long time = System.currentTimeMillis();
        // The field is looked up on the superclass of the ad's runtime class, so it must be
        // declared there. getDeclaredField throws if the field is absent, and the Throwable
        // reaches the caller of getAdvertisersInformation.
        Class clazz = nativeAd.getClass().getSuperclass();
        Field field = clazz.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object request = field.get(nativeAd);
        // The method is looked up on the runtime class of the field's value and invoked with no
        // arguments. Its result is cast to JSONObject, so any other return type throws
        // ClassCastException.
        Class requestClass = request.getClass();
        Method method = requestClass.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(request);

        if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}return jsonObject;
    }

    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        // The SDK ad is destroyed before the parent teardown; if no ad ever loaded, only the
        // parent's destroy runs.
        if (nativeAd != null)
            nativeAd.destroy();
        super.destroy();
        if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
}
