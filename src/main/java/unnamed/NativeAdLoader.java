/*
 * An ad loader that never yields an ad. Right after initialization it records a load failure with
 * code -100 and passes control down the chain with loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * AdLoaderFactory 的自渲染广告加载器（广告源类型为隐藏字串，工程里没有它的 SDK 调用）。
 * 与 BaiduBannerLoader 相同：该广告源不可加载，记录失败并交给同层的下一个加载器。
 */
public class NativeAdLoader extends AdLoader {

    public NativeAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The failure is recorded for this source before loadNext moves the chain on to the next
        // loader.
        loadFailStat(-100, "native ad source without SDK");
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {
    }
}
