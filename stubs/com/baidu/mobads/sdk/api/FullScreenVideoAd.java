/* Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app
 * calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.adstandin.LocalAd;

/** one local full-screen video: shown over the context's activity (when the context is one) */
public class FullScreenVideoAd extends LocalBaiduAd {
    private final Context context;
    private final FullScreenVideoAdListener listener;
    private boolean loaded;

    /**
     * adPlaceId and useSurfaceView are dropped here, so every placement behaves alike; the real
     * SDK requests the ad for the placement it is given.
     */
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void setRequestParameters(RequestParameters params) {
    }

    public void load() {
        final boolean fill = fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded = true;
                    listener.onAdLoaded();
                    listener.onVideoDownloadSuccess();
                } else {
                    listener.onAdFailed(LocalAd.NO_FILL_MSG);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // The play scale passed to onAdSkip and onAdClose is only ever 0 or 1 in this stub,
        // whereas the real SDK reports the fraction actually played.
        final float[] played = {0f};
        LocalAd.showFullScreen(context instanceof Activity ? (Activity) context : null, LocalAd.BAIDU, true, new LocalAd.FullScreenCallback() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onVideoEnd() {
                played[0] = 1f;
                listener.playCompletion();
            }

            @Override
            public void onSkip() {
                listener.onAdSkip(played[0]);
            }

            @Override
            public void onClose() {
                listener.onAdClose(played[0]);
            }
        });
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
