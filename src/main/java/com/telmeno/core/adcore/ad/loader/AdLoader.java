/*
 * Base for one configured source entry loading one ad position, owned by an AdLoaderStratifyGroup.
 * The constructor copies the config item's fields, defaults the timeout to 10 s and seeds a
 * StatisticsAdBean with a fresh session id. That bean is then updated and reported through the
 * load, fail, show and reward steps. The default chain of load hooks ends in requestAd, which
 * fails, so a subclass must override one link. Every failure route ends in loadNext, and the
 * loadFinished flag lets only the first one reach the group. Price is kept as priceFen (config
 * ecpm × 100) and converted back to yuan unless a positive bid price has been set.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.loader.cache.RewardOrderCache;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.AdStyleView;
import com.telmeno.core.adcore.ad.view.style.BaseNativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

import unnamed.AdLogger;
import unnamed.BaseAdPresenter;

/**
 * 一个广告源上一个广告位的加载器：各广告平台的加载器继承它。
 * <p>
 * 加载：{@link #executeLoad()} → prepareLoad() → loadAfterInit()（bidding 平台在这里先竞价）→ loadAd()（平台请求）。
 * 成功时加载器回调 adListener.onAdLoaded()；失败时调用 loadNext()，由所在的分层组换下一个加载器，并 loadFailStat() 统计。
 * 展示：{@link #show(Activity)} → doShow(activity)，平台回调转给 adListener。
 */
public abstract class AdLoader {

    /** 默认的单个加载器超时（毫秒） */
    public static final long DEFAULT_BEST_WAITING = 10000L;
    /**
     * isBiddingMode compares property against this value.
     */
    protected static final int BIDDING_PROPERTY = 5;

    /**
     * Per-instance log tag built from the class name, source type and position id. For example,
     * subclass XLoader with source "S" and position "p1" gives XLoader_S_p1; a null position id
     * appears as "null".
     */
    protected final String AD_LOG_TAG;

    protected Context context;
    protected Application application;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected String positionId;
    protected String sceneAdId;
    protected int positionType;
    protected int property;
    protected int adStyle;
    protected StatisticsAdBean mStatisticsAdBean;
    protected BaseAdPresenter<?> nativeAdData;
    /**
     * onTimeOut sets this, and prepareLoad clears it at the start of each run.
     */
    protected boolean isTimeOut;
    protected String ip;
    protected long bestWaiting;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;

    // bidding
    protected Double bidPrice;
    /**
     * Set in biddingECPMLoss to the winner's yuan price × 100, rounded.
     */
    protected int winnerPrice;
    protected String bidToken;
    protected String bidResponse;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    /** CSJ 竞价返回的 win/loss 通知地址（JSON 数组） */
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    /** 竞价胜出的加载器 */
    protected AdLoader winnerLoader;
    /** 本次展示比较的对手（胜出方）信息 */
    protected AdLoader adInfo;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    /** 配置价格（分/千次） */
    protected double priceFen;

    /**
     * Actual price from setCurADSourceEcpmPrice, for example a bid price. It stays 0 until one is
     * set.
     */
    private double curEcpm;
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;
    private SceneAdRequest sceneAdRequest;
    /**
     * Posts debug toasts to the main thread; destroy() removes any toasts still queued.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once a run's outcome is settled (success, failure or timeout). It stops loadNext and
     * onTimeOut from acting a second time, and prepareLoad clears it.
     */
    private boolean loadFinished;
    private boolean showed;
    private boolean destroyed;
    private long loadStartTime;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        Context app = context != null ? context.getApplicationContext() : null;
        // The Application is taken from the given context when that context's application context
        // is an Application. Otherwise, including when context is null, AdCoreManager's
        // application is used.
        this.application = app instanceof Application ? (Application) app : AdCoreManager.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = listener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // Without a config item the position fields stay null or 0 and priceFen stays 0, so the
        // configured ecpm reported is 0.
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.positionType = positionConfigItem.getAdPositionType();
            this.property = positionConfigItem.getProperty();
            this.adStyle = positionConfigItem.getAdStyle();
            this.bestWaiting = positionConfigItem.getBestWaiting();
            // For example, a config ecpm of 12.5 gives priceFen 1250, and priceFen / 100.0 turns
            // it back into 12.5 wherever a yuan figure is needed.
            this.priceFen = positionConfigItem.getEcpm() * 100;
        }
        // This also covers a missing config item, where bestWaiting is still 0.
        if (bestWaiting <= 0) {
            bestWaiting = DEFAULT_BEST_WAITING;
        }
        this.AD_LOG_TAG = getClass().getSimpleName() + "_" + (source != null ? source.getSourceType() : "") + "_" + positionId;
        this.mStatisticsAdBean = new StatisticsAdBean();
        // A random session id for each loader. makeRewardCallbackExtraData also sends it as the
        // reward orderId.
        mStatisticsAdBean.setSessionId(UUID.randomUUID().toString());
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setPositionId(positionId);
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
        mStatisticsAdBean.setAdPositionType(positionType);
        mStatisticsAdBean.setAdType(positionConfigItem != null ? positionConfigItem.getAdType() : 0);
        mStatisticsAdBean.setAdStyle(adStyle);
        mStatisticsAdBean.setPriority(positionConfigItem != null ? positionConfigItem.getPriority() : 0);
        mStatisticsAdBean.setAdEcpm(priceFen / 100.0);
        // identityHashCode ignores any hashCode override, so it stays distinct for each loader
        // object.
        mStatisticsAdBean.setTargetAdWorkerHashCode(System.identityHashCode(this));
        mStatisticsAdBean.setStratifyBestWaiting(bestWaiting);
    }

    // ------------------------------------------------------------------ load chain

    /**
     * 开始加载（由所在的分层组调用）。
     */
    public void executeLoad() {
        // The start time is taken before the hooks run. Request take and impression take are both
        // measured from it.
        loadStartTime = System.currentTimeMillis();
        mStatisticsAdBean.setStartRequestTime(loadStartTime);
        AdLogger.debug(AD_LOG_TAG, "load " + positionId);
        // Any Throwable from the hooks, including errors, is turned into a failed-load report and
        // a hand-off to the next loader instead of escaping to the group.
        try {
            prepareLoad();
            loadAfterInit();
        } catch (Throwable e) {
            AdLogger.error(AD_LOG_TAG, "load error " + e);
            loadFailStat(e.toString());
            loadNext();
        }
    }

    /** 加载前的准备（子类可追加） */
    protected void prepareLoad() {
        // Clearing loadFinished here lets loadNext and onTimeOut act again for this run.
        isTimeOut = false;
        loadFinished = false;
    }

    /** SDK 准备好之后的加载；bidding 平台在这里先竞价，默认直接加载 */
    protected void loadAfterInit() {
        loadAd();
    }

    /** 平台请求广告；子类覆盖它或它的别名之一（load / startLoad / doLoad / requestAd） */
    protected void loadAd() {
        load();
    }

    protected void load() {
        startLoad();
    }

    protected void startLoad() {
        doLoad();
    }

    protected void doLoad() {
        requestAd();
    }

    protected void requestAd() {
        // Reaching this point means no subclass overrode any link of the chain. The load is
        // reported as failed, for example "no load implementation: XLoader", and the group moves
        // on.
        onLoadFailed();
    }

    /** 没有可用的加载实现 */
    protected void onLoadFailed() {
        loadFailStat("no load implementation: " + getClass().getSimpleName());
        loadNext();
    }

    /** 不竞价直接加载（GDT） */
    protected void loadWithoutBid() {
        loadAd();
    }

    /** 不竞价直接加载（Sigmob） */
    public void loadWithoutBidding() {
        loadAd();
    }

    /**
     * 本加载器失败：让所在的分层组加载下一个。
     */
    protected void loadNext() {
        // Only the first ending of a run reaches the group. A late platform error after a timeout,
        // or an error after success, stops here.
        if (loadFinished) {
            return;
        }
        loadFinished = true;
        AdLoaderStratifyGroup group = parentAdLoaderStratifyGroup;
        // A loader with no group set only marks itself finished.
        if (group != null) {
            group.onLoaderFailed(this);
        }
    }

    /** 加载成功（由 AdWorker 在 onAdLoaded 时调用） */
    public void onLoadSucceed() {
        // Marking the run finished means a later timer or platform error cannot move the group on
        // to another loader.
        loadFinished = true;
        long now = System.currentTimeMillis();
        mStatisticsAdBean.setFinishRequestTime(now);
        mStatisticsAdBean.setAdRequestTake(now - loadStartTime);
        // trueEcpm is overwritten with the price the loader will claim. For example, a non-bidding
        // loader configured at 8 reports 8.0.
        mStatisticsAdBean.setTrueEcpm(getEcpmByProperty());
        mStatisticsAdBean.setFillCount(1);
        setAdvertisersEvent();
        // Code 200 with an empty message is the success record.
        LoaderStatistics.reportRequest(mStatisticsAdBean, 200, "");
    }

    /** 超时：分层组换下一个加载器，本加载器之后的结果不再采用 */
    void onTimeOut() {
        // A loader that has already succeeded or failed ignores the timeout.
        if (loadFinished) {
            return;
        }
        isTimeOut = true;
        // Reported with code -1; with the default wait the message reads "timeout 10000ms".
        loadFailStat(-1, "timeout " + bestWaiting + "ms");
        loadNext();
    }

    public void loadFailStat(String msg) {
        loadFailStat(-1, msg);
    }

    /**
     * This only logs and reports. It neither sets loadFinished nor calls loadNext; the callers
     * that end a run (executeLoad, onLoadFailed, onTimeOut) do that themselves.
     */
    public void loadFailStat(int code, String msg) {
        long now = System.currentTimeMillis();
        AdLogger.error(AD_LOG_TAG, "load failed " + code + " " + msg);
        mStatisticsAdBean.setFinishRequestTime(now);
        mStatisticsAdBean.setAdRequestTake(now - loadStartTime);
        LoaderStatistics.reportRequest(mStatisticsAdBean, code, msg);
    }

    public void showFailStat(String msg) {
        AdLogger.error(AD_LOG_TAG, "show failed " + msg);
        // Show failures are reported with code 0, while load failures default to -1.
        LoaderStatistics.reportShow(mStatisticsAdBean, 0, msg);
    }

    protected void debugToast(String msg) {
        AdLogger.debug(AD_LOG_TAG, msg);
        // The message is always logged. The toast is posted to the main looper, so debugToast can
        // be called from any thread.
        if (AdCoreManager.isDebug() && context != null) {
            mainHandler.post(() -> Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    // ------------------------------------------------------------------ show

    /**
     * 展示已加载的广告。
     */
    public void show(Activity activity) {
        // showed is set before doShow runs, so isShow returns true even when showing then fails.
        showed = true;
        // The impression take counts from the load start, so it includes loading and any waiting
        // before the show.
        mStatisticsAdBean.setAdImpressionTake(System.currentTimeMillis() - loadStartTime);
        try {
            doShow(activity);
        } catch (Throwable e) {
            showFailStat(e.toString());
            // An IAdListener2 receives the error details, a plain IAdListener only the bare
            // callback. With no listener the failure is only reported to statistics.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, e.toString()));
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }

    protected abstract void doShow(Activity activity);

    public boolean isShow() {
        return showed;
    }

    public void destroy() {
        destroyed = true;
        // Pending debug toasts are removed so none appear after destroy; then the onDestroy hook
        // runs, which is empty here.
        mainHandler.removeCallbacksAndMessages(null);
        onDestroy();
    }

    protected void onDestroy() {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected boolean isVideo() {
        return false;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    /**
     * 作为缓存保存：之后由另一个 AdWorker 取出展示。
     */
    public AdLoader toCache() {
        // Preload type 1 marks the statistics as cached. The same instance is returned, so a later
        // setAdListener or setParams points it at its new AdWorker.
        mStatisticsAdBean.setPreloadType(1);
        return this;
    }

    // ------------------------------------------------------------------ native render

    /** 把原生广告渲染到 params 的广告容器里 */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        renderNative(container);
    }

    /** 以插屏的方式渲染原生广告：放进 activity 的内容区 */
    protected void renderNativeInteraction(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        // When params give no container, the ad falls back to the activity's content frame.
        if (container == null && activity != null) {
            container = activity.findViewById(android.R.id.content);
        }
        renderNative(container);
    }

    private void renderNative(ViewGroup container) {
        // A missing ad or container is treated like a doShow exception: it is reported and passed
        // to the listener as a show failure.
        if (nativeAdData == null || container == null) {
            String msg = nativeAdData == null ? "native ad data is null" : "no ad container";
            showFailStat(msg);
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, msg));
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        // The cast makes the call use the NativeAdRender overload of wrapperRender, not the
        // AdStyleView one, so a subclass can wrap the render before binding.
        NativeAdRender render = wrapperRender((NativeAdRender) new BaseNativeAdRender(container.getContext(), container));
        render.bindAd(nativeAdData);
    }

    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    protected AdStyleView wrapperRender(AdStyleView render) {
        return render;
    }

    // ------------------------------------------------------------------ reward verify

    protected String makeRewardCallbackUserid() {
        // Returns null when AdCoreManager has no user info.
        return AdCoreManager.getUserInfo() != null ? AdCoreManager.getUserInfo().getUserId() : null;
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    protected String makeRewardCallbackExtraData(boolean encode) {
        JSONObject json = new JSONObject();
        try {
            // Null values such as a missing source or user leave their keys out, because
            // JSONObject.put with null removes the mapping.
            json.put("adPosId", sceneAdId);
            json.put("sourceId", source != null ? source.getSourceType() : null);
            json.put("placementId", positionId);
            json.put("orderId", mStatisticsAdBean.getSessionId());
            json.put("userId", makeRewardCallbackUserid());
        } catch (Exception ignored) {
        }
        // The statistics bean is stored under the same session id that is sent as orderId.
        RewardOrderCache.getInstance().put(mStatisticsAdBean.getSessionId(), mStatisticsAdBean);
        String s = json.toString();
        // With encode set, the JSON is Base64 with no line breaks. getBytes uses the default
        // charset, which is UTF-8 on Android.
        return encode ? android.util.Base64.encodeToString(s.getBytes(), android.util.Base64.NO_WRAP) : s;
    }

    // ------------------------------------------------------------------ advertiser statistics

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void setAdvertisersEvent() {
    }

    /** 记录平台返回的请求 id（SDK 基类覆盖） */
    protected void recordRequestIds(Map<String, Object> mediaExtraInfo) {
        // By default this passes straight on; handleMediaExtraInfo and onNoAdReportSuccess both
        // route here.
        applyPlacementRequestId(mediaExtraInfo);
    }

    protected void applyPlacementRequestId(Map<String, Object> mediaExtraInfo) {
    }

    protected void handleMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        recordRequestIds(mediaExtraInfo);
    }

    protected void onNoAdReportSuccess(Map<String, Object> mediaExtraInfo) {
        recordRequestIds(mediaExtraInfo);
    }

    // ------------------------------------------------------------------ ecpm / bidding

    protected void setCurADSourceEcpmPrice(double ecpm) {
        // This also overwrites trueEcpm in statistics. getEcpmByProperty uses the stored price
        // only for bidding or ECPM-calculating loaders.
        this.curEcpm = ecpm;
        mStatisticsAdBean.setTrueEcpm(ecpm);
    }

    public double getEcpm() {
        return curEcpm;
    }

    /** bidding 或可计算 ecpm 的平台取实际价格，否则取配置价格（元/千次） */
    public double getEcpmByProperty() {
        // The actual price is used only when it is positive. For example, a bidding loader
        // configured at 8 (priceFen 800) returns 8.0 while curEcpm is 0, and 9.5 once a 9.5 bid is
        // set.
        if ((isBiddingMode() || isSupportCalculateECPM()) && curEcpm > 0) {
            return curEcpm;
        }
        return priceFen / 100.0;
    }

    public boolean isBiddingMode() {
        return property == BIDDING_PROPERTY;
    }

    protected boolean isBiddingModeS2s() {
        return isBiddingMode();
    }

    protected boolean isSupportC2s() {
        return false;
    }

    /** 本加载器竞价胜出 */
    protected void biddingECPMWin(AdLoader loser) {
        // After a win, winnerLoader is this loader and adInfo the losing rival; after a loss both
        // fields point at the winner.
        winnerLoader = this;
        adInfo = loser;
        // Win and loss notices go out only when isSupportC2s is true, while the reportWin and
        // reportLoss hooks run in every case.
        if (isSupportC2s()) {
            sendWinNotice();
        }
        reportWin();
    }

    /** 本加载器竞价失败 */
    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        adInfo = winner;
        if (winner != null) {
            // This is the winner's price × 100, rounded. For example, 3.456 yuan gives 345.6,
            // which rounds to 346.
            winnerPrice = (int) Math.round(winner.getEcpmByProperty() * 100);
        }
        if (isSupportC2s()) {
            sendLossNotice();
        }
        reportLoss();
    }

    /** S2S 竞价成功但加载没有拿到广告 */
    protected void biddingS2sHadLoadGetNoAD() {
        AdLogger.debug(AD_LOG_TAG, "bidding s2s loaded no ad");
    }

    protected void reportWin() {
    }

    protected void reportLoss() {
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    /** CSJ S2S 竞价结果：保存素材与价格、通知地址，然后加载 */
    protected void handleBiddingResult(String adm, Double price, String winUrlsJson, String lossUrlsJson) {
        // The bid data is saved before loadAd, so the platform request can read the token and
        // price.
        this.bidToken = adm;
        this.bidPrice = price;
        this.winNoticeUrls = winUrlsJson;
        this.lossNoticeUrls = lossUrlsJson;
        // A null price skips the ecpm update, but the load still goes ahead.
        onBiddingPrice(price);
        loadAd();
    }

    /** Sigmob S2S 竞价结果 */
    protected void onBidSuccess(String id, Double price, String winUrl, String lossUrl) {
        this.bidResponse = id;
        this.bidPrice = price;
        this.winNoticeUrl = winUrl;
        this.lossNoticeUrl = lossUrl;
        onBiddingPrice(price);
        loadAd();
    }

    protected void onBiddingPrice(Double price) {
        // A null price leaves curEcpm and the statistics bid price unchanged.
        if (price != null) {
            setCurADSourceEcpmPrice(price);
            mStatisticsAdBean.setBidPrice(price);
        }
    }

    // ------------------------------------------------------------------ accessors

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        this.parentAdLoaderStratifyGroup = group;
    }

    public long getBestWaiting() {
        return bestWaiting;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    /** 换一个接收回调的监听（缓存的加载器交给新的 AdWorker 时） */
    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
        // Native ad data that is already loaded holds a listener of its own, so that listener is
        // switched as well.
        if (nativeAdData != null) {
            nativeAdData.setListener(adListener);
        }
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
    }

    /** 已加载广告的信息 */
    public AdInfo getAdInfo() {
        // A new AdInfo is built on every call, so its ecpm reflects getEcpmByProperty at the
        // moment of the call.
        AdInfo info = new AdInfo();
        info.setSourceName(source != null ? source.getSourceType() : null);
        info.setAdSourceType(getAdSourceType());
        info.setEcpm(getEcpmByProperty());
        info.setPlacementId(positionId);
        return info;
    }

    @Override
    public String toString() {
        // For example, XLoader_S_p1{ecpm=8.0, bidding=false}.
        return AD_LOG_TAG + "{ecpm=" + getEcpmByProperty() + ", bidding=" + isBiddingMode() + "}";
    }
}
