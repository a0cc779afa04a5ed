/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.adstandin.LocalAd;
import com.sigmob.windad.WindAdError;

/** one local splash ad: show puts its view in the container and closes after LocalAd.videoMs() */
public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private boolean closed;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidResponse) {
        final boolean fill = LocalAd.fill(LocalAd.SIGMOB);
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    ready = true;
                    listener.onSplashAdLoadSuccess(request.getPlacementId());
                } else {
                    listener.onSplashAdLoadFail(WindAdError.ERROR_AD_NOT_FILL, request.getPlacementId());
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        final String pid = request.getPlacementId();
        View view = LocalAd.adView(container.getContext(), LocalAd.SIGMOB, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClick(pid);
            }
        });
        container.addView(view);
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdShow(pid);
            }
        });
        LocalAd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    closed = true;
                    listener.onSplashAdClose(pid);
                }
            }
        }, LocalAd.videoMs());
    }

    public void destroy() {
        ready = false;
    }
}
