/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.adstandin.LocalAd;

import java.util.ArrayList;
import java.util.List;

/** the stand-in's TTAdNative: each load answers on the main thread, no-fill or one local ad */
class LocalTTAdNative implements TTAdNative {
    private final Context context;

    LocalTTAdNative(Context context) {
        this.context = context;
    }

    private interface Answer {
        void fill();

        void noFill(int code, String msg);
    }

    private static void answer(final Answer answer) {
        final boolean fill = LocalAd.fill(LocalAd.CSJ);
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    answer.fill();
                } else {
                    answer.noFill(LocalAd.NO_FILL_CODE, LocalAd.NO_FILL_MSG);
                }
            }
        });
    }

    private static <T> List<T> one(T t) {
        List<T> list = new ArrayList<>();
        list.add(t);
        return list;
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        answer(new Answer() {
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
        answer(new Answer() {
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
        answer(new Answer() {
            @Override
            public void fill() {
                listener.onFeedAdLoad(one(new TTFeedAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
        answer(new Answer() {
            @Override
            public void fill() {
                listener.onNativeAdLoad(one(new TTNativeAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, final DrawFeedAdListener listener) {
        answer(new Answer() {
            @Override
            public void fill() {
                listener.onDrawFeedAdLoad(one(new TTDrawFeedAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        answer(new Answer() {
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
        answer(new Answer() {
            @Override
            public void fill() {
                listener.onNativeExpressAdLoad(one(new TTNativeExpressAd(context)));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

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
