/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk / com.kwad.components), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.kwad.sdk.api;

import com.adstandin.LocalAd;

import java.util.List;

/** each load answers on the main thread: no-fill (onError) or one local ad */
public class KsLoadManager {

    public String getBidRequestToken(KsScene scene) {
        return LocalAd.token(LocalAd.KS) + "-" + (scene == null ? 0 : scene.getPosId());
    }

    /**
     * Every load here ignores the scene and answers from LocalAd.answer with at most one ad,
     * whatever the scene's posId holds, unlike the Kuaishou SDK, which requests ads for the
     * scene's position.
     */
    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        LocalAd.answer(LocalAd.KS, new LocalAd.Answer() {
            @Override
            public void fill() {
                List<KsRewardVideoAd> list = LocalAd.one(new KsRewardVideoAd());
                listener.onRewardVideoResult(list);
                listener.onRewardVideoAdLoad(list);
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        LocalAd.answer(LocalAd.KS, new LocalAd.Answer() {
            @Override
            public void fill() {
                List<KsFullScreenVideoAd> list = LocalAd.one(new KsFullScreenVideoAd());
                listener.onFullScreenVideoResult(list);
                listener.onFullScreenVideoAdLoad(list);
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        LocalAd.answer(LocalAd.KS, new LocalAd.Answer() {
            @Override
            public void fill() {
                listener.onNativeAdLoad(LocalAd.one(new KsNativeAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        LocalAd.answer(LocalAd.KS, new LocalAd.Answer() {
            @Override
            public void fill() {
                listener.onFeedAdLoad(LocalAd.one(new KsFeedAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        LocalAd.answer(LocalAd.KS, new LocalAd.Answer() {
            @Override
            public void fill() {
                listener.onDrawAdLoad(LocalAd.one(new KsDrawAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        LocalAd.answer(LocalAd.KS, new LocalAd.Answer() {
            @Override
            public void fill() {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        LocalAd.answer(LocalAd.KS, new LocalAd.Answer() {
            @Override
            public void fill() {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(LocalAd.one(new KsInterstitialAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        default void onRewardVideoResult(List<KsRewardVideoAd> ads) {
        }

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        default void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads) {
        }

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int adNumber) {
        }

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int adNumber) {
        }

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }
}
