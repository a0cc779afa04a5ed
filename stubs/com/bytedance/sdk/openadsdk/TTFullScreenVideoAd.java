/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.adstandin.LocalAd;

import java.util.Map;

/** one local full-screen video, shown over the activity */
public class TTFullScreenVideoAd {
    private final Map<String, Object> extra = LocalAd.extra(LocalAd.CSJ);
    private FullScreenVideoAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    /**
     * The listener is only stored and never called, because the local ad downloads nothing; the
     * SDK reports download progress to it for app-download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The scene and custom scene name are ignored, and the ad shows exactly as the one-argument
     * form does.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        showFullScreenVideoAd(activity);
    }

    public void showFullScreenVideoAd(Activity activity) {
        LocalAd.showFullScreen(activity, LocalAd.CSJ, true, new LocalAd.FullScreenCallback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onVideoEnd() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
