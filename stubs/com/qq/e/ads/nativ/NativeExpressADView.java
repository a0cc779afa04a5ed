/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.adstandin.LocalAd;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.LocalBidding;

import java.util.Map;

/** one local express (SDK-rendered) ad: the view itself; render() answers onRenderSuccess; exposure once attached, click on it */
public class NativeExpressADView extends FrameLayout {
    private final LocalBidding bidding = new LocalBidding();
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        final NativeExpressADView self = this;
        addView(LocalAd.adView(context, LocalAd.GDT, new Runnable() {
            @Override
            public void run() {
                self.listener.onADClicked(self);
            }
        }));
    }

    public AdData getBoundData() {
        return bidding;
    }

    public Map<String, Object> getExtraInfo() {
        return bidding.getExtraInfo();
    }

    public void render() {
        final NativeExpressADView self = this;
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(self);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void sendWinNotification(double price) {
        bidding.sendWinNotification(price);
    }

    public void sendLossNotification(double price, int reason, String winnerAdn) {
        bidding.sendLossNotification(price, reason, winnerAdn);
    }

    public void destroy() {
        removeAllViews();
    }
}
