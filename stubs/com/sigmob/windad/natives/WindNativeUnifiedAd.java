/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.sigmob.windad.natives;

import com.adstandin.LocalAd;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidResponse) {
        final boolean fill = LocalAd.fill(LocalAd.SIGMOB);
        final String pid = request.getPlacementId();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (fill) {
                    List<WindNativeAdData> list = new ArrayList<>();
                    list.add(new WindNativeAdData());
                    listener.onAdLoad(list, pid);
                } else {
                    listener.onAdError(WindAdError.ERROR_AD_NOT_FILL, pid);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> ads, String placementId);
    }
}
