/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk / com.kwad.components), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.adstandin.LocalAd;

/** one local splash: getView hands back its view; the show starts once it is attached and ends after LocalAd.videoMs() */
public class KsSplashScreenAd extends LocalKsAd {

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final boolean[] ended = {false};
        View view = LocalAd.adView(context, LocalAd.KS, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener == null || ended[0]) {
                    return;
                }
                listener.onAdShowStart();
                LocalAd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ended[0]) {
                            ended[0] = true;
                            listener.onAdShowEnd();
                        }
                    }
                }, LocalAd.videoMs());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        default void onDownloadTipsDialogShow() {
        }

        default void onDownloadTipsDialogDismiss() {
        }

        default void onDownloadTipsDialogCancel() {
        }
    }
}
