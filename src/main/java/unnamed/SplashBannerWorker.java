package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.bc;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashBannerWorker extends GdtNativeAdWorker {

    private bc bannerView;

    public SplashBannerWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, configItem, adListener, params, sceneAdId);


    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender canvas) {
        ViewGroup bannerContainer = (params == null) ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            return super.wrapperRender(canvas);
        } else {
            bc splashBannerView = new bc(application, bannerContainer);
            if (bannerView != null) {
                bannerView.p();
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
            bannerView.p();
            bannerView = null;
        }
    }
}
