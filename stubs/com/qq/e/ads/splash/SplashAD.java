/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adstandin.LocalAd;
import com.qq.e.comm.pi.LocalBidding;

/** one local splash ad: fetchAdOnly answers onADLoaded/onNoAD; showAd puts its view in the container and dismisses after LocalAd.videoMs() */
public class SplashAD extends LocalBidding {
    private final Context context;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        final boolean fill = fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded = true;
                    listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
                } else {
                    listener.onNoAD(noFill());
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        View view = LocalAd.adView(container.getContext(), LocalAd.GDT, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        });
        container.addView(view);
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(LocalAd.videoMs());
            }
        });
        LocalAd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!dismissed) {
                    dismissed = true;
                    listener.onADTick(0);
                    listener.onADDismissed();
                }
            }
        }, LocalAd.videoMs());
    }
}
