/*
 * Picks and builds the ad loader for one ad source and position. The source type string is matched
 * first by its hash and then by exact equality, and inside the one supported source the position's
 * ad type number selects a concrete worker class, each built with the same six arguments passed
 * straight through. A null source counts as an empty type and a null position as ad type -1, so
 * both fall through to no match. Any unmatched source type or ad type returns null, so callers
 * must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class CsjAdLoaderFactory {

    /**
     * Returns a new worker, or null when nothing matches: for example adType 2 under the matching
     * source yields a CsjRewardVideoWorker, while adType 3 hits the default branch and leaves
     * worker null.
     */
    public static AdLoader createAdLoader(Context activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams params, String adUnitId) {
        long startTime = System.currentTimeMillis();
        AdLoader worker = null;
        // Defaulting to an empty string keeps the hashCode call below from throwing on a null
        // source.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // 先比较 hashCode，再比较字符串本身来确定广告源类型
        switch (sourceType.hashCode()){
            case 67034:
                // Hash values can collide, so the case label only narrows the candidates; only
                // this exact string match reaches the ad-type switch, and a type with the same
                // hash but different text leaves worker null.
                if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The handled ad types are not contiguous (1, 2, 4 to 8, 12, 15 to 17, 20 to
                    // 23, 25 to 27); any other value, including the -1 used for a missing
                    // position, leaves worker null.
                    switch (adType){
                        case 1:
                            worker = new TTBiddingAdWorker(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 2:
                            worker = new CsjRewardVideoWorker(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 4:
                            worker = new TTFeedAdWorker(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 5:
                            worker = new AdLoaderType5(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 6:
                            worker = new AdLoaderType6(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 7:
                            worker = new AdLoaderType7(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 8:
                            worker = new AdLoaderType8(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 12:
                            worker = new TTNativeAdWorker(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 15:
                            worker = new AdLoaderType15(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 16:
                            worker = new AdLoaderType16(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 17:
                            worker = new AdLoaderType17(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 20:
                            worker = new TTBannerAd(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 21:
                            worker = new ToutiaoNativeAdSource(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 22:
                            worker = new SplashContainerAdSource(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 23:
                            worker = new DefaultOrderAdSource(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 25:
                            worker = new FullScreenVideoWorker(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 26:
                            worker = new TTFullScreenVideoWorker(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        case 27:
                            worker = new TTFullScreenVideoAdWorker(activity, adSource, positionConfigItem, iAdListener, params, adUnitId);
                            break;
                        default:
                            break;
                    }
                }
                break;

            default:
                break;
        }
        // The elapsed time is only printed past the threshold below and never affects the returned
        // worker.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376193L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return worker;
    }
}
