/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adstandin.LocalAd;

import java.util.Map;

/** one local splash ad: shown in the container, a click reaches onSplashAdClick, it closes (type 2, countdown over) after LocalAd.videoMs() */
public class CSJSplashAd {
    private final Context context;
    private final Map<String, Object> extra = LocalAd.extra(LocalAd.CSJ);
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private View view;
    private boolean closed;

    public CSJSplashAd(Context context) {
        this.context = context;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    /** 3 = landing page (4 would be an app download) */
    public int getInteractionType() {
        return 3;
    }

    public View getSplashView() {
        if (view == null) {
            final CSJSplashAd self = this;
            view = LocalAd.adView(context, LocalAd.CSJ, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSplashAdClick(self);
                    }
                }
            });
        }
        return view;
    }

    public void showSplashView(ViewGroup container) {
        final CSJSplashAd self = this;
        View v = getSplashView();
        if (container != null && v.getParent() == null) {
            container.addView(v);
        }
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSplashAdShow(self);
                }
            }
        });
        // The splash always closes by itself after LocalAd.videoMs() with close type 2; no skip
        // path exists here, so type 1 never occurs.
        LocalAd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    closed = true;
                    if (listener != null) {
                        listener.onSplashAdClose(self, 2);
                    }
                }
            }
        }, LocalAd.videoMs());
    }

    /**
     * This only adds the same full splash view; no shrunk click-eye window is built, and the
     * stored SplashClickEyeListener is never called.
     */
    public void showSplashClickEyeView(ViewGroup container) {
        if (container != null && getSplashView().getParent() == null) {
            container.addView(getSplashView());
        }
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
