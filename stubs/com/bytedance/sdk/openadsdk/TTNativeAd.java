/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.adstandin.LocalAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** one local native (self-rendered) ad: title, description, a placeholder image; the app renders it */
public class TTNativeAd {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int IMAGE_MODE_LARGE_IMG = 3;

    private final Map<String, Object> extra = LocalAd.extra(LocalAd.CSJ);

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public String getTitle() {
        return LocalAd.title(LocalAd.CSJ);
    }

    public String getDescription() {
        return LocalAd.desc(LocalAd.CSJ);
    }

    public String getButtonText() {
        return "open";
    }

    public String getSource() {
        return "csj";
    }

    public TTImage getIcon() {
        return new TTImage();
    }

    public List<TTImage> getImageList() {
        List<TTImage> list = new ArrayList<>();
        list.add(new TTImage());
        return list;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    /** clicks on clickViews/creativeViews reach the listener; the show is reported once the container is attached */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        final TTNativeAd self = this;
        List<View> all = new ArrayList<>();
        if (clickViews != null) {
            all.addAll(clickViews);
        }
        if (creativeViews != null) {
            all.addAll(creativeViews);
        }
        for (View v : all) {
            if (v == null) {
                continue;
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAdClicked(view, self);
                    }
                }
            });
        }
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(self);
                }
            }
        });
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        default void onAdCreativeClick(View view, TTNativeAd ad) {
        }

        void onAdShow(TTNativeAd ad);
    }
}
