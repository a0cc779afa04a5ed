/* Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app
 * calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adstandin.LocalAd;

/** one local splash ad: load answers onADLoaded/onAdFailed; show puts its view in the container and dismisses after LocalAd.videoMs() */
public class SplashAd extends LocalBaiduAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private boolean loaded;
    private boolean dismissed;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        final boolean fill = fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded = true;
                    listener.onADLoaded();
                    listener.onAdCacheSuccess();
                } else {
                    listener.onAdFailed(LocalAd.NO_FILL_MSG);
                }
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        View view = LocalAd.adView(container.getContext(), LocalAd.BAIDU, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        });
        container.addView(view);
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
            }
        });
        LocalAd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!dismissed) {
                    dismissed = true;
                    listener.onAdDismissed();
                }
            }
        }, LocalAd.videoMs());
    }

    public void destroy() {
        loaded = false;
    }
}
