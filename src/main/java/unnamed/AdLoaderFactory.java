/*
 * Picks an ad loader for one ad source and position config. Only a native loader is ever built,
 * and only when the source type equals a decoded constant and the position's ad type is 1. Every
 * other pairing returns null, so callers must handle a missing loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {
    public static AdLoader createLoader(Context context , AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params ,String sceneAdId) {
        long start19 = System.currentTimeMillis();
        // Null inputs do not throw: a null source becomes an empty type and a null position
        // becomes -1, which never equals 1, so a null position always yields null.
        String adSourceType = adSource != null ? adSource.getSourceType() :"";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() :-1;

        AdLoader loader = null;
        if (adSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && adType == 1) {
            loader = new NativeAdLoader(context, adSource, positionConfigItem,listener,params,sceneAdId);
        }

        long end19 = System.currentTimeMillis()-start19;
         if (end19 > 1692871374205L) {
              System.out.println(end19 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        return loader;
    }
}
