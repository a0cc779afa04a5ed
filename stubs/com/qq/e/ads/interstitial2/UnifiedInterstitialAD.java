/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.adstandin.LocalAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.LocalBidding;

import java.util.Map;

/** one local interstitial (half-screen loadAD/show or full-screen loadFullScreenAD/showFullScreenAD), shown over the activity */
public class UnifiedInterstitialAD extends LocalBidding {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private boolean fullScreen;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /**
     * This stub drops posId, tags and token, so every instance answers alike from fill(), whereas
     * the GDT SDK loads for the given position.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> tags, String token) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * This stub ignores the option, unlike the GDT SDK, which applies it to the interstitial's
     * video playback.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean full) {
        fullScreen = full;
        final boolean fill = fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded = true;
                    listener.onADReceive();
                    listener.onRenderSuccess();
                    listener.onVideoCached();
                } else {
                    listener.onNoAD(noFill());
                }
            }
        });
    }

    public void show(Activity activity) {
        showIn(activity);
    }

    public void showFullScreenAD(Activity activity) {
        showIn(activity);
    }

    private void showIn(Activity act) {
        if (!loaded) {
            return;
        }
        LocalAd.showFullScreen(act != null ? act : activity, LocalAd.GDT, fullScreen, new LocalAd.FullScreenCallback() {
            @Override
            public void onShow() {
                listener.onADOpened();
                listener.onADExposure();
                if (fullScreen && mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }

            @Override
            public void onClick() {
                listener.onADClicked();
            }

            @Override
            public void onVideoEnd() {
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onClose() {
                listener.onADClosed();
            }
        });
    }

    public void destroy() {
        loaded = false;
    }
}
