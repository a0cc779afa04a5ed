/*
 * Bridges a Cocos-side caller to feed ads: JSON requests are read for an ad id and sizes, an
 * AdWorker per id is created or reused, and each ad lifecycle event is reported back to the caller
 * as JSON text through a CocosCallback. Three maps keyed by ad id hold shared state: the worker,
 * whether the latest load has finished, and the flag later passed to the container when the ad
 * view is removed. Calls depend on order: loadAd must run and finish before updatePosition moves
 * the view. trackGet and trackPrepare need an existing worker. After destroy, the destroyed flag
 * stops the load and failure callbacks and the position update.
 */
package com.syvetor.business.cocos.feed_display_support;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityConverter;
import unnamed.LoggingAdListener;

public class FeedAdManager {
    private static final String TAG = decode(new byte[0], new byte[0]);
    private FeedAdContainerView container;
    /**
     * One worker per ad id; a repeated loadAd for the same id reuses the stored worker and its
     * banner container instead of building a new one.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Set to false at the start of every loadAd and to true only in onAdLoaded, so updatePosition
     * acts only on ids whose latest load succeeded.
     */
    private HashMap<String, Boolean> loadedMap = new HashMap<>();
    /**
     * Written by updatePosition and read when the view is removed; an id that was never positioned
     * counts as false.
     */
    private HashMap<String, Boolean> flagMap = new HashMap<>();
    private Activity activity;
    /**
     * Filled once in the constructor and never refreshed, so later moves of the container view are
     * not reflected in the offsets.
     */
    private final int[] windowLocation;
    /**
     * Set only by destroy; the load, failure and position paths return early once it is true.
     */
    private boolean destroyed;

    public FeedAdManager(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        container.getLocationInWindow(windowLocation);
    }

    /**
     * Returns null without loading when the data or the activity is missing. Otherwise it returns
     * the worker after starting its load, and results arrive later through the listener. The
     * result object built here is shared by every event of this call, so each callback receives
     * the fields added by earlier events too.
     */
    public AdWorker loadAd(JSONObject jsonData, final CocosCallback callback) throws JSONException {
        if (jsonData == null || activity == null) {
            return null;
        }
        final String adId = jsonData.optString(decode(new byte[0], new byte[0]));
        final int width = DensityConverter.dpToPx((float) jsonData.optDouble(decode(new byte[0], new byte[0])));
        final JSONObject result = new JSONObject();
        result.put(decode(new byte[0], new byte[0]), adId);

        AdWorker worker = workers.get(adId);
        // Reset before the load starts, so a reload of an already shown id blocks position updates
        // until the new load completes.
        loadedMap.put(adId, false);
        if (worker == null) {
            FrameLayout container = new FrameLayout(activity);
            // The width stays in pixels; a width of zero or less leaves the new layout's bounds
            // untouched.
            if (width > 0) {
                container.setLeft(0);
                container.setRight(width);
            }

            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(container);

            worker = new AdWorker(activity, new SceneAdRequest(adId), params);
            workers.put(adId, worker);

            LogUtils.logi(TAG, decode(new byte[0], new byte[0]) +
                    adId);
        }

        // Setting the listener on a reused worker replaces the one from the previous call, so only
        // the latest callback and result object receive events.
        worker.setAdListener(new LoggingAdListener() {
            @Override
            public void onAdLoaded() {
                if (destroyed) {
                    return;
                }
                // Marked before the callback fires, so a position update sent from inside the
                // callback already sees the ad as loaded.
                loadedMap.put(adId, true);
                try {
                    // Stores the code 1 in the shared result before it is sent.
                    result.put(decode(new byte[0], new byte[0]), 1);
                } catch (JSONException ignored) {
                }

                LogUtils.logd(decode(new byte[0], new byte[0]),
                        decode(new byte[0], new byte[0]));
                if (callback != null) {
                    callback.call(result.toString());
                }

                AdWorker worker = workers.get(adId);
                if (worker == null) {
                    return;
                }
                AdWorkerParams adWorkerParams = worker.getParams();
                // The container is null after destroy; the ad view is then neither added nor
                // shown.
                if (container == null) {
                    return;
                }

                if (adWorkerParams == null) return;
                ViewGroup adContainer = adWorkerParams.getBannerContainer();
                if (adContainer == null) return;
                // The banner container is handed to the container view first, and its earlier
                // children are cleared before the worker is shown, so a reload does not stack old
                // content.
                container.addAdView(width, adContainer);
                adContainer.removeAllViews();
                ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                // A width of 0 or less becomes -1, which Android treats as MATCH_PARENT; for
                // example 300 px stays 300, while 0 fills the parent.
                layoutParams.width = width > 0 ? width : -1;
                adContainer.setLayoutParams(layoutParams);
                worker.show(activity);
                // Posted so that the height is read after the view has had a chance to be laid out
                // following show.
                adContainer.post(() -> reportHeight(result, width, adContainer, adId, callback));
            }

            // Reports the rendered size; waits for the next layout pass while the container has no height yet
            private void reportHeight(JSONObject result, int width, ViewGroup adContainer, String adId, CocosCallback callback) {
                try {
                    // Sets the code 9 and the width converted back to dp before the height is
                    // known; the width field is still sent if the height has to wait.
                    result.put(decode(new byte[0], new byte[0]), 9);
                    result.put(decode(new byte[0], new byte[0]), ScreenUtils2.pxToDp(width));
                    int height = adContainer.getHeight();
                    if (height <= 0) {
                        LogUtils.logd(decode(new byte[0], new byte[0]),
                                decode(new byte[0], new byte[0]));
                        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> reportLayoutHeight(adContainer, result, adId, width, callback);
                        Object tag = adContainer.getTag();
                        // Any listener left from an earlier wait is removed first, so at most one
                        // pending layout listener is kept per banner container.
                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            adContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                        }
                        adContainer.setTag(layoutListener);
                        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    } else {
                        result.put(decode(new byte[0], new byte[0]), ScreenUtils2.pxToDp(height));
                        LogUtils.logd(decode(new byte[0], new byte[0]),
                                decode(new byte[0], new byte[0]) + adId
                                        + decode(new byte[0], new byte[0]) + width
                                        + decode(new byte[0], new byte[0]) + height);
                        if (callback != null) {
                            callback.call(result.toString());
                        }
                    }
                } catch (JSONException ignored) {
                }

            }

            private void reportLayoutHeight(ViewGroup adContainer, JSONObject result, String adId, int width, CocosCallback callback) {
                // Read inside the layout pass, so it may still be zero if the ad has not rendered
                // yet; the value is reported as it is.
                int layoutHeight = adContainer.getHeight();
                try {
                    result.put(decode(new byte[0], new byte[0]), ScreenUtils2.pxToDp(layoutHeight));
                    LogUtils.logd(decode(new byte[0], new byte[0]),
                            decode(new byte[0], new byte[0]) + adId
                                    + decode(new byte[0], new byte[0]) + width
                                    + decode(new byte[0], new byte[0]) + layoutHeight);
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The listener is kept in the view's tag so it can be removed once it has fired
                Object tag = adContainer.getTag();
                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    adContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                    adContainer.setTag(null);
                }
            }

            @Override
            public void onAdFailed(String error) {
                if (destroyed) {
                    return;
                }
                try {
                    // Stores the code 2; a failure does not reset loadedMap, which stays false
                    // from the start of loadAd.
                    result.put(decode(new byte[0], new byte[0]), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }

                LogUtils.logd(decode(new byte[0], new byte[0]),
                        decode(new byte[0], new byte[0]) + error);
            }

            @Override
            public void onAdClicked() {
                try {
                    // Click and show events send codes 3 and 4 respectively through the same
                    // shared result and are not blocked by the destroyed flag.
                    result.put(decode(new byte[0], new byte[0]), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.logd(decode(new byte[0], new byte[0]),
                        decode(new byte[0], new byte[0]));
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(decode(new byte[0], new byte[0]), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.logd(decode(new byte[0], new byte[0]),
                        decode(new byte[0], new byte[0]));
            }

            @Override
            public void onAdClosed() {
                try {
                    result.put(decode(new byte[0], new byte[0]), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.logd(decode(new byte[0], new byte[0]),
                        decode(new byte[0], new byte[0]));
                // The view is removed only when a worker is still stored for this id; destroy
                // clears the map, which then skips this step.
                AdWorker worker = workers.get(adId);
                if (worker != null) {
                    AdWorkerParams adWorkerParams = worker.getParams();
                    ViewGroup adContainer = adWorkerParams.getBannerContainer();
                    Boolean fullscreen = flagMap.get(adId);
                    // A missing entry in flagMap counts as false.
                    container.removeAdView(adContainer, fullscreen != null ? fullscreen : false);
                }
            }
        });

        worker.load();
        return worker;
    }

    public void updatePosition(JSONObject jsonData) {
        if (jsonData == null) {
            return;
        }

        final int offsetX = ScreenUtils2.dpToPx((float) jsonData.optDouble(decode(new byte[0], new byte[0])));
        final int offsetY = ScreenUtils2.dpToPx((float) jsonData.optDouble(decode(new byte[0], new byte[0])));
        final String adId = jsonData.optString(decode(new byte[0], new byte[0]));
        final boolean fullscreen = jsonData.optBoolean(decode(new byte[0], new byte[0]));
        final boolean keepInStack = jsonData.optBoolean(decode(new byte[0], new byte[0]));
        // The flag is stored even when the ad is not loaded yet, so a later close or removal uses
        // it.
        flagMap.put(adId, fullscreen);
        AdWorker worker = workers.get(adId);
        Boolean loaded = loadedMap.get(adId);
        // Nothing moves unless a worker exists and its latest load finished; offsets are converted
        // from dp to px first, e.g. 10 dp at density 2 becomes 20 px.
        if (worker != null && loaded) {

            if (destroyed) {
                return;
            }
            AdWorkerParams params = worker.getParams();
            if (params != null) {
                ViewGroup bannerContainer = params.getBannerContainer();
                if (bannerContainer != null) {
                    // Offsets are relative to the container view, so shift them by its position in the window
                    container.updateAdView(bannerContainer, offsetX + windowLocation[0], offsetY + windowLocation[1], fullscreen, keepInStack);
                }
            }
        }
    }

    /**
     * Despite its name, it removes the ad view from the container and releases the worker's
     * loader. The worker stays in the map, so loadAd with the same id reuses it.
     */
    public void showAd(JSONObject data) {
        if (destroyed || workers == null) {
            return;
        }
        String adId = data.optString(decode(new byte[0], new byte[0]));
        AdWorker worker = workers.get(adId);
        if (worker != null) {
            AdWorkerParams workerParams = worker.getParams();
            ViewGroup adContainer = workerParams.getBannerContainer();
            Boolean fullscreen = flagMap.get(adId);
            container.removeAdView(adContainer, fullscreen != null && fullscreen);
            worker.releaseLoader();
        }
    }

    /**
     * Returns true only when a non-empty ad id maps to a stored worker, after asking that worker
     * to record the get event.
     */
    public boolean trackGet(JSONObject data) {
        if (data == null) {
            return false;
        }
        String adId = data.optString(decode(new byte[0], new byte[0]));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.logi(TAG, decode(new byte[0], new byte[0]));
                return true;
            }
        }
        return false;
    }

    /**
     * Same checks and result rule as trackGet, recording the prepare event instead.
     */
    public boolean trackPrepare(JSONObject data) {
        if (data == null) {
            return false;
        }
        String adId = data.optString(decode(new byte[0], new byte[0]));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.logi(TAG, decode(new byte[0], new byte[0]));
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag before clearing, so listener callbacks that arrive afterwards return early.
     * The map is emptied but the workers are not released here.
     */
    public void destroy() {
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (workers != null) {
            workers.clear();
        }
    }
}
