/*
 * Picks the Ks AdLoader class for a position from its ad type and builds it with the same six
 * arguments for every type. createLoader returns null when the source type differs from a fixed
 * source-type string. It also returns null for ad types 6, 8 and any value not listed. A null
 * config becomes type -1, which matches no case, and a null sourceConfig is compared as an empty
 * string.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告加载器工厂
 */
public class KsAdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams adWorkParams, String sloganTypeName) {
        String sourceType = sourceConfig != null ? sourceConfig.getSourceType() : "";
        int adType = config != null ? config.getAdType() : -1;
        AdLoader adLoader = null;
        // Only sources of this one type are handled; for every other source adLoader stays null.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // For example, type 2 gives KsFullScreenVideoAdWorker while type 10 gives
            // KsFullScreenVideoAdapter, and type 7 gives KsSplashLoader. There is no default case,
            // so unlisted types return null.
            switch (adType) {
                case 1:
                    adLoader = new RewardVideoAdapter(context,sourceConfig,config,adListener,adWorkParams,sloganTypeName);
                    break;
                case 2:
                    adLoader = new KsFullScreenVideoAdWorker(context,sourceConfig,config,adListener,adWorkParams,sloganTypeName);
                    break;
                case 3:
                    adLoader = new KsNativeAdWorker(context,sourceConfig,config,adListener,adWorkParams,sloganTypeName);
                    break;
                case 4:
                    adLoader = new KsFeedAdWorker(context,sourceConfig,config,adListener,adWorkParams,sloganTypeName);
                    break;
                case 5:
                    adLoader = new KsDrawAdAdapter(context,sourceConfig,config,adListener,adWorkParams,sloganTypeName);
                    break;
                case 7:
                    adLoader = new KsSplashLoader(context,sourceConfig,config,adListener,adWorkParams,sloganTypeName);
                    break;
                case 9:
                    adLoader = new KsInterstitialAdSource(context,sourceConfig,config,adListener,adWorkParams,sloganTypeName);
                    break;
                case 10:
                    adLoader = new KsFullScreenVideoAdapter(context,sourceConfig,config,adListener,adWorkParams,sloganTypeName);
                    break;
                case 11:
                    adLoader = new NativeInteractionAdWorker(context,sourceConfig,config,adListener,adWorkParams,sloganTypeName);
                    break;
            }
        }
        return adLoader;
    }
}
