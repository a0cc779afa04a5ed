/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.adstandin.LocalAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.LocalBidding;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    /**
     * The size, posId and token are dropped, where the real SDK requests ads for that slot and
     * size.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this.context = context;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    /**
     * The count is ignored: a fill always gives exactly one view.
     */
    public void loadAD(int count) {
        final boolean fill = LocalBidding.fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    List<NativeExpressADView> list = new ArrayList<>();
                    list.add(new NativeExpressADView(context, listener));
                    listener.onADLoaded(list);
                } else {
                    listener.onNoAD(LocalBidding.noFill());
                }
            }
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
