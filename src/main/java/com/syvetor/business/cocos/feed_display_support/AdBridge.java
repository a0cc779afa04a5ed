/*
 * Connects a Cocos game layer to an ad SDK. loadAd builds and caches one AdWorker per ad id, and
 * that worker's listener turns each ad lifecycle event into a JSON status code sent to the id's
 * latest CocosCallback. The show methods look up the cached worker and move onto the main thread
 * before showing. The track methods forward get and prepare events to the same worker. All four
 * maps are keyed by ad id and shared by these calls and the listener, so loadAd must run for an id
 * before a show or track call can find its worker.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.RewardVideoTracker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadHelper;

public class AdBridge {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Host activity used both to build each AdWorker and to show ads on it.
     */
    private Activity activity;

    /**
     * Set by release and checked only inside the main-thread show tasks, so a show queued after
     * release does nothing; loading and tracking do not check it.
     */
    private boolean destroyed;
    /**
     * One worker per ad id, created on the first loadAd for that id and reused by every later
     * call; nothing here removes entries.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    // whether the ad of each id has finished loading
    private HashMap<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Fallback runnable handed to showAdWithFallback, held until the listener learns whether the
     * show worked.
     */
    private HashMap<String, Runnable> pendingCallbacks = new HashMap<>();
    // the callback of the latest load of each id, which the id's cached worker reports to
    private HashMap<String, CocosCallback> callbacks = new HashMap<>();

    public AdBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null without loading when adInfo is null; otherwise returns the id's cached or new
     * worker after starting a load on it.
     */
    public AdWorker loadAd(final JSONObject adInfo, final CocosCallback cb) throws JSONException {
        if (adInfo == null || workers == null) {
            return null;
        }
        final String adId = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final JSONObject res = new JSONObject();
        // The listener of a newly built worker captures this object, so its events reuse it and
        // overwrite the status key each time; the object built by a later call for a cached id is
        // never sent.
        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker adWorker = workers.get(adId);
        // The flag is reset and the callback replaced before load runs, so a second loadAd for id
        // "a" makes showAd refuse until the new load completes, and every event then goes to the
        // second caller's callback.
        loadedFlags.put(adId, false);
        callbacks.put(adId, cb);
        if (adWorker == null) {
            // Built only once per id; a cached worker keeps this listener and reads the current
            // callback from the map at each event.
            adWorker = new AdWorker(activity, new SceneAdRequest(adId), null, new IAdListener2() {
                @Override
                public void onAdLoaded() {
                    loadedFlags.put(adId, true);
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Status codes sent: 1 loaded, 2 load failed, 3 clicked, 4 shown, 5 show
                        // failed, 6 closed, 7 video finished, 10 skipped, 8 and 9 from the two
                        // reward events.
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callbacks.get(adId).call(res.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    try {
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callbacks.get(adId).call(res.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callbacks.get(adId).call(res.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Counted after the callback, using the worker cached for this id.
                    RewardVideoTracker.Companion.getInstance().countClick(workers.get(adId));
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A successful show drops the stored fallback without running it, so the
                    // fallback runs only on the 701 path below.
                    Runnable runnable = pendingCallbacks.get(adId);
                    if (runnable != null) {
                        pendingCallbacks.remove(adId);
                    }
                    try {
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callbacks.get(adId).call(res.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //上报广告展示
                    RewardVideoTracker.Companion.getInstance().countShow(workers.get(adId));
                    RewardVideoTracker.Companion.getInstance().reportAdResult(workers.get(adId), adId);
                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // error code 701 runs the pending fallback instead of reporting the failure
                    if (errorInfo.getCode() == 701) {
                        // After running, the fallback is removed, so a second 701 for the same
                        // show finds nothing to run; no status code is sent on this path.
                        Runnable runnable = pendingCallbacks.get(adId);
                        if (runnable != null) {
                            runnable.run();
                            pendingCallbacks.remove(adId);
                        }
                    } else {
                        // Any other error code reports status 5 and leaves the stored fallback in
                        // place.
                        try {
                            res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                            callbacks.get(adId).call(res.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callbacks.get(adId).call(res.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //上报广告关闭事件
                    RewardVideoTracker.Companion.getInstance().reportDelayedStats(workers.get(adId), adId);
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callbacks.get(adId).call(res.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callbacks.get(adId).call(res.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callbacks.get(adId).call(res.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callbacks.get(adId).call(res.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdExtraReward(ExtraRewardInfo extraReward) {

                }

                @Override
                public void onStimulateFail(ErrorInfo errorInfo) {

                }
            });
            LogUtils.logD(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            // Cached only on first creation; the log above marks that a new worker was made.
            workers.put(adId, adWorker);
        }
        // Runs on every call, so loading again reuses the existing worker and listener.
        adWorker.load();
        return adWorker;
    }

    /**
     * Shows with the SDK's fallback path; cb runs only if the show fails with code 701. With no
     * cached worker for the id nothing happens and cb never runs.
     */
    public void showAdWithFallback(final JSONObject adInfo, final Runnable cb) {
        if (adInfo == null) {
            return;
        }
        if (workers == null) {
            return;
        }
        final String adId = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker adWorker = workers.get(adId);
        if (adWorker != null) {
            // The show is posted to the main thread, so the destroyed check happens when the task
            // runs, not here.
            MainThreadHelper.runOnMainThread(() -> dispatchShow(adId, cb, adWorker), false);
        }
    }

    private void dispatchShow(String adId, Runnable cb, AdWorker adWorker) {
        if (this.destroyed) {
            return;
        }
        // Stored before the show starts, so the listener can find it even if the show outcome is
        // reported right away; a newer call for the same id replaces an older fallback.
        pendingCallbacks.put(adId, cb);
        adWorker.showWithFallback(activity, -1);
    }

    /**
     * Shows only when the id has a cached worker and its latest load has reported success through
     * onAdLoaded.
     */
    public void showAd(final JSONObject adInfo) throws JSONException {
        if (workers == null) {
            return;
        }
        final String adId = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker adWorker = workers.get(adId);
        if (adWorker != null && loadedFlags.get(adId)) {
            MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (AdBridge.this.destroyed) {
                        return;
                    }
                    adWorker.show(activity);
                }
            }, false);
        }
    }

    /**
     * Returns true only when the id is non-empty and already has a cached worker, after forwarding
     * the get event to it; returns false otherwise with no side effect.
     */
    public boolean trackGetEvent(JSONObject adInfo) {
        if (adInfo == null) {
            return false;
        }
        String adId = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker adWorker = workers.get(adId);
            if (adWorker != null) {
                adWorker.trackMGet();
                LogUtils.logD(TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Same rules as trackGetEvent, but forwards the prepare event instead.
     */
    public boolean trackPrepareEvent(JSONObject adInfo) {
        if (adInfo == null) {
            return false;
        }
        String adId = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker adWorker = workers.get(adId);
            if (adWorker != null) {
                adWorker.trackMPrepare();
                LogUtils.logD(TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Only blocks shows that reach the main thread after this call; workers, flags and callbacks
     * stay cached, and loads and tracking keep working.
     */
    public void release() {

        this.destroyed = true;
    }


}
