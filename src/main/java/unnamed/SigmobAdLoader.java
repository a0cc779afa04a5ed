/*
 * Loads an ad either through a server-side bid or through the non-bidding path, as isBiddingMode
 * decides, and reports the auction outcome through win and loss notice URLs. In bidding mode,
 * loadAfterInit sends the app id, positionId and an SDK token to AdRequestClient. The callback
 * moves the reply onto the main thread and then either reports the first bid's price through
 * onBidSuccess or moves on to the next loader and sends a loss notice. sendWinNotice and
 * sendLossNotice fill placeholder tokens in the stored notice URLs with an encrypted price and,
 * for losses, a status flag and a winner code, then fire requests whose results are only logged.
 * Each method times itself and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Abstract, so it is used only through concrete subclasses. It relies on state inherited from
 * AdLoader: isTimeOut, winNoticeUrl, lossNoticeUrl, winnerLoader, winnerPrice and positionId.
 */
public abstract class SigmobAdLoader extends AdLoader {

    /**
     * Tokens that String.replace swaps inside the notice URLs. appKeyPlaceholder takes the
     * encrypted price in both the win and the loss URL, statusPlaceholder takes lossFlag, and
     * sourceCodePlaceholder takes lossCode; sourceCodePlaceholder is also written into a loss log
     * line.
     */
    private static final String appKeyPlaceholder = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusPlaceholder = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourceCodePlaceholder = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    public SigmobAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, adConfig, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * 获取SDKToken
     */
    private String fetchSdkToken() {
        long startTime = System.currentTimeMillis();
        // The token is fetched synchronously on the calling thread, and its cost falls inside the
        // timing of this method.
        String sdkToken = WindAds.sharedAds().getSDKToken();
        long elapsed = System.currentTimeMillis() - startTime;
        // The same timing pattern appears in every method: the elapsed time is printed only when
        // it is above this fixed threshold, so the return value and control flow do not depend on
        // it.
        if (elapsed > 1692871375372L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return sdkToken;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // In bidding mode the result arrives later through the NetCallback below. Otherwise
        // loadWithoutBidding handles the whole load.
        if (this.isBiddingMode()) {
            AdRequestClient client = AdRequestClient.getInstance();
            // Casts the source to SigmobSource, so bidding mode needs a loader built with that
            // source type; any other type throws ClassCastException here.
            String appId = ((SigmobSource) this.getSource()).getAppId();
            String sdkToken = this.fetchSdkToken();
            NetCallback callback = new NetCallback() {
                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();
                    // The result is cast to BidResponse2, so the client must deliver that type to
                    // onSuccess.
                    this.handleBidResult(((BidResponse2) result));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375372L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleBidResult(BidResponse2 data) {
                    long startTime = System.currentTimeMillis();
                    // Only the posting happens here. processBidResult runs later on the main
                    // thread, so the elapsed time below covers the post and not the handling.
                    MainThreadHandler.postToMainThread(() -> processBidResult(data));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375371L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void processBidResult(BidResponse2 bidResponse) {
                    long startTime = System.currentTimeMillis();
                    // If the loader has already timed out, a late reply is dropped. Neither
                    // onBidSuccess nor the failure path runs, and no loss notice is sent.
                    if (SigmobAdLoader.this.isTimeOut) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871375372L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    }

                    String id = bidResponse.id;
                    List<BidResponse2.SeatBid> seatBids = bidResponse.seatBids;
                    // Only the first seat bid and its first bid are read. For example, with
                    // seatBids [A, B] and A.bids [x, y], only x.price is used and B is ignored.
                    if (seatBids != null && !seatBids.isEmpty()) {
                        List<BidResponse2.SeatBid.Bid> bids = seatBids.get(0).bids;
                        if (bids != null && !bids.isEmpty()) {
                            BidResponse2.SeatBid.Bid bid = bids.get(0);
                            String price = bid.price;
                            if (!TextUtils.isEmpty(price)) {
                                try {
                                    // For a price of "1.5", ecpm is 1.5 and is passed on with the
                                    // bid's notice and loss URLs. A price such as "abc" throws
                                    // NumberFormatException. Any exception thrown by onBidSuccess
                                    // is caught here as well, and in both cases the code falls
                                    // through to the failure path.
                                    Double ecpm = Double.parseDouble(price);
                                    SigmobAdLoader.this.onBidSuccess(id, ecpm, bid.noticeUrl, bid.lossUrl);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1692871375372L) {
                                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                    return;
                                }
                                catch(Exception e) {
                                    // 解析失败时按失败处理
                                }
                            }
                        }
                    }

                    // Reached when seatBids or bids is null or empty, when the price is empty, or
                    // when the try block threw. noBidReason goes in the advId slot.
                    this.handleFailure(bidResponse.noBidReason, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed <= 1692871375372L) {
                        return;
                    }

                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Defers to the main thread just as handleBidResult does, so both success and
                // failure are handled on the same thread.
                private void handleFailure(String advId, String message) {
                    long startTime = System.currentTimeMillis();
                    MainThreadHandler.postToMainThread(() -> processFailure(advId, message));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed <= 1692871375372L) {
                        return;
                    }

                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void processFailure(String advId, String message) {
                    long startTime = System.currentTimeMillis();
                    // Repeats the timeout check because the loader may have timed out between the
                    // post and the run.
                    if (SigmobAdLoader.this.isTimeOut) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871375372L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    }

                    // Order: the next loader starts first, then the failure is recorded as advId,
                    // a separator and the message, then the loss notice goes out. sendLossNotice
                    // does nothing unless lossNoticeUrl is set and bidding mode is on.
                    SigmobAdLoader.this.loadNext();
                    SigmobAdLoader.this.loadFailStat(advId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    SigmobAdLoader.this.sendLossNotice();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed <= 1692871375372L) {
                        return;
                    }

                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onFail(String errorMessage) {
                    long startTime = System.currentTimeMillis();
                    // A transport failure has no noBidReason, so the string "504" fills the advId
                    // slot of the failure statistic.
                    this.handleFailure(String.valueOf(504), errorMessage);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375372L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // positionId is inherited from AdLoader. Any outcome comes back only through the
            // callback above.
            client.requestAd(appId, this.positionId, sdkToken, callback);
        }
        else {
            this.loadWithoutBidding();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed <= 1692871375372L) {
            return;
        }

        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // A win notice goes out only in bidding mode and only when a win URL was stored.
        if (this.winNoticeUrl != null && this.isBiddingMode()) {
            AdLogger.debug(this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Scales the eCPM by 100 before it is sent. For example, an eCPM of 2.5 gives 250.0,
            // and BigDecimal.valueOf turns that into "250.0".
            String ecpm = BigDecimal.valueOf(this.getEcpmByProperty() * 100.0).toString();
            AdLogger.debug(this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // The price is encrypted with the source's app key through CryptoUtils before it is
            // put into the URL.
            String encryptedEcpm = CryptoUtils.encrypt(((SigmobSource) this.getSource()).getSigmobAppKey(), ecpm);
            // String.replace swaps every occurrence. Because the field is overwritten, a later
            // call finds no placeholder and sends the URL that was already filled in.
            this.winNoticeUrl = this.winNoticeUrl.replace(SigmobAdLoader.appKeyPlaceholder, encryptedEcpm);
            AdLogger.debug(this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.winNoticeUrl);
            // Captured so that the anonymous Volley listeners can reach the private logging
            // handlers.
            SigmobAdLoader loader = this;
            NetRequest winRequest = NetRequest.requestBuilder(AdCoreManager.getContext()).url(this.winNoticeUrl).success(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    loader.handleBidResponse(response);
                }
            }).fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loader.handleBidError(error);
                }
            }).build();
            // The outcome of the request only reaches the log through handleBidResponse or
            // handleBidError, and it does not change the loader's state.
            winRequest.request();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed <= 1692871375372L) {
            return;
        }

        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Success listener for the win notice. It logs a fixed message and ignores the response body.
     */
    private void handleBidResponse(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed <= 1692871375372L) {
            return;
        }

        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Error listener for the win notice. It logs a fixed message and does not use the error's
     * details.
     */
    private void handleBidError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed <= 1692871375372L) {
            return;
        }

        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // Called from processFailure and elsewhere, but it only does anything in bidding mode when
        // a loss URL was stored.
        if (this.lossNoticeUrl != null && this.isBiddingMode()) {
            AdLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId,
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoaderStratifyGroup stratifyGroup = this.getParentAdLoaderStratifyGroup();
            int lossFlag;
            // && binds tighter than ||, so this reads (group != null && group.isTimeOut()) ||
            // this.isTimeOut. A timeout in either place gives 2000, and any other loss gives 2.
            if (stratifyGroup != null && stratifyGroup.isTimeOut() || this.isTimeOut) {
                lossFlag = 2000;
            }
            else {
                lossFlag = 2;
            }

            // 将胜出广告源类型映射为上报的失败码
            int lossCode = 10001;
            // lossCode stays 10001 when there is no winnerLoader or when its source type matches
            // none of the six strings compared below.
            if (this.winnerLoader != null) {
                String sourceType = this.winnerLoader.getSource().getSourceType();
                int sourceIndex = -1;
                if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 0;
                }
                else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 1;
                }
                else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 2;
                }
                else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 3;
                }
                else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 4;
                }
                else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 5;
                }

                // Maps each matched index to a reported code: indexes 0 to 5 give 2, 3, 5, 4, 6
                // and 1. For example, a winner that matches the third comparison gets index 2 and
                // lossCode 5.
                switch (sourceIndex) {
                    case 0: {
                        lossCode = 2;
                        break;
                    }
                    case 1: {
                        lossCode = 3;
                        break;
                    }
                    case 2: {
                        lossCode = 5;
                        break;
                    }
                    case 3: {
                        lossCode = 4;
                        break;
                    }
                    case 4: {
                        lossCode = 6;
                        break;
                    }
                    case 5: {
                        lossCode = 1;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            AdLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + lossFlag + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + SigmobAdLoader.sourceCodePlaceholder + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + lossCode);
            // winnerPrice is an int and is sent as it is, without the ×100 scaling that
            // sendWinNotice applies.
            int price = this.winnerPrice;
            AdLogger.debug(this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + price);
            // Encrypted with the same app key as the win notice, so both URLs carry prices in the
            // same encrypted form.
            String encryptedPrice = CryptoUtils.encrypt(((SigmobSource) this.getSource()).getSigmobAppKey(), String.valueOf(price));
            // Fills the three tokens in turn. With lossFlag 2 and lossCode 5, the status token
            // becomes "2" and the source-code token becomes "5". As in sendWinNotice, the filled
            // URL replaces the stored one.
            this.lossNoticeUrl = this.lossNoticeUrl.replace(SigmobAdLoader.appKeyPlaceholder, encryptedPrice).replace(SigmobAdLoader.statusPlaceholder, String.valueOf(lossFlag)).replace(SigmobAdLoader.sourceCodePlaceholder, String.valueOf(lossCode));
            AdLogger.debug(this.AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossNoticeUrl);
            SigmobAdLoader loader = this;
            NetRequest lossRequest = NetRequest.requestBuilder(AdCoreManager.getContext()).url(this.lossNoticeUrl).success(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    loader.handleResponse(response);
                }
            }).fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loader.handleError(error);
                }
            }).build();
            // As with the win notice, only a log line records the result.
            lossRequest.request();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed <= 1692871375372L) {
            return;
        }

        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Success listener for the loss notice. It logs under a tag derived from AD_LOG_TAG and
     * ignores the response body.
     */
    private void handleResponse(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(this.AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed <= 1692871375372L) {
            return;
        }

        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Error listener for the loss notice. It logs a fixed message and does not use the
     * VolleyError.
     */
    private void handleError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(this.AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed <= 1692871375372L) {
            return;
        }

        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean biddingMode = this.isBiddingMode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375372L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return biddingMode;
    }
}
