/*
 * Loads and shows a Sigmob splash ad for one ad position as a SigmobAdLoader. loadAd builds a
 * request from the inherited position id, user id and waiting time, then creates the WindSplashAD
 * with a listener that logs events and forwards them to adListener when one is set. doShow later
 * puts the loaded ad into the banner container from params, and destroy releases it; loadAd must
 * run first, since doShow does nothing while splashAd is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SigmobSplashAdWorker extends SigmobAdLoader {
    private WindSplashAD splashAd;

    public SigmobSplashAdWorker(Context ctx, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, tag);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAd() {
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        // Auto-hide stays on. The cast below drops the fraction, so a bestWaiting of 3500 gives a
        // fetch delay of 3, and any value under 1000 gives 0.
        splashAdRequest.setDisableAutoHideAd(false);
        // bestWaiting is in milliseconds, the SDK expects seconds
        splashAdRequest.setFetchDelay((int) (bestWaiting / 1000));
        // Every listener callback runs against the adListener field as it is at event time, so a
        // null listener just skips forwarding but still logs.
        splashAd = new WindSplashAD(splashAdRequest,new WindSplashADListener(){
            @Override
            public void onSplashAdShow(String p0) {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

            }

            @Override
            public void onSplashAdLoadSuccess(String p0) {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String p1) {
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError!=null){
                    // With an error object the message is its code, a decoded separator and its
                    // toString; without one it keeps the decoded default.
                    errorMessage = windAdError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorMessage += windAdError.toString();
                }
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // loadNext() is called before loadFailStat, so the failure is passed on first and
                // recorded second.
                loadNext();
                loadFailStat(errorMessage);
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String p1) {

            }

            @Override
            public void onSplashAdClick(String p0) {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashAdClose(String p0) {
                AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // A close reports onRewardFinish before onAdClosed, in that order, on every
                    // close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSplashAdSkip(String p0) {

            }
        });
        // The bid response is used only in bidding mode and only when non-empty; otherwise the ad
        // loads through the plain call.
        if (isBiddingMode() && !TextUtils.isEmpty(bidResponse)) {
            splashAd.loadAd(bidResponse);
        } else {
            splashAd.loadAd();
        }

    }

    @Override
    protected void doShow(Activity activity) {
        // A show request before the ad is ready is dropped silently, with no callback to the
        // listener.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(params.getBannerContainer());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        // Clearing the field makes a later doShow or a second destroy do nothing to the released
        // ad.
        splashAd = null;
    }
}
