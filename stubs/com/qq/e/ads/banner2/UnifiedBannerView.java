/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.adstandin.LocalAd;
import com.qq.e.comm.pi.LocalBidding;

import java.util.Map;

/** the banner view itself: loadAD fills it with the local ad's view (or answers onNoAD); exposure once attached, click on it */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private final LocalBidding bidding = new LocalBidding();
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> tags, String token) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        final boolean fill = LocalBidding.fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (!fill) {
                    listener.onNoAD(LocalBidding.noFill());
                    return;
                }
                removeAllViews();
                addView(LocalAd.adView(getContext(), LocalAd.GDT, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClicked();
                    }
                }));
                listener.onADReceive();
                if (isAttachedToWindow()) {
                    expose();
                }
            }
        });
    }

    private void expose() {
        if (!exposed && getChildCount() > 0) {
            exposed = true;
            listener.onADExposure();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    public int getECPM() {
        return bidding.getECPM();
    }

    public String getECPMLevel() {
        return bidding.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return bidding.getExtraInfo();
    }

    public void sendWinNotification(double price) {
        bidding.sendWinNotification(price);
    }

    public void sendLossNotification(double price, int reason, String winnerAdn) {
        bidding.sendLossNotification(price, reason, winnerAdn);
    }

    public void destroy() {
        removeAllViews();
        View parent = (View) getParent();
        if (parent instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) parent).removeView(this);
        }
    }
}
