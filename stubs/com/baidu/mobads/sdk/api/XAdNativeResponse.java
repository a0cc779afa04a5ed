/* Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app
 * calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.baidu.mobads.sdk.api;

import android.view.View;

import com.adstandin.LocalAd;

import java.util.ArrayList;
import java.util.List;

/** one local native image ad (style 0, landing page) */
public class XAdNativeResponse extends LocalBaiduAd implements NativeResponse {
    private AdInteractionListener listener;
    private boolean exposed;

    @Override
    public String getTitle() {
        return LocalAd.title(LocalAd.BAIDU);
    }

    @Override
    public String getDesc() {
        return LocalAd.desc(LocalAd.BAIDU);
    }

    @Override
    public String getIconUrl() {
        return LocalAd.IMAGE_URL;
    }

    @Override
    public String getImageUrl() {
        return LocalAd.IMAGE_URL;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return LocalAd.IMAGE_URL;
    }

    @Override
    public String getBrandName() {
        return LocalAd.title(LocalAd.BAIDU);
    }

    @Override
    public int getAdActionType() {
        return ACTION_TYPE_LANDING_PAGE;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    public void preloadVideoMaterial() {
    }

    /**
     * Only this call raises onADExposed, and only once, after registerViewForInteraction has set a
     * listener; registering does not watch the views for exposure.
     */
    @Override
    public void recordImpression(View view) {
        if (!exposed && listener != null) {
            exposed = true;
            listener.onADExposed();
        }
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        this.listener = listener;
        List<View> all = new ArrayList<>();
        if (clickViews != null) {
            all.addAll(clickViews);
        }
        if (creativeViews != null) {
            all.addAll(creativeViews);
        }
        for (View v : all) {
            if (v != null) {
                // Each view's own click listener is replaced, so any handler the app set before is
                // lost.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
            }
        }
    }
}
