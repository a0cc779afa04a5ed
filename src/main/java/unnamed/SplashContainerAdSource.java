/*
 * Turns the feed ad worker into a splash source. When the worker params supply a banner container,
 * the ad is drawn by a SplashContainerRender bound to that container instead of the parent's
 * wrapped render. The class keeps at most one such render in splashView: it releases the previous
 * one whenever a new one is made, and again on destroy after the parent has been torn down. The
 * source always reports its type as SPLASH.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashContainerRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashContainerAdSource extends TTFeedAdWorker {
    private SplashContainerRender splashView;
    public SplashContainerAdSource(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams clientParameters, String adSourceTag) {
        super(context, config, positionConfigItem, adListener, clientParameters, adSourceTag);
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long time = System.currentTimeMillis();
        // A null params and a missing container both count as having no splash container, so
        // rendering falls back to the parent's wrapper.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if(container == null){NativeAdRender rlt = super.wrapperRender(render);if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}return rlt;
        }
        // 有开屏容器时，使用开屏容器渲染并释放旧的渲染
        SplashContainerRender realRender = new SplashContainerRender(application, container);
        // Releasing the old render before replacing it means repeated wrapperRender calls never
        // hold more than one live splash render. The incoming render argument is not used on this
        // path.
        if(splashView != null){
            splashView.release();
        }
        splashView = realRender;
        if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}return realRender;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        AdSourceType rlt = AdSourceType.SPLASH;if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}return rlt;
    }

    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        // The parent is destroyed first. The splash render is then released and cleared, so a
        // second destroy call skips it.
        super.destroy();
        if(splashView != null){
            splashView.release();
            splashView = null;
        }
        if(System.currentTimeMillis() - time > 1692871376185L){System.out.println(System.currentTimeMillis() - time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
}
