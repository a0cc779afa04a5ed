/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk / com.kwad.components), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.adstandin.LocalAd;

import java.util.ArrayList;
import java.util.List;

/** one local native (self-rendered) image ad */
public class KsNativeAd extends LocalKsAd {
    public static final int INTERACTION_TYPE_H5 = 2;

    /** the app presenter shows it as the title */
    public String getAppName() {
        return LocalAd.title(LocalAd.KS);
    }

    public String getAdDescription() {
        return LocalAd.desc(LocalAd.KS);
    }

    public String getAppIconUrl() {
        return LocalAd.IMAGE_URL;
    }

    public List<KsImage> getImageList() {
        List<KsImage> list = new ArrayList<>();
        list.add(new KsImage());
        return list;
    }

    public String getActionDescription() {
        return "open";
    }

    /** 1 = app download, 2 = landing page */
    public int getInteractionType() {
        return INTERACTION_TYPE_H5;
    }

    public String getAdSource() {
        return LocalAd.title(LocalAd.KS);
    }

    /** the local ad has no video: a plain placeholder view */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return LocalAd.adView(context, LocalAd.KS, null);
    }

    /** clicks on the views reach the listener; the show is reported once the container is attached (or at once if it is) */
    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        final KsNativeAd self = this;
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onAdClicked(view, self);
                            }
                        }
                    });
                }
            }
        }
        if (container == null || listener == null) {
            return;
        }
        final Runnable show = new Runnable() {
            private boolean shown;

            @Override
            public void run() {
                if (!shown) {
                    shown = true;
                    listener.onAdShow(self);
                }
            }
        };
        if (container.isAttachedToWindow()) {
            LocalAd.post(show);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    show.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        default void onDownloadTipsDialogShow() {
        }

        default void onDownloadTipsDialogDismiss() {
        }
    }
}
