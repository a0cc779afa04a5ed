/*
 * Adds bidding state to AdLoader: prices in cents, notice and tracking URLs, the winning loader
 * and S2S tokens. The group's win and loss calls record the rival's price before passing on to
 * AdLoader, and a loss also calls notifyBiddingLoss with the winner's source type. The two S2S
 * entry points store the bid result, announce the price and only then call loadAd.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 支持 C2S / S2S 竞价的加载器基类（快手、广点通的加载器基类继承它）：
 * 竞价价格、胜出/失败通知地址、上报地址与静音配置。
 */
public abstract class BaseAdLoader extends AdLoader {

    /** 竞价价格（分） */
    protected int biddingPrice;
    /** 胜出方价格（分），失败通知用 */
    protected int winPrice;
    /** 第二高价（分），胜出通知用 */
    protected int secondPrice;
    protected String c2sWinNoticeUrl;
    protected String c2sLossNoticeUrl;
    protected String trackingUrl;
    protected int trackingIndex;
    protected String bidRequestUrl;
    protected int adIndex;
    /** 竞价胜出的加载器 */
    protected AdLoader winningLoader;
    /** S2S 竞价 token（平台请求时带上） */
    protected String extraData;
    protected String mediaExtra;
    protected String gdtAppId;
    protected String appId;
    /** 0 平台默认，1 静音，2 有声 */
    protected int mutedConfig;
    protected boolean loadSucceed;

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
        // appId and gdtAppId both take the source's app id, and with a null source both stay null.
        if (source != null) {
            appId = source.getAppId();
            gdtAppId = source.getAppId();
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        if (loser != null) {
            // Cents are the eCPM times 100, rounded, so a runner-up at 8.5 gives 850. With no
            // runner-up, secondPrice keeps its earlier value.
            secondPrice = (int) Math.round(loser.getEcpmByProperty() * 100);
        }
        winningLoader = this;
        super.biddingECPMWin(loser);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        winningLoader = winner;
        if (winner != null) {
            winPrice = (int) Math.round(winner.getEcpmByProperty() * 100);
        }
        super.biddingECPMLoss(winner);
        // Passes the winner's source type, or an empty string when the winner or its source is
        // null; in that case winPrice is whatever it held before.
        notifyBiddingLoss(winner != null && winner.getSource() != null ? winner.getSource().getSourceType() : "", winPrice);
    }

    /** 竞价失败通知（平台基类覆盖） */
    protected void notifyBiddingLoss(String winnerSource, int price) {
    }

    /** 发送竞价请求上报 */
    protected void sendBidRequest() {
    }

    /** 上报广告源事件 */
    protected void reportSourceEvent() {
    }

    /** 快手 S2S 竞价结果：保存竞价响应与价格、通知地址，然后加载 */
    protected void publishBidding(String bidResponse, double ecpm, String winNoticeUrl, String lossNoticeUrl) {
        this.bidResponse = bidResponse;
        this.bidPrice = ecpm;
        this.c2sWinNoticeUrl = winNoticeUrl;
        this.c2sLossNoticeUrl = lossNoticeUrl;
        // Both prices are stored before onBiddingPrice and loadAd run.
        this.biddingPrice = (int) Math.round(ecpm * 100);
        onBiddingPrice(ecpm);
        loadAd();
    }

    /** 广点通 S2S 竞价结果：token 作为请求的 extraData 传给平台，然后加载 */
    protected void reportBidPrice(String token, Double price, String nurl, String lurl) {
        this.bidToken = token;
        this.extraData = token;
        this.mediaExtra = token;
        this.bidPrice = price;
        this.winNoticeUrl = nurl;
        this.lossNoticeUrl = lurl;
        // A null price leaves biddingPrice unchanged, but onBiddingPrice still receives the null.
        if (price != null) {
            this.biddingPrice = (int) Math.round(price * 100);
        }
        onBiddingPrice(price);
        loadAd();
    }
}
