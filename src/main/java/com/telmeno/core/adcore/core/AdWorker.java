/*
 * Loads one ad position's ad and later shows it. load() first tries a cached loader from AdCache;
 * otherwise it asks PositionConfigController for the position's source list, builds one loader per
 * source through the platform factories and hands them to an AdLoaderStratifyGroup, whose callback
 * picks the winner. Each loader reports through its own LoaderListener, which forwards only the
 * current winner's events to adListener on the main thread. The loading and destroyed flags gate
 * the entry points, and releaseLoader() tears down both the group and the winner before a new
 * load.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.adcore.ad.cache.AdCache;
import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.LoaderStatistics;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLoaderFactory;
import unnamed.BaiduAdLoaderFactory;
import unnamed.CsjAdLoaderFactory;
import unnamed.GdtAdLoaderFactory;
import unnamed.KsAdLoaderFactory;
import unnamed.SigmobAdLoaderFactory;
import unnamed.AdLogger;
import unnamed.AdPositionCallback;
import unnamed.AdReporterHub;
import unnamed.StatisticsReporter;

/**
 * 加载并展示一个广告位的广告。
 * <p>
 * load()：取服务端的广告位配置，按配置顺序为每个广告源用加载器工厂建加载器，逐个加载，失败或超时换下一个；
 * 有一个加载成功就回调 onAdLoaded，全部失败回调 onAdFailed。show(activity)：展示加载成功的广告，事件转给监听。
 */
public class AdWorker {

    /** 没有可展示的广告（showWithFallback(Activity, int) 的回调码，调用方据此走兜底） */
    public static final int CODE_NO_AD_TO_SHOW = 701;
    private static final String TAG = "AdWorker";

    private final Context context;
    private final SceneAdRequest request;
    private AdWorkerParams params;
    private IAdListener adListener;
    /**
     * Bound to the main looper, so posted results and forwarded events run on the UI thread;
     * destroy() clears its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Group of the load in progress; LoaderListener.onAdLoaded drops results from loaders whose
     * parent group is not this one.
     */
    private AdLoaderStratifyGroup group;
    /**
     * Winning loader; show(), isReady(), tracking and every forwarded event key off it.
     */
    private AdLoader loader;
    private PositionConfigBean positionConfig;
    /**
     * Stays set for the span of one load, so a second load() during it returns at once.
     */
    private boolean loading;
    /**
     * Once set, load() and show() return immediately; nothing in this class clears it again.
     */
    private boolean destroyed;
    /**
     * Last failure text, shown by getAdInfo() and cleared when a loader succeeds.
     */
    private String lastError;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.adListener = listener;
    }

    // ------------------------------------------------------------------ load

    public void load() {
        if (destroyed || loading) {
            return;
        }
        final String adId = request != null ? request.getAdId() : null;
        // A missing request or ad id fails before the cache or the config service is touched.
        if (adId == null) {
            notifyFailed("no ad position id");
            return;
        }
        loading = true;
        // Drops the previous group and winner so that their late events cannot reach the listener
        // during the new load.
        releaseLoader();
        // Null params count as cache allowed, matching the default of useCache.
        if (params == null || params.isUseCache()) {
            AdLoader cached = AdCache.getInstance().pollLoader(adId);
            // A destroyed cached loader is not used, and the load goes on to the config request.
            if (cached != null && !cached.isDestroyed()) {
                AdLogger.debug(TAG, adId + " use cached " + cached);
                loader = cached;
                // Rebinds the cached loader to this worker's request, params and a fresh
                // LoaderListener, so its later events pass isCurrent().
                cached.setSceneAdRequest(request);
                cached.setParams(params);
                cached.setAdListener(new LoaderListener(cached));
                loading = false;
                // Posted rather than called, so onAdLoaded arrives after load() returns, as on the
                // network path; destroy() removes it if it is still queued.
                mainHandler.post(() -> {
                    if (adListener != null && !destroyed) {
                        adListener.onAdLoaded();
                    }
                });
                return;
            }
        }
        PositionConfigController.getInstance(context).requestConfig(adId, new AdPositionCallback() {
            @Override
            public void onError(int code, String message) {
                // The config reply may arrive off the main thread, so state changes and callbacks
                // are moved there.
                runOnMain(() -> {
                    loading = false;
                    notifyFailed(code + " " + message);
                });
            }

            @Override
            public void onConfigLoaded(PositionConfigBean bean) {
                runOnMain(() -> startLoaders(bean));
            }
        });
    }

    private void startLoaders(PositionConfigBean bean) {
        // A destroy() between request and reply ends the load with no callback at all.
        if (destroyed) {
            loading = false;
            return;
        }
        positionConfig = bean;
        // Example: a config with zero items fails with "no ad source configured for <adId>".
        if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().isEmpty()) {
            loading = false;
            notifyFailed("no ad source configured for " + request.getAdId());
            return;
        }
        // Copies the server position id into the shared request, which every loader built below
        // receives.
        if (bean.getAdPosId() != null) {
            request.setAdPositionId(bean.getAdPosId());
        }
        final AdLoaderStratifyGroup newGroup = new AdLoaderStratifyGroup(new AdLoaderStratifyGroup.Callback() {
            @Override
            public void onLoaderStart(AdLoader loader) {
                AdLogger.debug(TAG, request.getAdId() + " loading " + loader);
            }

            @Override
            public void onSucceeded(AdLoader succeeded) {
                if (destroyed) {
                    return;
                }
                // Only the group picks the winner, and the worker adopts it here, so events from
                // losing loaders fail isCurrent().
                AdWorker.this.loader = succeeded;
                loading = false;
                lastError = null;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAllFailed(String lastMessage) {
                loading = false;
                notifyFailed(lastMessage);
            }
        });
        for (PositionConfigBean.PositionConfigItem item : bean.getAdConfig()) {
            // The listener is built first because the factory needs it; its loader field is filled
            // once the loader exists.
            LoaderListener listener = new LoaderListener(null);
            AdLoader created = createLoader(item, listener);
            // Sources that no factory handles are skipped; example: three items with one unknown
            // platform give a group of two.
            if (created == null) {
                AdLogger.warn(TAG, "no loader for source " + item.getAdPlatform() + " type " + item.getAdType());
                continue;
            }
            listener.loader = created;
            created.setSceneAdRequest(request);
            StatisticsReporter.applyPositionConfig(created.getStatisticsAdBean(), bean);
            newGroup.addLoader(created);
        }
        // Reached when every configured item was skipped.
        if (newGroup.isEmpty()) {
            loading = false;
            notifyFailed("no loader for the configured ad sources of " + request.getAdId());
            return;
        }
        // Assigned before load(), so a loader that reports success synchronously already finds its
        // group current.
        group = newGroup;
        newGroup.load();
    }

    /**
     * 按广告源与广告类型由加载器工厂建加载器：依次问各平台的工厂，第一个建出来的为准。
     */
    private AdLoader createLoader(PositionConfigBean.PositionConfigItem item, IAdListener listener) {
        String sceneAdId = request.getAdId();
        String type = item.getAdPlatform();
        // Each factory returns null for a platform it does not handle, and the next one is asked
        // only then.
        AdLoader created = AdLoaderFactory.createLoader(context, new AdSource(type, item.getAppId(), item.getAppKey()), item, listener, params, sceneAdId);
        if (created == null) {
            created = BaiduAdLoaderFactory.createLoader(context, new AdSource(type, item.getAppId(), item.getAppKey()), item, listener, params, sceneAdId);
        }
        if (created == null) {
            created = CsjAdLoaderFactory.createAdLoader(context, new AdSource(type, item.getAppId(), item.getAppKey()), item, listener, params, sceneAdId);
        }
        if (created == null) {
            // The GDT and Sigmob factories take their own source types, built from the same app id
            // and key.
            created = GdtAdLoaderFactory.createAdLoader(context, new GDTSource(type, item.getAppId(), item.getAppKey()), item, listener, params, sceneAdId);
        }
        if (created == null) {
            created = KsAdLoaderFactory.createLoader(context, new AdSource(type, item.getAppId(), item.getAppKey()), item, listener, params, sceneAdId);
        }
        if (created == null) {
            created = SigmobAdLoaderFactory.createAdLoader(context, new SigmobSource(type, item.getAppId(), item.getAppKey()), item, listener, params, sceneAdId);
        }
        return created;
    }

    private void notifyFailed(String msg) {
        lastError = msg;
        AdLogger.error(TAG, (request != null ? request.getAdId() : null) + " load failed: " + msg);
        // Posted even when already on the main thread, and dropped if the worker is destroyed
        // before it runs.
        mainHandler.post(() -> {
            if (adListener != null && !destroyed) {
                adListener.onAdFailed(msg);
            }
        });
    }

    // ------------------------------------------------------------------ show

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        // Without a winner the listener gets a show failure with code 701; an IAdListener2
        // receives the ErrorInfo, a plain IAdListener only the no-argument call.
        if (loader == null) {
            AdLogger.error(TAG, request.getAdId() + " show without a loaded ad");
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(CODE_NO_AD_TO_SHOW, "no ad loaded"));
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        loader.show(activity);
    }

    /**
     * 展示；没有可展示的广告（未加载成功或已展示过）时回调 onAdShowFailed(ErrorInfo(701))，由调用方走兜底。
     */
    public void showWithFallback(Activity activity, int fallbackIndex) {
        // An already shown ad counts as missing too; example: a call after a successful show with
        // index 2 reports 701 with "no ad to show, fallback 2".
        if (loader == null || loader.isShow()) {
            ErrorInfo errorInfo = new ErrorInfo(CODE_NO_AD_TO_SHOW, "no ad to show, fallback " + fallbackIndex);
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        show(activity);
    }

    // ------------------------------------------------------------------ accessors

    public void setAdListener(IAdListener listener) {
        this.adListener = listener;
    }

    public AdLoader getLoader() {
        return loader;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public SceneAdRequest getRequest() {
        return request;
    }

    /**
     * True only between a successful load and the winner being shown.
     */
    public boolean isReady() {
        return loader != null && !loader.isShow();
    }

    /** 已加载广告的信息，没有时为 null */
    public AdInfo getLoadedAdInfo() {
        return loader != null ? loader.getAdInfo() : null;
    }

    /** 调试用：广告位与加载结果 */
    public String getAdInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("adId=").append(request != null ? request.getAdId() : null);
        if (positionConfig != null) {
            sb.append(", sources=").append(positionConfig.getAdConfig() != null ? positionConfig.getAdConfig().size() : 0);
        }
        // Reports one state, in this order: loaded, then last error, then loading or idle;
        // example: a failed load gives "adId=A1, sources=2, error=<message>".
        if (loader != null) {
            sb.append(", loaded=").append(loader).append(", info=").append(loader.getAdInfo());
        } else if (lastError != null) {
            sb.append(", error=").append(lastError);
        } else {
            sb.append(loading ? ", loading" : ", idle");
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ statistics

    /** 页面准备用这个广告位（统计） */
    public void trackMPrepare() {
        track("ad_prepare");
    }

    /** 页面取用这个广告位的广告（统计） */
    public void trackMGet() {
        track("ad_get");
    }

    private void track(String event) {
        JSONObject json = new JSONObject();
        // A JSONException leaves the fields put so far, and the event is still reported.
        try {
            json.put("adPosId", request != null ? request.getAdId() : null);
            json.put("ready", isReady());
            // Loader fields are added only when a winner exists, so an unloaded position reports
            // just adPosId and ready=false.
            if (loader != null) {
                json.put("sourceId", loader.getSource() != null ? loader.getSource().getSourceType() : null);
                json.put("placementId", loader.getPositionId());
                json.put("ecpm", loader.getEcpmByProperty());
            }
        } catch (JSONException ignored) {
        }
        StatisticsReporter.reportJson(event, json);
    }

    // ------------------------------------------------------------------ release

    /** 广告视图移除后：释放已展示的广告，worker 仍可再次 load() */
    public void destroy() {
        destroyed = true;
        loading = false;
        releaseLoader();
        // Removes queued onAdLoaded and onAdFailed posts and any LoaderListener runnables still
        // waiting on the handler.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void releaseLoader() {
        if (group != null) {
            // The group is cancelled before its loaders are destroyed; the winner is skipped in
            // the loop and destroyed once below.
            group.cancel();
            for (AdLoader l : group.getLoaders()) {
                if (l != loader) {
                    l.destroy();
                }
            }
            group = null;
        }
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline on the main thread, so events keep their order there; calls from other
        // threads are posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 一个加载器的回调：加载成功交给分层组裁决，展示等事件统计后转给 AdWorker 的监听。
     */
    private class LoaderListener implements IAdListener2 {

        /**
         * Filled in after construction for loaders built in startLoaders.
         */
        AdLoader loader;

        LoaderListener(AdLoader loader) {
            this.loader = loader;
        }

        private boolean isCurrent() {
            // Only the worker's current winner forwards events; a released or losing loader is
            // ignored.
            return !destroyed && loader != null && loader == AdWorker.this.loader;
        }

        @Override
        public void onAdLoaded() {
            runOnMain(() -> {
                if (destroyed || loader == null) {
                    return;
                }
                AdLoaderStratifyGroup g = loader.getParentAdLoaderStratifyGroup();
                // Results from a group that releaseLoader() has replaced are dropped, because the
                // reference no longer matches.
                if (g == null || g != group) {
                    AdLogger.debug(TAG, "ignore load result of " + loader);
                    return;
                }
                g.onLoaderLoaded(loader);
            });
        }

        @Override
        public void onAdFailed(String msg) {
            // Failures are only logged here; the worker's failure callback comes from the group's
            // onAllFailed.
            AdLogger.error(TAG, loader + " failed: " + msg);
        }

        @Override
        public void onAdClicked() {
            runOnMain(() -> {
                if (!isCurrent()) {
                    return;
                }
                LoaderStatistics.reportClick(loader.getStatisticsAdBean());
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            });
        }

        @Override
        public void onAdShowed() {
            runOnMain(() -> {
                if (!isCurrent()) {
                    return;
                }
                // A show is reported to LoaderStatistics and AdReporterHub before the listener
                // hears of it.
                LoaderStatistics.reportShow(loader.getStatisticsAdBean(), 1, "");
                AdReporterHub.getInstance().reportAll(loader);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            });
        }

        @Override
        public void onAdShowFailed() {
            runOnMain(() -> {
                if (!isCurrent()) {
                    return;
                }
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            });
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            runOnMain(() -> {
                if (!isCurrent()) {
                    return;
                }
                // The error is recorded in the loader's statistics before it is forwarded.
                LoaderStatistics.reportError(loader.getStatisticsAdBean(), errorInfo);
                if (adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(errorInfo);
                } else if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            });
        }

        @Override
        public void onAdClosed() {
            runOnMain(() -> {
                if (!isCurrent()) {
                    return;
                }
                LoaderStatistics.reportClose(loader.getStatisticsAdBean());
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            });
        }

        @Override
        public void onSkippedVideo() {
            runOnMain(() -> {
                if (isCurrent() && adListener != null) {
                    adListener.onSkippedVideo();
                }
            });
        }

        @Override
        public void onVideoFinish() {
            runOnMain(() -> {
                if (isCurrent() && adListener != null) {
                    adListener.onVideoFinish();
                }
            });
        }

        @Override
        public void onStimulateSuccess() {
            runOnMain(() -> {
                if (!isCurrent()) {
                    return;
                }
                LoaderStatistics.reportReward(loader.getStatisticsAdBean());
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            });
        }

        @Override
        public void onRewardFinish() {
            runOnMain(() -> {
                if (isCurrent() && adListener != null) {
                    adListener.onRewardFinish();
                }
            });
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            runOnMain(() -> {
                // Stimulate failure and extra reward have no IAdListener counterpart, so plain
                // listeners never receive them.
                if (isCurrent() && adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onStimulateFail(errorInfo);
                }
            });
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            runOnMain(() -> {
                if (isCurrent() && adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdExtraReward(extraRewardInfo);
                }
            });
        }
    }
}
