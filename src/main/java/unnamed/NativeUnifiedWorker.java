/*
 * Loads one native unified ad from the Tencent ad SDK (com.qq.e), wraps it for rendering and feeds
 * its price into the inherited bidding flow. loadAd builds a listener that, on success, keeps the
 * first returned ad in nativeUnifiedAd, records its eCPM and request id, wraps it in a
 * GdtNativeAdWrapper and signals adListener; on no fill it moves on through loadNext. The later
 * show, win or loss notice, resume and destroy calls all act on that stored ad and skip their SDK
 * call while it is still null.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedWorker extends RewardVideoBidLoader{

    /**
     * First ad from the latest successful load; null until onADLoaded receives a non-empty list.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    /***
     * 获取广告数据源
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the raw JSON held inside the SDK ad object, reached by reflection in
        // getAdObjectJson.
        return getAdObjectJson();
    }

    public NativeUnifiedWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener
            , AdWorkerParams params, String sceneAdId) {
        super(context, adSource, configItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        //广点通广告监听
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                sendTrackingUrl("", 0, 3);
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                // Hands over to the next source before the failure is recorded in the stats.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Only the first entry is used because loadData asks for one ad; a null or empty
                // list is treated like no fill.
                if (list != null && !list.isEmpty()) {
                    nativeUnifiedAd = list.get(0);
                    applyBidPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                    applyRequestId(nativeUnifiedAd.getExtraInfo());

                    // 静音配置为 0 时不设置视频选项，为 1 时静音播放
                    VideoOption option = null;
                    // Any value other than 0 or 1 still builds an option, with muted false, e.g.
                    // mutedConfig 2 plays with sound.
                    if (mutedConfig != 0) {
                        boolean muted = mutedConfig == 1;
                        option = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                    }
                    nativeAdData = new GdtNativeAdWrapper(nativeUnifiedAd,option,
                            sceneAdId,getSource().getSourceType(),positionId, adListener);

                    // Marked before notifying adListener, so code reacting to onAdLoaded already
                    // sees the load as done.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
            }
        };
        NativeUnifiedAD nativeUnifiedAD;
        // An empty or null gdtAppId uses the constructor without an app id; otherwise the
        // configured id is passed.
        if(TextUtils.isEmpty(gdtAppId)){
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId,unifiedListener);
        }else{
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId,unifiedListener,gdtAppId);
        }
        // Requests a single ad; the result arrives later in unifiedListener.
        nativeUnifiedAD.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Puts a CompositeAdListener around adListener on the wrapper before rendering; its
            // onAdShowed only forwards to super.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeInteraction(activity);
    }

    @Override
    protected void notifyBiddingWin() {
        // Reports the win at the current bidPrice; nothing is sent if no ad has loaded.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }


    @Override
    protected void handleBidPrice(String second, int eCPMLevel) {
        if (nativeUnifiedAd != null) {
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + second + StringDecoder.decode(new byte[]{},new byte[]{}) + eCPMLevel);
            // Sends the SDK loss notice with eCPMLevel, a fixed 1 and the second value.
            nativeUnifiedAd.sendLossNotification(eCPMLevel, 1, second);
        }
    }

    protected JSONObject getAdObjectJson() throws Throwable {
        // Three reflective hops: a field of the ad, a field of that object, then a JSONObject
        // field declared on the superclass of the second object; a missing field throws to the
        // caller.
        Object o = ReflectUtil.getFieldValue(nativeUnifiedAd, nativeUnifiedAd.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object object = ReflectUtil.getFieldValue(o, o.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        return (JSONObject) ReflectUtil.getFieldValue(object, object.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
