/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.adstandin.LocalAd;
import com.qq.e.comm.pi.LocalBidding;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    public void loadData(int count) {
        final boolean fill = LocalBidding.fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    List<NativeUnifiedADData> list = new ArrayList<>();
                    list.add(new NativeUnifiedADData());
                    listener.onADLoaded(list);
                } else {
                    listener.onNoAD(LocalBidding.noFill());
                }
            }
        });
    }
}
