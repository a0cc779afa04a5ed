/*
 * Native ad worker for splash placements that, when the params carry a banner container, renders
 * into it through a SplashContainerRender instead of the parent's render. It keeps only the latest
 * such render, releasing the previous one each time a new one is built and again in destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.SplashContainerRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashBannerWorker extends GdtNativeAdWorker {

    /**
     * Latest container render; null until wrapperRender builds one, and again after destroy.
     */
    private SplashContainerRender bannerView;

    public SplashBannerWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, configItem, adListener, params, sceneAdId);


    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender canvas) {
        // With no params or no container, the parent's render is used and bannerView is left
        // unchanged.
        ViewGroup bannerContainer = (params == null) ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            return super.wrapperRender(canvas);
        } else {
            SplashContainerRender splashBannerView = new SplashContainerRender(application, bannerContainer);
            // The old render is released before replacement so at most one stays live.
            if (bannerView != null) {
                bannerView.release();
            }
            bannerView = splashBannerView;
            return bannerView;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }


    @Override
    public void destroy() {
        super.destroy();
        if (bannerView != null) {
            bannerView.release();
            // Cleared after release so a second destroy does not release it again.
            bannerView = null;
        }
    }
}
