/*
 * Fetches a splash ad through the SDK's SplashAD without displaying it (fetchAdOnly), then
 * displays it into the banner container from params when doShow is called. One anonymous
 * SplashADListener translates SDK events into adListener calls and into the bid and stat hooks of
 * RewardVideoBidLoader. onADLoaded records the eCPM, price level and request id, then sets
 * adLoaded, and onNoAD uses that flag to tell a show failure from a load failure. Bid outcomes go
 * back to the SDK through sendWinNotification and sendLossNotification, and the ad info JSON is
 * read out of the SDK's internal fields by reflection. Calls must run load first and show second,
 * because splashAd stays null until loadAd has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 开屏广告
 */
public class GdtSplashAdWorker extends RewardVideoBidLoader {

    /**
     * Set the first time onADTick fires onVideoFinish, so the listener hears that event at most
     * once; nothing here sets it back to false.
     */
    private boolean videoFinished;
    /**
     * Null until loadAd creates it. handleBidPrice and notifyBiddingWin skip their SDK call while
     * it is still null.
     */
    private SplashAD splashAd;
    /**
     * True once onADLoaded has run; onNoAD reads it to report either a show failure or a load
     * failure.
     */
    private boolean adLoaded;

    public GdtSplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoadListener, AdWorkerParams adParam, String loadParam) {
        super(ctx, adSource, positionConfigItem, adWorkerLoadListener, adParam, loadParam);
    }
    /*- -############################### Override Methods ##############################*/

    /**
     * Returns the ad info JSON read out of the loaded splash ad.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to getAdInfoJson, so any exception from the reflection walk there propagates
        // to the caller as the declared Throwable.
        JSONObject ad = getAdInfoJson();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1692871376243l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    @Override
    protected void handleBidPrice(String bidPrice, int priceLevel) {

        // Passes priceLevel, a fixed 1 and bidPrice to the SDK's sendLossNotification. If the ad
        // was never created, the loss is dropped without a log line.
        long currentTimeMillis = System.currentTimeMillis();
        if (splashAd != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceLevel);
            splashAd.sendLossNotification(priceLevel, 1, bidPrice);
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1692871376243l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // One listener serves both phases: load events (onADLoaded, onNoAD before load) and
        // display events (present, tick, click, dismiss) after showAd.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1692871376243l) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // When the SDK passes no AdError, the code defaults to 500 and the message to an
                // empty string, so the log and stat calls below still get values.
                int errorCode = 500;
            String errorMsg = "";
            if (adError != null) {
                errorCode = adError.getErrorCode();
                errorMsg = adError.getErrorMsg();
            }

            LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            // Cleared in both branches below, whether the failure comes before or after a
            // successful fetch.
            loadSucceed = false;
            // After onADLoaded, a no-ad callback means the fetched ad could not be displayed, so
            // only show-failure reporting runs. Before it, this is a load failure: a tracking call
            // with an empty url, 0 and 3, a load-fail stat, and loadNext so the parent moves on to
            // the next source.
            if (adLoaded) {
                notifyShowFailed(errorCode, errorMsg);
                showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            } else {
                sendTrackingUrl("", 0, 3);
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadNext();
            }
            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1692871376243l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

            @Override
            public void onADPresent() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onAdShowed is fired here and not from onADExposure, which only logs.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1692871376243l) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1692871376243l) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long l) {

                long currentTimeMillis = System.currentTimeMillis();
                // Fires onVideoFinish on the first tick whose value is 900 or less. For example, a
                // tick of 1000 does nothing, a tick of 850 fires it, and a later tick of 200 is
                // blocked by videoFinished. A null adListener also blocks it without setting the
                // flag.
                if (l <= 900 && adListener != null && !videoFinished) {
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1692871376243l) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {

                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1692871376243l) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long l) {

                long currentTimeMillis = System.currentTimeMillis();
                // The price is applied before adLoaded flips and before the listener hears
                // onAdLoaded, so the bid values are already recorded when the listener reacts.
                // This reads the splashAd field, which is assigned before fetchAdOnly starts the
                // request.
                applyBidPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                applyRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1692871376243l) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // extraData is handed to the SDK only when it is non-empty; otherwise the shorter
        // constructor is used. Both pass 5 * 1000 = 5000 ms as the wait.
        if (TextUtils.isEmpty(extraData)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5 * 1000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5 * 1000, extraData);
        }
        // Fetches without displaying; the display happens later in showAd, through doShow.
        splashAd.fetchAdOnly();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1692871376243l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1692871376243l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, declaring to the parent that this worker supports cache; the fetched ad
        // stays unshown until doShow.
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (splashAd != null) {
            // biddingPrice is the parent's field. No notification is sent if loadAd has not
            // created the ad yet.
            splashAd.sendWinNotification(biddingPrice);
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1692871376243l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1692871376243l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true; the eCPM it refers to is the one onADLoaded passes to applyBidPrice.
        return true;
    }
    /*- -############################### Protected Methods ##############################*/

    @Override
    protected void doShow(Activity context) {
        long currentTimeMillis = System.currentTimeMillis();
        // All display checks and the failure reporting live in showAd.
        showAd(context);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1692871376243l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad info JSON out of the SDK's internal fields by reflection.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Follows a chain of five internal fields, each read from the class that declares it. The
        // first comes from the grandparent of SplashAD's runtime class and the last from the
        // superclass of the fourth object's class. A null link throws NullPointerException at the
        // next getClass() call, and a final value that is not a JSONObject throws
        // ClassCastException at the cast.
        Object splashAdView = ReflectUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashAdViewImpl = ReflectUtil.getFieldValue(splashAdView, splashAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashAdViewHolder = ReflectUtil.getFieldValue(splashAdViewImpl, splashAdViewImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashAdViewBase = ReflectUtil.getFieldValue(splashAdViewHolder, splashAdViewHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashAdBaseView = ReflectUtil.getFieldValue(splashAdViewBase, splashAdViewBase.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adInfo = (JSONObject) splashAdBaseView;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1692871376243l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }


    /*- -############################### Inner Methods ##############################*/


    private void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean canShow = false;
        // The && chain requires params and its banner container to be non-null, then the container
        // to be attached to a window, then a non-null activity that is not finishing. It stops at
        // the first false value, so no later check reads a null.
        canShow = params != null && params.getBannerContainer() != null;
        canShow = canShow && params.getBannerContainer().isAttachedToWindow();
        canShow = canShow && activity != null && !activity.isFinishing();
        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);

        if (canShow) {
            // The ad is drawn into the banner container, not the activity; the activity only gates
            // whether showing is allowed.
            splashAd.showAd(params.getBannerContainer());
        } else {
            LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A failed check is reported with code -500 and a show-fail stat; adListener does not
            // get onAdShowed in this case.
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1692871376243l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
