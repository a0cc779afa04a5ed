/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adstandin.LocalAd;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

/** one local native (self-rendered) image ad */
public class WindNativeAdData {
    public static final int NATIVE_BIG_IMAGE_AD = 1;
    public static final int NATIVE_VIDEO_AD = 4;

    private NativeADEventListener listener;
    private boolean exposed;

    public String getTitle() {
        return LocalAd.title(LocalAd.SIGMOB);
    }

    public String getDesc() {
        return LocalAd.desc(LocalAd.SIGMOB);
    }

    public String getIconUrl() {
        return LocalAd.IMAGE_URL;
    }

    public String getCTAText() {
        return "open";
    }

    public int getAdPatternType() {
        return NATIVE_BIG_IMAGE_AD;
    }

    /** clicks on the views reach the listener; the exposure comes once the container is attached (or at once if it is) */
    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView,
                                       NativeADEventListener listener) {
        this.listener = listener;
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        {
            for (View v : views) {
                if (v != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (WindNativeAdData.this.listener != null) {
                                WindNativeAdData.this.listener.onAdClicked();
                            }
                        }
                    });
                }
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            LocalAd.post(new Runnable() {
                @Override
                public void run() {
                    expose();
                }
            });
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    expose();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void expose() {
        if (!exposed && listener != null) {
            exposed = true;
            listener.onAdExposed();
        }
    }

    /** the placeholder image goes nowhere: the views keep what the app put in them */
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        if (imageViews != null && defaultImageRes != 0) {
            for (ImageView iv : imageViews) {
                if (iv != null) {
                    iv.setImageResource(defaultImageRes);
                }
            }
        }
    }

    public void bindMediaView(ViewGroup mediaContainer, NativeADMediaListener listener) {
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
        listener = null;
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
