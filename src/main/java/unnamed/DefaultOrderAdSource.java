/*
 * Configures a banner ad source that keeps all of TTBannerAd's loading and display behaviour and
 * only sets the ad height to 45.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class DefaultOrderAdSource extends TTBannerAd {
    public DefaultOrderAdSource(Context context, AdSource config,
                                PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams clientParameters, String adSourceTag) {
        super(context, config, positionConfigItem, adListener, clientParameters, adSourceTag);
        // Set after the super call, so it replaces any height the parent constructor assigns.
        adHeight = 45;
    }
}
