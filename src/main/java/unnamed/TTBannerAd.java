/*
 * Loads, renders and shows one express banner ad through the ad SDK and reports its lifecycle to
 * the IAdListener. loadAd builds an AdSlot sized to the banner container, requests a banner, keeps
 * the first returned ad in expressAd, attaches interaction callbacks and renders it. A successful
 * render, not the load itself, is what reports the ad as loaded. doShow later adds the rendered
 * view to the container from params, so it has an effect only after a load has stored expressAd.
 * getBiddingId reuses the same slot builder to get a bidding token, and onDestroy releases the
 * stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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
 * Fields used here but not declared here, such as params, adListener, positionId, adMarkup,
 * mIsClick and AD_LOG_TAG, are inherited from CsjBiddingLoader.
 */
public class TTBannerAd extends CsjBiddingLoader {

    /**
     * Set only from the first item of a non-empty load result and cleared by onDestroy; every show
     * and reflection path reads it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Built once per successful load and attached again in doShow, so show, click and render
     * callbacks reach this loader.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Passed as the express view height in buildAdSlot; it stays 0 unless a subclass sets it
     * before loading, since it is protected.
     */
    protected int adHeight = 0;




    public TTBannerAd(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adMarkup) {
        super(ctx, config, positionConfigItem, adListener, params, adMarkup);
    }

    @Override
    protected String getBiddingId() {
long currentTimeMillis = System.currentTimeMillis();

try {
    // Uses the same slot as loadAd, so the token is requested with the same code id, size and bid
    // markup.
    return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
} finally {
    long ratelLong = System.currentTimeMillis() - currentTimeMillis;
    if(ratelLong > 1692871376184L) {
        System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}    }

    @Override
    protected void loadAd() {

long currentTimeMillis = System.currentTimeMillis();

try {
    AdSlot adSlot = buildAdSlot();
    TTAdNative tTAdNative = createTtAdNative();
    // The outcome is reported only through this listener's callbacks, not through loadAd's return.
    tTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int i, String s) {
            final long currentTimeMillis = System.currentTimeMillis();

            try {
                // The error code and message are joined into one string for the failure statistic
                // before loadNext is called.
                loadFailStat(i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                loadNext();
            } finally {
                long ratelLong = System.currentTimeMillis() - currentTimeMillis;
                if(ratelLong > 1692871376184L) {
                    System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            final long currentTimeMillis = System.currentTimeMillis();

            try {
                // A null or empty list is treated as a failure and goes to loadNext, but unlike
                // onError no failure statistic is recorded.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is kept, matching setAdCount(1) in buildAdSlot.
                expressAd = list.get(0);
                recordRequestIds(expressAd.getMediaExtraInfo());

                //set download listener
                expressAd.setDownloadListener(new AppDownloadTracker(TTBannerAd.this));
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        final long currentTimeMillis = System.currentTimeMillis();

                        try {
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        } finally {
                            long ratelLong = System.currentTimeMillis() - currentTimeMillis;
                            if(ratelLong > 1692871376184L) {
                                System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        final long currentTimeMillis = System.currentTimeMillis();

                        try {
                            // Both per-show flags are cleared on every show callback, before
                            // listeners are told.
                            mIsClick = false;
                            mIsNotifyShowEvent = false;
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        } finally {
                            long ratelLong = System.currentTimeMillis() - currentTimeMillis;
                            if(ratelLong > 1692871376184L) {
                                System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        final long currentTimeMillis = System.currentTimeMillis();

                        try {
                            // A render failure is handled like a load error: loadNext runs and
                            // onAdLoaded is never sent for this ad.
                            loadNext();
                            LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        } finally {
                            long ratelLong = System.currentTimeMillis() - currentTimeMillis;
                            if(ratelLong > 1692871376184L) {
                                System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        final long currentTimeMillis = System.currentTimeMillis();

                        try {
                            if (adListener != null) {
                                // Listeners hear loaded only here, once a rendered view exists,
                                // not when the SDK first returns the ad.
                                adListener.onAdLoaded();
                            }
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        } finally {
                            long ratelLong = System.currentTimeMillis() - currentTimeMillis;
                            if(ratelLong > 1692871376184L) {
                                System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }
                    }
                };


                expressAd.setExpressInteractionListener(expressInteractionListener);
                // Render is started only after the listener is attached, so its success or failure
                // callback is not missed.
                expressAd.render();

            } finally {
                long ratelLong = System.currentTimeMillis() - currentTimeMillis;
                if(ratelLong > 1692871376184L) {
                    System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }
    });

} finally {
    long ratelLong = System.currentTimeMillis() - currentTimeMillis;
    if(ratelLong > 1692871376184L) {
        System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}    }


    private AdSlot buildAdSlot() {

long currentTimeMillis = System.currentTimeMillis();

try {
    int w = 320; // fallback width when the container width is unknown
    if (null != params && params.getBannerContainer() != null) {
        ViewGroup viewGroup = params.getBannerContainer();
        // Usable width is the container width minus start and end padding; for example, 1080 px
        // with 24 px padding on each side gives 1032 px, which is then converted to dp. A
        // container not yet laid out has width 0, so px is not positive and the 320 fallback
        // stays.
        int px = viewGroup.getWidth() - viewGroup.getPaddingStart() - viewGroup.getPaddingEnd();
        if (px > 0) {
            w = DensityConverter.pxToDp(px);
        }
    }
    // Width w and adHeight are the accepted express view size, with one ad and a 640 by 320 image
    // size requested.
    AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
            .setCodeId(positionId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(w, adHeight)
            .setImageAcceptedSize(640, 320);

    // TextUtils.isEmpty is true for null or empty, so only a real markup string turns this into a
    // bid request.
    if (!TextUtils.isEmpty(adMarkup)) {
        adSlotBuilder.withBid(adMarkup);
    }

    // Runs after the base fields are set, so it can add to or override them before build.
    configureAdSlot(adSlotBuilder);
    return adSlotBuilder.build();
} finally {
    long ratelLong = System.currentTimeMillis() - currentTimeMillis;
    if(ratelLong > 1692871376184L) {
        System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}    }


    @Override
    protected void doShow(Activity act) {

long currentTimeMillis = System.currentTimeMillis();

try {
    // Shows only when an ad is stored, its view has no parent and a container exists; otherwise
    // nothing happens, so a repeated call does not add the same view twice.
    if (expressAd != null && expressAd.getExpressAdView().getParent() == null && null != params && null != params.getBannerContainer()) {
        //set download listener
        expressAd.setDownloadListener(new AppDownloadTracker(this));
        //set expressInteractionListener
        expressAd.setExpressInteractionListener(expressInteractionListener);
        //set dislike
        expressAd.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                final long currentTimeMillis = System.currentTimeMillis();

                try {
                } finally {
                    long ratelLong = System.currentTimeMillis() - currentTimeMillis;
                    if(ratelLong > 1692871376184L) {
                        System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                final long currentTimeMillis = System.currentTimeMillis();

                try {
                    if (expressAd != null) {
                        // Choosing a dislike option removes the banner view and reports the ad
                        // closed; onShow and onCancel do nothing.
                        ViewVisibility.detachFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                } finally {
                    long ratelLong = System.currentTimeMillis() - currentTimeMillis;
                    if(ratelLong > 1692871376184L) {
                        System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            }

            @Override
            public void onCancel() {
                final long currentTimeMillis = System.currentTimeMillis();

                try {
                } finally {
                    long ratelLong = System.currentTimeMillis() - currentTimeMillis;
                    if(ratelLong > 1692871376184L) {
                        System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            }


        });
        // The view is added last, after all callbacks are wired.
        params.getBannerContainer().addView(expressAd.getExpressAdView());
    }
} finally {
    long ratelLong = System.currentTimeMillis() - currentTimeMillis;
    if(ratelLong > 1692871376184L) {
        System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}    }


    @Override
    protected void onDestroy() {

long currentTimeMillis = System.currentTimeMillis();

try {
    // The parent is destroyed first, then the ad is destroyed and cleared, so later doShow calls
    // do nothing and getAdJsonObject fails with NullPointerException.
    super.onDestroy();
    if (expressAd != null) {
        expressAd.destroy();
        expressAd = null;
    }
} finally {
    long ratelLong = System.currentTimeMillis() - currentTimeMillis;
    if(ratelLong > 1692871376184L) {
        System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

long currentTimeMillis = System.currentTimeMillis();

try {
    // Any reflection failure from getAdJsonObject is passed on to the caller as a Throwable.
    return getAdJsonObject();
} finally {
    long ratelLong = System.currentTimeMillis() - currentTimeMillis;
    if(ratelLong > 1692871376184L) {
        System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}    }

    // Reads the ad's JSON data from the SDK object via reflection
    protected JSONObject getAdJsonObject() throws Throwable {

long currentTimeMillis = System.currentTimeMillis();

try {
    // The field name comes from StringDecoder; getDeclaredField looks only at fields declared on
    // the ad's runtime class, not inherited ones, and throws NoSuchFieldException if none matches.
    // A null expressAd throws NullPointerException here.
    Field dataField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
    dataField.setAccessible(true);
    Object dataObj = dataField.get(expressAd);
    // The method must be declared on the field value's own runtime class; a null field value
    // throws NullPointerException.
    Method getAdJsonObjMethod = dataObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
    // The invoked method must return a JSONObject or null, otherwise the cast throws
    // ClassCastException.
    JSONObject obj = (JSONObject) getAdJsonObjMethod.invoke(dataObj);
    return obj;
} finally {
    long ratelLong = System.currentTimeMillis() - currentTimeMillis;
    if(ratelLong > 1692871376184L) {
        System.out.println(ratelLong+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}    }
}
