/*
 * Loads a single native ad from the Tencent GDT SDK and connects it to the parent loader's
 * bidding, display and lifecycle hooks. loadAd builds a NativeUnifiedAD with a listener. On
 * success, the listener stores the first returned item in nativeAd, records its price and request
 * id, wraps it in a GdtNativeAdWrapper held in nativeAdData, sets loadSucceed and tells
 * adListener. On no fill, it moves on through loadNext. Win and loss notices, app-info filling,
 * resume, destroy and the reflective JSON lookup all read the shared nativeAd field, so each needs
 * a load to have succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AppInfoRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends RewardVideoBidLoader {

    /**
     * Holds the first ad from the last successful load. It stays null until onADLoaded gets a
     * non-empty list, and every later hook checks it or depends on it.
     */
    private NativeUnifiedADData nativeAd;

    /**
     * Returns whatever getAdJsonInfo returns. There is no catch, so reflection failures and a
     * missing ad propagate to the caller; the finally block only measures elapsed time.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject;
        try {
            JSONObject adJsonInfo = getAdJsonInfo();
            jsonObject = adJsonInfo;
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return jsonObject;
    }

    public GdtNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    /**
     * Reports a lost auction to the SDK by passing sort_id, the constant 1 and price_level
     * directly to sendLossNotification, after a debug log of source type, position and both
     * values. Nothing is sent or logged when no ad has loaded.
     */
    @Override
    protected void handleBidPrice(String price_level, int sort_id) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (nativeAd != null) {
                LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price_level + StringDecoder.decode(new byte[]{}, new byte[]{}) + sort_id);
                nativeAd.sendLossNotification(sort_id, 1, price_level);
            }
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The SDK calls one of these two callbacks after loadData. Both end by either
            // publishing the ad or handing off to the next source through loadNext.
            NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
                public void onNoAD(AdError adError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        // Sends a tracking report for the failure before logging it and moving on.
                        sendTrackingUrl("", 0, 3);

                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        // The next source is requested before the failure statistic is recorded,
                        // so loadFailStat runs after the fallback has started.
                        loadNext();
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    } finally {
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1692871376242L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                public void onADLoaded(List<NativeUnifiedADData> list) {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        // A null or empty list counts as no fill and goes to loadNext. Unlike
                        // onNoAD, it sends no tracking report and records no failure statistic.
                        if (list != null && !list.isEmpty()) {
                            // Only index 0 is used, which matches the single ad requested by
                            // loadData(1).
                            nativeAd = list.get(0);
                            // The price and request id are applied before the wrapper is built and
                            // before onAdLoaded fires, so listeners and the bidding logic already
                            // see the ad's ECPM.
                            applyBidPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                            applyRequestId(nativeAd.getExtraInfo());
                            nativeAdData = new GdtNativeAdWrapper(nativeAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                            // loadSucceed is set before the callback, so any code that
                            // adListener.onAdLoaded runs sees the load as finished.
                            loadSucceed = true;
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                            return;
                        }
                        loadNext();
                    } finally {
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1692871376242L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            };
            // An empty or null gdtAppId selects the three-argument constructor. Otherwise the app
            // id is passed explicitly as a fourth argument.
            NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(gdtAppId) ?
                    new NativeUnifiedAD(application, positionId, nativeADUnifiedListener) :
                    new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, this.gdtAppId);
            nativeUnifiedAD.loadData(1);
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Always reports that a loaded ad may be cached for later display.
     */
    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Always reports that this source supplies its own ECPM, which onADLoaded takes from getECPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sends the inherited bidPrice as the winning price. It does nothing if no ad was loaded.
     */
    @Override
    protected void notifyBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
            if (nativeUnifiedADData != null) {
                nativeUnifiedADData.sendWinNotification(this.bidPrice);
            }
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Replaces the wrapper's listener with a CompositeAdListener around adListener, then renders.
     * renderNativeView runs even when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (this.nativeAdData != null) {
                this.nativeAdData.setListener(new CompositeAdListener(this.adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        try {
                            super.onAdShowed();
                        } finally {
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1692871376242L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            }
            renderNativeView();
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Styles that show app details are filled from the loaded ad before the parent wraps them. All
     * other styles pass straight through to super.
     */
    @Override
    protected NativeAdRender wrapperRender(NativeAdRender adStyle) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (adStyle instanceof AppInfoRender) {
                fillAppInfo((AppInfoRender) adStyle);
            }
            return super.wrapperRender(adStyle);
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Copies version, author, privacy agreement and permissions URL from the ad's app info. The
     * style is left unchanged when there is no ad or the ad has no app info.
     */
    public void fillAppInfo(AppInfoRender appStyle) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (nativeAd != null && nativeAd.getAppMiitInfo() != null) {
                appStyle.setVersionName(nativeAd.getAppMiitInfo().getVersionName());
                appStyle.setAuthorName(nativeAd.getAppMiitInfo().getAuthorName());
                appStyle.setPrivacyAgreement(nativeAd.getAppMiitInfo().getPrivacyAgreement());
                appStyle.setPermissionsUrl(nativeAd.getAppMiitInfo().getPermissionsUrl());
            }
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The parent's resume logic runs first, then the SDK ad object is resumed.
            super.onResume();
            if (nativeAd != null) {
                nativeAd.resume();
            }
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The parent is torn down before the SDK ad is destroyed. The nativeAd reference is
            // not cleared afterwards, so later hooks still see the destroyed object.
            super.onDestroy();
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    // Walks the SDK's internal fields by reflection to reach the raw ad JSON.
    protected JSONObject getAdJsonInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // A loaded ad is required. With nativeAd null, the getClass call below throws a
            // NullPointerException, which getAdvertisersInformation passes on.
            NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
            Class<?> cls = nativeUnifiedADData.getClass();
            Object obj = nativeUnifiedADData;
            // The first hop reads a named field declared on the ad's runtime class.
            Object result = ReflectUtil.getFieldValue(obj, cls, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The second hop looks up its field on the runtime class of the first result, so a
            // null result here throws.
            Object fieldValue = ReflectUtil.getFieldValue(result, result.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The third hop looks up its field on the superclass of the second object's class, not
            // on the class itself. A value that is not a JSONObject fails the cast with a
            // ClassCastException.
            JSONObject fieldValue_download = (JSONObject) ReflectUtil.getFieldValue(fieldValue, fieldValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

            return fieldValue_download;
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1692871376243L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
