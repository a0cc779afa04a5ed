/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk / com.kwad.components), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.adstandin.LocalAd;

/** one local template feed ad: its view reports the show once attached and clicks on it */
public class KsFeedAd extends LocalKsAd {
    private AdInteractionListener listener;
    private View view;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = LocalAd.adView(context, LocalAd.KS, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private boolean shown;

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        default void onDownloadTipsDialogShow() {
        }

        default void onDownloadTipsDialogDismiss() {
        }
    }
}
