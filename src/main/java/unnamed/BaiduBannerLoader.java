/*
 * Adapts a banner placement to the ad loader framework, but its load step never requests an ad.
 * loadAfterInit reports a load failure with code -100 and at once hands control to the next loader
 * through loadNext. The display path is split in two: addAdViewToContainer attaches adView to the
 * banner container from params while keeping that container GONE, and doShow later makes the
 * container VISIBLE. Caching is turned off, and destroy only runs the base class cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {

    private AdView adView;

    private final AtomicBoolean loaded = new AtomicBoolean(false);

    public BaiduBannerLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams extra, String adSourceTag) {
        super(context, source, positionConfigItem, adListener, extra,adSourceTag);
    }


    @Override
    protected void loadAfterInit() {

        long start = System.currentTimeMillis();
        // The failure is reported before loadNext so the statistics record this source's failure
        // before the next source starts loading.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Passes the request on to the next loader in the chain, so this loader never reaches a
        // loaded state.
        loadNext();

        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375126L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }

    private void addAdViewToContainer() {
        
        long start = System.currentTimeMillis();
        // The container is hidden before the view goes in, so nothing appears until doShow runs.
        params.getBannerContainer().setVisibility(View.GONE);
        // Both sizes are -1, which is ViewGroup.LayoutParams.MATCH_PARENT, so the banner fills the
        // container on both axes.
        params.getBannerContainer().addView(adView, -1, -1);
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375126L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }



    @Override
    protected void doShow(Activity activity) {
        
        long start = System.currentTimeMillis();
        // Showing only changes visibility, so an ad view must already have been added to the
        // container.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375126L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }

    @Override
    public boolean isSupportCache() {
        
        long start = System.currentTimeMillis();
        
        long cost = System.currentTimeMillis() - start;
         // Returning false tells the framework not to keep this loader's result for reuse.
         if (cost > 1692871375126L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return false;
    }

    @Override
    public void destroy() {
        
        long start = System.currentTimeMillis();
        super.destroy();
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375126L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
}
