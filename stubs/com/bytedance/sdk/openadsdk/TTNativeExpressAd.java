/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.adstandin.LocalAd;

import java.util.Map;

/** one local express (SDK-rendered) ad: render() answers onRenderSuccess with its view; a click on the view reaches the listener */
public class TTNativeExpressAd {
    private final Context context;
    private final Map<String, Object> extra = LocalAd.extra(LocalAd.CSJ);
    private ExpressAdInteractionListener listener;
    private View view;
    private boolean shown;

    public TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = LocalAd.adView(context, LocalAd.CSJ, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked(view, 2);
                    }
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow(v, 2);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    /**
     * Success is always reported, on a later post, with width and height 0, where the SDK passes
     * the rendered size; onRenderFail is never called.
     */
    public void render() {
        final View v = getExpressAdView();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(v, 0f, 0f);
                }
            }
        });
    }

    public void setCanInterruptVideoPlay(boolean can) {
    }

    /**
     * Empty body: the listener is dropped and never called, where the SDK reports download
     * progress for app-download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty body: the callback is never stored or called, so no dislike choice ever reaches the
     * app, unlike the SDK, which reports the user's dislike choice to it.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** the interaction ad shows over the activity; close reaches AdInteractionListener.onAdDismiss */
    public void showInteractionExpressAd(Activity activity) {
        LocalAd.showFullScreen(activity, LocalAd.CSJ, false, new LocalAd.FullScreenCallback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow(getExpressAdView(), 2);
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdClicked(getExpressAdView(), 2);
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
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
