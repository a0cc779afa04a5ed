/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk / com.kwad.components), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.kwad.sdk.api;

import com.adstandin.LocalAd;

import java.util.ArrayList;
import java.util.List;

/** each load answers on the main thread: no-fill (onError) or one local ad */
public class KsLoadManager {

    public String getBidRequestToken(KsScene scene) {
        return LocalAd.token(LocalAd.KS) + "-" + (scene == null ? 0 : scene.getPosId());
    }

    private interface Answer {
        void fill();

        void noFill(int code, String msg);
    }

    private static void answer(final Answer answer) {
        final boolean fill = LocalAd.fill(LocalAd.KS);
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

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        answer(new Answer() {
            @Override
            public void fill() {
                List<KsRewardVideoAd> list = one(new KsRewardVideoAd());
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
        answer(new Answer() {
            @Override
            public void fill() {
                List<KsFullScreenVideoAd> list = one(new KsFullScreenVideoAd());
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
        answer(new Answer() {
            @Override
            public void fill() {
                listener.onNativeAdLoad(one(new KsNativeAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        answer(new Answer() {
            @Override
            public void fill() {
                listener.onFeedAdLoad(one(new KsFeedAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        answer(new Answer() {
            @Override
            public void fill() {
                listener.onDrawAdLoad(one(new KsDrawAd()));
            }

            @Override
            public void noFill(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        answer(new Answer() {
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
        answer(new Answer() {
            @Override
            public void fill() {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(one(new KsInterstitialAd()));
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
