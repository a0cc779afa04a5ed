/*
 * Reuses the BaiduExpressInterstitial loading and display logic unchanged and only reports its ad
 * source type as SPLASH, so the shared core handles it as a splash placement.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker extends BaiduExpressInterstitial {


    /**
     * All parameters pass straight to the parent, which does all the work.
     */
    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener sdkAdListener, AdWorkerParams adWorkerParams, String bidResponse) {
        super(ctx, adSource, positionConfigItem, sdkAdListener, adWorkerParams, bidResponse);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
