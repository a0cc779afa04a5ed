/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.sigmob.windad.interstitial;

import com.adstandin.LocalAd;
import com.adstandin.LocalActivity;
import com.sigmob.windad.WindAdError;

import java.util.Map;

/** one local interstitial video, shown over the foreground activity */
public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * The bid response is ignored here, and whether an ad fills comes only from LocalAd, whereas
     * the real SDK uses that response to load the ad won in server-side bidding.
     */
    public void loadAd(String bidResponse) {
        final boolean fill = LocalAd.fill(LocalAd.SIGMOB);
        final String pid = request.getPlacementId();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (fill) {
                    ready = true;
                    listener.onInterstitialAdPreLoadSuccess(pid);
                    listener.onInterstitialAdLoadSuccess(pid);
                } else {
                    listener.onInterstitialAdLoadError(WindAdError.ERROR_AD_NOT_FILL, pid);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        if (!ready) {
            return;
        }
        ready = false;
        final String pid = request.getPlacementId();
        LocalAd.showFullScreen(LocalActivity.current(), LocalAd.SIGMOB, true, new LocalAd.FullScreenCallback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onInterstitialAdPlayStart(pid);
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onInterstitialAdClicked(pid);
                }
            }

            @Override
            public void onVideoEnd() {
                if (listener != null) {
                    listener.onInterstitialAdPlayEnd(pid);
                }
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onInterstitialAdClosed(pid);
                }
            }
        });
    }

    public void destroy() {
        ready = false;
    }
}
