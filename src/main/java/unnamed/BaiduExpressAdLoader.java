/*
 * Fetches one Baidu express feed ad for a position through BaiduNativeManager, keeps the first
 * response returned and renders it. Render success reports "loaded" to the listener. An empty
 * result, load failure, no-fill or render failure records a failure stat and passes control to the
 * next loader through loadNext. With bidding enabled, the response's eCPM level becomes the ad
 * source price; exposure reports a win to the SDK and biddingECPMLoss reports a loss with the
 * winner's details. The expressResponse field is shared by the load callbacks, bidding hooks,
 * createAdObject and doShow, so showing works only after a load has stored a response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdLoader extends BaseBiddingLoader {

    /**
     * Style type that doShow compares with getStyleType to pick a three-quarter-screen-width
     * layout; every other style fills the parent's width.
     */
    private static final int STYLE_TYPE_FEED = 41;
    /**
     * Created once in the constructor and reused for every load this instance makes.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, then holds the first response; the
     * null checks in the callbacks, the bidding hooks and doShow guard against use before that.
     */
    private com.baidu.mobads.sdk.api.ExpressResponse expressResponse;

    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375123l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * The manager is created after the superclass constructor has run, so it receives whatever
     * positionId the base class holds by then.
     */
    public BaiduExpressAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, requestParams, sceneAdId);
        nativeManager = new BaiduNativeManager(ctx, this.positionId);
    }

    /**
     * Builds the request from the base builder, sets the app SID and starts an asynchronous
     * express load; this method returns at once and every outcome arrives through the listener
     * callbacks below.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        com.baidu.mobads.sdk.api.RequestParameters requestParameters = buildRequestParameters().build();
        // The SID is read from AdCoreManager on each load, so a value changed there applies to the
        // next request.
        nativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<com.baidu.mobads.sdk.api.ExpressResponse> list) {
                long elapsed;
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: it records the stat, moves to the next
                // loader and returns without touching expressResponse.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871375123l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further items in the list are ignored.
                expressResponse = list.get(0);
                //将baidu sdk的eCPM赋值给AdSource的eCPM，并通过AdSource进行传递
                if (isBiddingEnabled()) {
                    // parseEcpm turns the SDK's eCPM level into a double, which
                    // setCurADSourceEcpmPrice stores as this source's bid price.
                    double eCPMLevel = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPMLevel);
                }
                // The listener is attached before render() is called below, so the render result
                // callbacks reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long elapsed;
                        long startTime = System.currentTimeMillis();
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Each callback checks adListener for null, so the loader also works
                        // without a listener.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871375123l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long elapsed;
                        long startTime = System.currentTimeMillis();
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The win is reported at exposure, not at load, and passes the response's
                        // own eCPM level back to the SDK.
                        if (expressResponse != null) {
                            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                            // 向百度参加竟胜方告知凭证信息
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871375123l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        long elapsed;
                        long startTime = System.currentTimeMillis();
                        // Code and reason are joined into one message that feeds both the log and
                        // loadFailStat.
                        String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure after a successful fetch is handled like a load
                        // failure, so the waterfall continues with the next loader.
                        loadFailStat(msg);
                        loadNext();
                        elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871375123l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long elapsed;
                        long startTime = System.currentTimeMillis();
                        // onAdLoaded fires only here, so for this loader "loaded" means rendered,
                        // not just fetched.
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871375123l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long elapsed;
                        long startTime = System.currentTimeMillis();
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871375123l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Triggers exactly one of onAdRenderSuccess or onAdRenderFail, which finishes the
                // load outcome.
                expressResponse.render();
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375123l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String reason) {
                long elapsed;
                long startTime = System.currentTimeMillis();
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375123l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String reason) {
                long elapsed;
                long startTime = System.currentTimeMillis();
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375123l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long elapsed;
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375123l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long elapsed;
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375123l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Landing-page close is only logged; it reaches no listener.
            @Override
            public void onLpClosed() {
                long elapsed;
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871375123l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375123l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long elapsed;
        long startTime = System.currentTimeMillis();
        // Reads the SDK's underlying ad object from the response by reflection
        Object adObject = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375123l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375123l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void biddingECPMLoss(AdLoader highBidder) {
        long elapsed;
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(highBidder);
        if (expressResponse != null) {
            String ecpm = getEcpmLevel();
            HashMap winInfo = buildSourceMap(highBidder);
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + winInfo.toString());
            expressResponse.biddingFail(ecpm, winInfo);
        }
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375123l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long elapsed;
        long startTime = System.currentTimeMillis();
        // isAdAvailable is checked as well as null, so a loaded response the SDK no longer reports
        // as available is not shown.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871375123l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        View expressView = expressResponse.getExpressAdView();
        if (params.getBannerContainer() == null || expressView == null) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871375123l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ViewGroup.LayoutParams lp;
        // Feed style example: a 1080 px wide screen gives 1080 * 3 / 4 = 810 px wide with
        // wrap-content height. The multiplication runs before the integer division, so 1081 gives
        // 3243 / 4 = 810.
        if (expressResponse.getStyleType() == STYLE_TYPE_FEED) {
            int feedViewWidth = ScreenUtils.getScreenWidth() * 3 / 4;
            lp = new ViewGroup.LayoutParams(feedViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The showing activity is bound to the response before its view is attached to the
        // container.
        expressResponse.bindInteractionActivity(act);
        // The express view must have no parent yet, since Android's addView throws
        // IllegalStateException otherwise, so a second doShow with the same response would fail
        // here.
        params.getBannerContainer().addView(expressView, lp);
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871375123l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
