/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.adstandin.LocalAd;
import com.qq.e.comm.pi.LocalBidding;

import java.util.HashMap;
import java.util.Map;

/** one local reward video: shown over the current activity (the context, when it is one) */
public class RewardVideoAD extends LocalBidding {
    private final Context context;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    /**
     * The posId, volumeOn and token are ignored; the real SDK uses volumeOn for the video's sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only kept, never read: the real SDK passes the user id and custom data on for server-side
     * reward checks.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        final boolean fill = fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded = true;
                    listener.onADLoad();
                    listener.onVideoCached();
                } else {
                    listener.onError(noFill());
                }
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        showAD(context instanceof Activity ? (Activity) context : null);
    }

    public void showAD(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        LocalAd.showFullScreen(activity, LocalAd.GDT, true, new LocalAd.FullScreenCallback() {
            @Override
            public void onShow() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void onClick() {
                listener.onADClick();
            }

            @Override
            public void onVideoEnd() {
                Map<String, Object> map = new HashMap<>();
                map.put("transId", "adstandin-" + System.nanoTime());
                listener.onReward(map);
                listener.onVideoComplete();
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onClose() {
                listener.onADClose();
            }
        });
    }
}
