/*
 * Loads one Baidu feed ad through a BaiduNativeManager, keeps the first NativeResponse it returns,
 * wraps it in a BaiduVideoNativeAd stored in nativeAdData, and shows it as an interaction ad. The
 * constructor binds the manager to positionId, and loadAfterInit sends the request. On success the
 * callbacks store the response, record its price when bidding is on, and call
 * adListener.onAdLoaded. On failure they record a fail statistic and pass control on with
 * loadNext. nativeResponse is shared state set only by a successful load and read by
 * createAdObject, biddingECPMLoss and doShow, so those calls depend on a load having succeeded
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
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

/**
 * 类描述：百度sdk自渲染广告
 */

public class BaiduNativeAdWorker extends BaseBiddingLoader {

    /**
     * Built once in the constructor and reused for every load, so each request from this worker
     * goes to the same positionId.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, and replaced on each later successful
     * load.
     */
    private NativeResponse nativeResponse;
    @Override
    public boolean isSupportCalculateECPM() {
        long timeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long kv = System.currentTimeMillis() - timeMillis;
        if(kv>1692871375122L){
            System.out.println(kv + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         return supportCalculateECPM;
    }

    public BaiduNativeAdWorker(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adWorkerLoadListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, adConfig, mPositionConfigItem, adWorkerLoadListener, adWorkerParams, adLogTag);
        // Runs after super(...), so positionId holds whatever value the base constructor left in
        // it.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long timeMillis = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is read from AdCoreManager before every request, so a change there takes
        // effect on the next load.
        nativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long be = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are handled alike: both skip this block and take
                // the failure path below.
                if (list != null && list.size() != 0) {
                    // Only the first response is used; any further responses in the list are
                    // dropped.
                    nativeResponse = list.get(0);

                    // The SDK's ECPM level is converted to a double and stored as this source's
                    // price only when bidding is enabled, so non-bidding loads leave the price
                    // untouched.
                    if (isBiddingEnabled()) {
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }

                    // The wrapper is created before onAdLoaded fires, so a listener reacting to
                    // the load already finds nativeAdData set.
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    long cd = System.currentTimeMillis() - be;
                    if(cd>1692871375121L){
                        System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning here keeps a successful load from also reaching loadFailStat and
                    // loadNext.
                    return;
                }
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();

                long cd = System.currentTimeMillis() - be;
                if(cd>1692871375121L){
                    System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {

                long be = System.currentTimeMillis();
                // The error code and the SDK text are joined into one message, which is both
                // logged and passed to loadFailStat.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The failure is recorded before loadNext hands control to the next source; onNoAd
                // below follows the same order.
                loadFailStat(msg);
                loadNext();

                long cd = System.currentTimeMillis() - be;
                if(cd>1692871375121L){
                    System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long be = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();

                long cd = System.currentTimeMillis() - be;
                if(cd>1692871375121L){
                    System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

                long be = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long cd = System.currentTimeMillis() - be;
                if(cd>1692871375121L){
                    System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long be = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                long cd = System.currentTimeMillis() - be;
                if(cd>1692871375121L){
                    System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long be = System.currentTimeMillis();
                long cd = System.currentTimeMillis() - be;
                if(cd>1692871375121L){
                    System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cd = System.currentTimeMillis() - timeMillis;
        if(cd>1692871375122L){
            System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {

        long timeMillis = System.currentTimeMillis();
         // Reads a field out of the stored NativeResponse by reflection, so it depends on a prior
         // successful load. Any reflection failure is not caught here and propagates through the
         // declared Throwable.
         Object object = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long cd = System.currentTimeMillis() - timeMillis;
        if(cd>1692871375122L){
            System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         return  object;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long timeMillis = System.currentTimeMillis();
        // The base class handles the loss first, and only then is the loss reported to the Baidu
        // SDK.
        super.biddingECPMLoss(adLoader);
        // Skipped when no response was ever loaded, because there is nothing to report to the SDK.
        if (nativeResponse != null) {
            String ecpmLevel = getEcpmLevel();
            // The map is built from the winning loader and sent along with this worker's own ECPM
            // level in the biddingFail report.
            HashMap secondECPMStr = buildSourceMap(adLoader);
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondECPMStr.toString());

            nativeResponse.biddingFail(ecpmLevel, secondECPMStr);
        }

        long cd = System.currentTimeMillis() - timeMillis;
        if(cd>1692871375122L){
            System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {

        long timeMillis = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The composite listener wraps adListener, so the original callbacks still run through
            // super.onAdShowed. It adds one step: the bidding win is reported to the SDK when the
            // ad is actually shown, not when it loads.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {

                    long timeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    if (isBiddingEnabled() && nativeResponse != null) {

                        AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());

                        // The response's own ECPM level is passed back as the winning price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long cd = System.currentTimeMillis() - timeMillis;
                    if(cd>1692871375121L){
                        System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering is requested even when nativeAdData is null; in that case no listener wrapping
        // took place.
        renderNativeInteraction(activity);

        long cd = System.currentTimeMillis() - timeMillis;
        if(cd>1692871375122L){
            System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long timeMillis = System.currentTimeMillis();
         // Always INTERACTION, whatever was loaded.
         AdSourceType adSourceType= AdSourceType.INTERACTION;
        long cd = System.currentTimeMillis() - timeMillis;
        if(cd>1692871375122L){
            System.out.println(cd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         return  adSourceType;
    }
}
