/* Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app
 * calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.adstandin.LocalAd;

/** one local express interstitial, shown over the activity */
public class ExpressInterstitialAd extends LocalBaiduAd {
    private ExpressInterstitialListener listener;
    private boolean ready;

    /**
     * The context and ad place id are ignored here, while the real SDK loads an interstitial for
     * that place.
     */
    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    /**
     * The app sid is ignored in this stub.
     */
    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters params) {
    }

    public void load() {
        final boolean fill = fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (fill) {
                    ready = true;
                    listener.onADLoaded();
                    listener.onAdCacheSuccess();
                    listener.onVideoDownloadSuccess();
                } else {
                    listener.onNoAd(LocalAd.NO_FILL_CODE, LocalAd.NO_FILL_MSG);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        LocalAd.showFullScreen(activity, LocalAd.BAIDU, false, new LocalAd.FullScreenCallback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onADExposed();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onVideoEnd() {
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }
}
