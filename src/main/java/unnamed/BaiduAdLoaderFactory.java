/*
 * Picks an AdLoader for one ad position. When the source type matches one fixed value, the
 * position's ad type selects which loader class is built, each from the same six arguments. Any
 * other source type, or an ad type no case covers, gives null. The call also measures how long the
 * choice took.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class BaiduAdLoaderFactory {


    /**
     * Returns null rather than throwing on a null source or position config, so callers must check
     * the result before using it.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams extra, String sceneAdId) {
        
        long start = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null source gives an empty type and a null config gives -1, so a missing piece never
        // throws here; -1 matches no case and leaves the loader null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Only this source type builds a loader; any other type skips the switch and returns null.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 按广告类型选择对应的加载器
            switch (adType) {
                case 2://开屏
                    adLoader = new SplashAdAdapter(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 3://插屏
                    adLoader = new BaiduExpressInterstitial(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 4://激励
                    adLoader = new RewardVideoLoader(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 5://全屏
                    adLoader = new BaiduFullVideoLoader(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 6://自渲染
                    adLoader = new BaiduNativeAdWorker2(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                // Cases 7 to 15 have no label; each builds the loader class named on its line and
                // passes the six arguments through unchanged.
                case 7:
                    adLoader = new BaiduBannerLoader(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 8:
                    adLoader = new BaiduExpressAdLoader(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 9:
                    adLoader = new BaiduNativeAdWorker(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 10:
                    adLoader = new BaiduFeedAdWorker(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 11:
                    adLoader = new BaiduFeedAdWorker2(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 12:
                    adLoader = new BaiduFeedAdWorker3(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 13:
                    adLoader = new SplashAdWorker(context, adSource, positionConfigItem, adListener, extra, sceneAdId);

                    break;
                case 14:
                    adLoader = new RewardVideoWorker(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                case 15:
                    adLoader = new BaiduFeedAdLoader(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
                    break;
                // Any ad type outside 2 to 15 leaves adLoader null.
                default:
                    break;
            }
        }
        
        // Time spent choosing and constructing the loader, in milliseconds.
        long cost = System.currentTimeMillis() - start;
         // The loader goes back as it is, null when no case matched.
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return adLoader;
    }
}
