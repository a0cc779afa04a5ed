package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class GdtAdLoaderFactory {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adContentItem, IAdListener adLoadListener, AdWorkerParams adWorkerParams,String sceneAdId) {

        RewardVideoBidLoader tvlAdSdkColor = null;

        String sourceType = adSource != null ? adSource.getSourceType() : "";
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                switch (adContentItem != null ? adContentItem.getAdType() : -1) {

                    case 6:
                        tvlAdSdkColor = new GdtBannerWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 7:
                        tvlAdSdkColor = new GdtNativeAdWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 8:
                        tvlAdSdkColor = new GdtInterstitialAdWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 10:
                        tvlAdSdkColor = new GdtSplashAdWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 11:
                        tvlAdSdkColor = new GdtRewardVideoWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 12:
                        tvlAdSdkColor = new NativeUnifiedWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;

                    case 9:
                        tvlAdSdkColor = new GdtInterstitialAdWorker2(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 23:
                        tvlAdSdkColor = new TencentInterstitialWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 22:
                        tvlAdSdkColor = new SplashBannerWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 3:
                        tvlAdSdkColor = new GdtNativeExpressAdWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 13:
                        tvlAdSdkColor = new RewardVideoAdWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                }

        }
        return tvlAdSdkColor;
    }

}
