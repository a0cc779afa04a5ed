/*
 * Builds ad requests for the TTAdSdk ad SDK and runs the server-to-server bidding flow around
 * them, as a base that concrete ad loaders extend. In bidding mode, loadAfterInit asks
 * BiddingClient for a bid. The response is handled on the main thread: a good bid passes its
 * markup, price and win/loss notice URLs to handleBiddingResult, and anything else goes through
 * postLoadFail to handleLoadFail, which moves on to the next loader and reports a loss. The field
 * adMarkup is shared state: handleResponse writes it, then prepareLoad edits it and createAdSlot
 * attaches it to the slot. reportWin, reportLoss and biddingS2sHadLoadGetNoAD each read a JSON
 * array of notice URLs and send one request per URL, and the callbacks only log the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply getBiddingId and may override the hooks configureSlotBuilder and getAdTarget.
 * Everything else here is shared behaviour for each loader.
 */
public abstract class BaseAdLoader extends AdLoader {

    /**
     * Read only in createAdSlot, where true makes the builder call supportRenderControl; nothing
     * in this class sets it.
     */
    protected boolean renderControlEnabled;
    /**
     * Bid markup from the last bidding response, assigned in handleResponse. prepareLoad may
     * substitute the price into it, and createAdSlot sends it with withBid only when it is
     * non-empty, so non-bidding loads leave it null and skip that step.
     */
    protected String adMarkup;

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    /**
     * Builds a one-ad slot with screen-sized image dimensions in pixels and express dimensions in
     * dp. For example, a 1080x2340 px screen at density 3 gives about 360x780 dp. The steps run in
     * a set order: base settings, then the configureSlotBuilder hook, then render control and bid
     * markup, and last the splash override, so the splash size replaces the screen size set
     * earlier.
     */
    protected AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();

        AdSlot.Builder builder = (new AdSlot.Builder())
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) width), (float) SizeUtils.px2dp((float) height))
                .setUserID(this.makeRewardCallbackUserid()).setMediaExtra(this.makeRewardCallbackExtraData())  // 头条激励广告服务端验证参数
                .setOrientation(1);
        // Hook for subclasses. The default version here adds the prime rit and load sequence when
        // LoaderConfig enables them.
        this.configureSlotBuilder(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // TextUtils.isEmpty covers both null and "", so only a real markup string from a bidding
        // response is attached.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Splash ads use the measured size of the banner container instead of the screen. If
        // params or the container is null, the screen size already set on the builder stays in
        // place.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            //如果是开屏广告，则去布局文件配置的宽高
            if (params != null) {
                ViewGroup container = params.getBannerContainer();
                if (container != null) {
                    int viewWidth = container.getWidth();
                    int viewHeight = container.getHeight();
                    // A container that has not been laid out yet reports 0 for width or height, so
                    // both must be positive before its size is used.
                    if (viewWidth > 0 && viewHeight > 0) {
                        builder.setImageAcceptedSize(viewWidth, viewHeight);
                        builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) viewWidth), (float) SizeUtils.px2dp((float) viewHeight));
                    } else {
                        // Sets the same screen-based sizes as the initial builder chain, so an
                        // unmeasured container ends up with the same slot as a non-splash ad.
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) width), (float) SizeUtils.px2dp((float) height));
                    }
                }
            }
        }

        AdSlot adSlot = builder.build();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Both branches log the position id. Only the enabled branch also sends the inherited
     * targetCSJPrimeId and randomCsjSeqId to the builder through setPrimeRit and setAdloadSeq.
     */
    protected void configureSlotBuilder(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        if (LoaderConfig.getInstance().isPrimeRitEnabled()) {
            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the SDK's ad manager for a new TTAdNative bound to this loader's context on each call,
     * and caches nothing.
     */
    protected TTAdNative createTtAdNative() {
        long startTime = System.currentTimeMillis();
        TTAdNative ret = TTAdSdk.getAdManager().createAdNative(context);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Always null in this class. setAdvertisersEvent calls it only when it fails, to record the
     * class name of the ad object, so nothing is recorded unless a subclass overrides this.
     */
    protected Object getAdTarget(){
        long startTime = System.currentTimeMillis();
        Object ret = null;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Every loader built on this class reports that it can calculate eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean ret = true;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Converts priceFen by dividing by 1000 and then by 100, so 250000 becomes 2.5. When
     * LoaderConfig.priceSwitch() is false, a decoded placeholder inside adMarkup is replaced with
     * that value. The base prepareLoad then runs with the edited markup, which means adMarkup must
     * already hold the bidding response by the time this is called.
     */
    @Override
    protected void prepareLoad() {
        long startTime = System.currentTimeMillis();
        double ecpmFromOnlineServer = priceFen / 1000.0 / 100.0;
        if (!LoaderConfig.getInstance().priceSwitch()) {
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpmFromOnlineServer));
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmFromOnlineServer
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.prepareLoad();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sends win notices only when winNoticeUrls is set and the loader is in bidding mode. The
     * field holds a JSON array of strings, the same form handleResponse produces with
     * JSON.toJSONString, and each URL gets its own request with no waiting between them.
     */
    @Override
    protected void reportWin() {
        long startTime = System.currentTimeMillis();
        if (winNoticeUrls != null && isBiddingMode()) {
            List<String> urls = JSON.parseArray(winNoticeUrls, String.class);
            if (urls != null) {
                for (String url : urls) {
                    NetRequest.requestBuilder(AdCoreManager.getContext())
                            .url(url)
                            .success((Response.Listener<String>) this::onWinReportSuccess)
                            .fail((Response.ErrorListener) this::onWinReportError)
                            .build().request();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the outcome only: no state changes and no retry.
     */
    private void onWinReportSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the failure only; a failed win notice is not sent again.
     */
    private void onWinReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends loss notices only in bidding mode and only when lossNoticeUrls is set. It also runs
     * from handleLoadFail, so a failed bid reports a loss as well.
     */
    @Override
    protected void reportLoss() {
        long startTime = System.currentTimeMillis();
        if (lossNoticeUrls != null && isBiddingMode()) {
            // adxId stays empty when adInfo is null or its source type matches none of the decoded
            // names below, and the empty value is still substituted into the URLs.
            String adxId = "";
            if (adInfo != null) {
                // The source type of the ad in adInfo is compared against six decoded names. The
                // first match picks the decoded id that goes into the loss URLs.
                String adSource = adInfo.getSource().getSourceType();
                if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adxId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adxId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adxId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adxId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adxId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adxId = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
            if (urls != null) {
                for (String url : urls) {
                    // Each URL gets three chained replacements: a decoded placeholder with a
                    // decoded fixed value, a placeholder with bidPrice, and a placeholder with
                    // adxId. Every replacement acts on the output of the one before it.
                    String realUrl = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidPrice))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), adxId);
                    AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(bidPrice)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adxId);
                    // Each rewritten URL gets its own request. Results reach only the logging
                    // callbacks below.
                    NetRequest.requestBuilder(AdCoreManager.getContext())
                            .url(realUrl)
                            .success((Response.Listener<String>) this::onLossReportSuccess)
                            .fail((Response.ErrorListener) this::onLossReportError)
                            .build().request();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the outcome only.
     */
    private void onLossReportSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the failure only; the loss notice is not sent again.
     */
    private void onLossReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base handling first, then sends the loss URLs with a single decoded placeholder
     * replaced. Unlike reportLoss, this does not check isBiddingMode and fills in no price or id.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
        if (urls != null) {
            for (String url : urls) {
                String realUrl = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The full rewritten URL goes to the debug log before the request is sent.
                AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + realUrl);
                NetRequest.requestBuilder(AdCoreManager.getContext())
                        .url(realUrl)
                        .success((Response.Listener<String>) this::onNoAdReportSuccess)
                        .fail((Response.ErrorListener) this::onNoAdReportError)
                        .build().request();
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onNoAdReportSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onNoAdReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Outside bidding mode the ad loads right away with loadAd. In bidding mode a bid must be
     * fetched first, and the SDK load then continues through handleBiddingResult or stops through
     * postLoadFail.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        if (isBiddingMode()) {
            // With no bidding id there is nothing to request, so the load fails with code 504 and
            // returns before calling BiddingClient.
            if (TextUtils.isEmpty(getBiddingId())) {
                postLoadFail(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1692871376178L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The callback may arrive on any thread. postResponse moves the handling to the main
            // thread before any loader state, such as adMarkup, is read or written.
            BiddingClient.getInstance().requestBidding(getBiddingId(), sceneAdId, positionId, ip, new NetCallback() {
                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();
                    postResponse((CSJS2SBiddingBean.Resp) result);
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1692871376178L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void postResponse(CSJS2SBiddingBean.Resp result) {
                    long startTime = System.currentTimeMillis();
                    MainThreadHandler.postToMainThread(() -> handleResponse(result));
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1692871376178L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // A bid counts as a success only when the status code, as a string, equals a
                // decoded value and the response carries a non-empty adm. Every other case becomes
                // a load failure carrying that status code.
                private void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    String errCode = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(errCode)) {
                        errCode = String.valueOf(512);
                    }

                    // Assigned before the success check, so a failed response still overwrites the
                    // previous markup with whatever adm it carried.
                    adMarkup = resp.getAdm();
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode) && !TextUtils.isEmpty(adMarkup)) {
                        try {
                            // The price goes through String.valueOf and then Double.parseDouble. A
                            // parse error, or any exception thrown by handleBiddingResult, is
                            // caught below and turned into failure code 512.
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winUrls = resp.getWinNoticeUrlList();
                            ProtocolStringList lossUrls = resp.getLossNoticeUrlList();
                            // The win and loss URL lists are turned into JSON array text, the form
                            // that reportWin and reportLoss read back with JSON.parseArray.
                            handleBiddingResult(adMarkup, price, JSON.toJSONString(winUrls), JSON.toJSONString(lossUrls));
                        } catch (Exception e) {
                            errCode = String.valueOf(512);
                            // Uses the response description if there is one, otherwise a decoded
                            // default message.
                            postLoadFail(errCode, TextUtils.isEmpty(resp.getDesc()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : resp.getDesc());
                        }
                        long endTime = System.currentTimeMillis();
                        long costTime = endTime - startTime;
                        if (costTime > 1692871376178L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // Reached when the status code differs or the markup is empty. The failure
                    // keeps the response's own status code, not 512.
                    postLoadFail(errCode, TextUtils.isEmpty(resp.getDesc()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : resp.getDesc());
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1692871376178L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String error) {
                    long startTime = System.currentTimeMillis();
                    // A failed bidding request is reported with code 510. An empty error text is
                    // swapped for a decoded default message.
                    postLoadFail(String.valueOf(510), TextUtils.isEmpty(error) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error);
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1692871376178L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            loadAd();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must return the id sent to BiddingClient in bidding mode. An empty or null value makes
     * loadAfterInit fail at once with code 504.
     */
    protected abstract String getBiddingId();

    /**
     * Moves the failure handling onto the main thread, so handleLoadFail runs there whichever
     * thread reported the error.
     */
    private void postLoadFail(String errCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        MainThreadHandler.postToMainThread(() -> handleLoadFail(errCode, errMsg));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If isTimeOut is already set, the failure is dropped without moving on or recording anything.
     * Otherwise the steps run in this order: start the next loader, record a failure stat whose
     * text is the error code and message joined by a decoded separator, then send loss notices
     * through reportLoss.
     */
    private void handleLoadFail(String errCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        if (isTimeOut) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1692871376178L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadNext();
        loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
        reportLoss();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every loader built on this class reports client-to-server bidding support.
     */
    @Override
    protected boolean isSupportC2s() {
        long startTime = System.currentTimeMillis();
        boolean ret = true;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 记录placement_request_id和csj_request_id
     */
    protected void recordRequestIds(Map<String, Object> mediaExtraInfo) {
        // Reads two entries under decoded keys and logs both. Each one is stored on
        // mStatisticsAdBean only when it is a String, so a missing or non-string value leaves the
        // earlier value in place, and a null map does nothing.
        long startTime = System.currentTimeMillis();
        if (mediaExtraInfo != null) {
            Object placementRequestIdTmp = mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestIdTmp = mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestIdTmp);
            AdLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestIdTmp);
            if (placementRequestIdTmp instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestIdTmp);
            }
            if (csjRequestIdTmp instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestIdTmp);
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告信息
     */
    @Override
    protected void setAdvertisersEvent() {
        // Reads getAdvertisersInformation as a JSONObject. If it has a decoded key, that entry's
        // text is parsed as a JSON object and two more fields from the outer object are copied
        // into it. Any throwable, such as a failed cast or text that is not a JSON object, is
        // logged instead of thrown.
        long startTime = System.currentTimeMillis();
        JSONObject adExtraObj = null;
        try {
            JSONObject advertisersObj = (JSONObject) getAdvertisersInformation();
            if (advertisersObj != null && advertisersObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // optString falls back to a decoded default when the value is absent, and new
                // JSONObject throws for text that is not a JSON object, which sends control to the
                // catch.
                String extraData = advertisersObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                adExtraObj = new JSONObject(extraData);
                adExtraObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adExtraObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            AdLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getAdTarget is called twice here. With the base version it returns null, so no class
            // name is recorded.
            if (getAdTarget() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdTarget().getClass().getName());
            }
        }finally {
            // Runs after success or failure alike. If parsing worked but a later put threw, the
            // object is already built, so its fields are still copied to mStatisticsAdBean.
            if (adExtraObj != null) {
                // Five decoded fields fill the app name, developer name, package name, description
                // and title. Each one is null when absent.
                mStatisticsAdBean.setAdAppName(adExtraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(adExtraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(adExtraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(adExtraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(adExtraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1692871376178L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
