/*
 * Builds the loader for one ad source and position: only one source type, matched by exact string
 * equality, is handled, and within it the position's ad type picks one of eleven worker classes
 * that all take the same six arguments. A null source is treated as an empty type and a null
 * position as ad type -1; any unmatched type leaves the result null.
 */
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

        // Declared as RewardVideoBidLoader, so every worker class built below must extend it to
        // compile.
        RewardVideoBidLoader adLoader = null;

        String sourceType = adSource != null ? adSource.getSourceType() : "";
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Case order is not numeric; for example ad type 3 builds
                // GdtNativeExpressAdWorker, while 1, 2, 4 or -1 match nothing because there is no
                // default branch.
                switch (adContentItem != null ? adContentItem.getAdType() : -1) {

                    case 6:
                        adLoader = new GdtBannerWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 7:
                        adLoader = new GdtNativeAdWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 8:
                        adLoader = new GdtInterstitialAdWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 10:
                        adLoader = new GdtSplashAdWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 11:
                        adLoader = new GdtRewardVideoWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 12:
                        adLoader = new NativeUnifiedWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;

                    case 9:
                        adLoader = new GdtInterstitialAdWorker2(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 23:
                        adLoader = new TencentInterstitialWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 22:
                        adLoader = new SplashBannerWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 3:
                        adLoader = new GdtNativeExpressAdWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                    case 13:
                        adLoader = new RewardVideoAdWorker(context, adSource, adContentItem, adLoadListener, adWorkerParams, sceneAdId);
                        break;
                }

        }
        return adLoader;
    }

}
