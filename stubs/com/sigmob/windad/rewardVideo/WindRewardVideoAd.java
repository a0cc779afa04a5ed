/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.sigmob.windad.rewardVideo;

import android.app.Activity;

import com.adstandin.LocalAd;
import com.adstandin.LocalActivity;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

/** one local reward video, shown over the foreground activity; ends after LocalAd.videoMs() with the reward */
public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * The bid response is ignored here, and the fill comes from LocalAd, unlike the real SDK,
     * which loads the ad that won server-side bidding from that response.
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
                    listener.onRewardAdPreLoadSuccess(pid);
                    listener.onRewardAdLoadSuccess(pid);
                } else {
                    listener.onRewardAdLoadError(WindAdError.ERROR_AD_NOT_FILL, pid);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        if (!ready) {
            return;
        }
        ready = false;
        final String pid = request.getPlacementId();
        Activity activity = LocalActivity.current();
        LocalAd.showFullScreen(activity, LocalAd.SIGMOB, true, new LocalAd.FullScreenCallback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onRewardAdPlayStart(pid);
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onRewardAdClicked(pid);
                }
            }

            @Override
            public void onVideoEnd() {
                if (listener != null) {
                    listener.onRewardAdPlayEnd(pid);
                    listener.onRewardAdRewarded(new WindRewardInfo(true), pid);
                }
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onRewardAdClosed(pid);
                }
            }
        });
    }

    public void destroy() {
        ready = false;
    }
}
