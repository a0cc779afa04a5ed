/*
 * Chooses the loader class for one ad slot from two inputs: the source type of adSource and the ad
 * type of the position item. When the source type equals the string returned by
 * StringDecoder.decode, ad types 1 to 4 create SigmobSplashAdWorker, RewardVideoAdAdapter,
 * WindInterstitialAdWorker and SigmobNativeAdLoader. Every other combination returns null, so
 * callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class SigmobAdLoaderFactory {
    public static AdLoader createAdLoader(Context context, AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem,
                                          final IAdListener listener, final AdWorkerParams params, final String channelLayerId) {

        long l = System.currentTimeMillis();
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        // A null positionConfigItem gives adType -1, which falls into the default branch, so the
        // result is null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;


        AdLoader adLoader;

        // Only this one source type is handled; any other source goes to the else branch and gets
        // null.
        if (adSourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                case 1:
                    adLoader = new SigmobSplashAdWorker(context, adSource, positionConfigItem, listener, params, channelLayerId);
                    break;
                case 2:
                    adLoader = new RewardVideoAdAdapter(context,adSource,positionConfigItem,listener,params,channelLayerId);
                    break;
                case 3:
                    adLoader = new WindInterstitialAdWorker(context, adSource, positionConfigItem, listener, params, channelLayerId);
                    break;
                case 4:
                    adLoader = new SigmobNativeAdLoader(context,adSource,positionConfigItem,listener,params,channelLayerId);
                    break;
                default:
                    adLoader = null;
            }
        } else {
            adLoader = null;
        }


        if (System.currentTimeMillis() - l > 1692871375376L) {
            System.out.println(System.currentTimeMillis() - l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }
}
