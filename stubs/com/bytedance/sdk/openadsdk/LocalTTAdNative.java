/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.adstandin.LocalAd;

import java.util.List;

/** the stand-in's TTAdNative: each load answers on the main thread, no-fill or one local ad */
class LocalTTAdNative implements TTAdNative {
    private final Context context;

    LocalTTAdNative(Context context) {
        this.context = context;
    }

    /**
     * adSlot is not read by any load here, so its code id, count and sizes do not shape the
     * answer.
     */
    @Override
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        LocalAd.answer(LocalAd.CSJ, new LocalAd.Answer() {
            @Override
            public void fill() {
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        LocalAd.answer(LocalAd.CSJ, new LocalAd.Answer() {
            @Override
            public void fill() {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        LocalAd.answer(LocalAd.CSJ, new LocalAd.Answer() {
            @Override
            public void fill() {
                listener.onFeedAdLoad(LocalAd.one(new TTFeedAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
        LocalAd.answer(LocalAd.CSJ, new LocalAd.Answer() {
            @Override
            public void fill() {
                listener.onNativeAdLoad(LocalAd.one(new TTNativeAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, final DrawFeedAdListener listener) {
        LocalAd.answer(LocalAd.CSJ, new LocalAd.Answer() {
            @Override
            public void fill() {
                listener.onDrawFeedAdLoad(LocalAd.one(new TTDrawFeedAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        LocalAd.answer(LocalAd.CSJ, new LocalAd.Answer() {
            @Override
            public void fill() {
                listener.onSplashLoadSuccess();
                listener.onSplashRenderSuccess(new CSJSplashAd(context));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onSplashLoadFail(new CSJAdError(code, msg));
            }
        });
    }

    private void loadExpress(final NativeExpressAdListener listener) {
        LocalAd.answer(LocalAd.CSJ, new LocalAd.Answer() {
            @Override
            public void fill() {
                listener.onNativeExpressAdLoad(LocalAd.one(new TTNativeExpressAd(context)));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    /**
     * The banner, native, interaction and draw express loads all go through loadExpress, so each
     * yields the same local TTNativeExpressAd.
     */
    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(listener);
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(listener);
    }
}
