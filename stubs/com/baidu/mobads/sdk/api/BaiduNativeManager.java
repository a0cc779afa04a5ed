/* Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app
 * calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.adstandin.LocalAd;

import java.util.ArrayList;
import java.util.List;

/** feed and express loads answer on the main thread: no-fill (onNoAd) or one local ad */
public class BaiduNativeManager {
    private final Context context;

    /**
     * The ad place id and the Wi-Fi-only flag are ignored here, while the real SDK requests ads
     * for that place. Every load here answers from LocalBaiduAd.fill().
     */
    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this.context = context;
    }

    public void setAppSid(String appSid) {
    }

    /**
     * The request parameters are ignored, and no network call is made. The listener gets one
     * XAdNativeResponse or onNoAd, but never onNativeFail as the real SDK can.
     */
    public void loadFeedAd(RequestParameters params, final FeedAdListener listener) {
        final boolean fill = LocalBaiduAd.fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    List<NativeResponse> list = new ArrayList<>();
                    list.add(new XAdNativeResponse());
                    listener.onNativeLoad(list);
                } else {
                    listener.onNoAd(LocalAd.NO_FILL_CODE, LocalAd.NO_FILL_MSG);
                }
            }
        });
    }

    public void loadExpressAd(RequestParameters params, final ExpressAdListener listener) {
        final boolean fill = LocalBaiduAd.fill();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    List<ExpressResponse> list = new ArrayList<>();
                    list.add(new ExpressResponse(context));
                    listener.onNativeLoad(list);
                } else {
                    listener.onNoAd(LocalAd.NO_FILL_CODE, LocalAd.NO_FILL_MSG);
                }
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onLpClosed() {
        }
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onLpClosed() {
        }
    }
}
