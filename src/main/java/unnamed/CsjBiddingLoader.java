/*
 * Constructor arguments go unchanged to BaseAdLoader, and the two protected aliases forward to
 * configureSlotBuilder and createTtAdNative with no logic of their own, so overriding either
 * underlying method in a subclass also changes what its alias does.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 穿山甲（CSJ）竞价加载器基类：即 BaseAdLoader（CSJ），加上它的子类使用的别名。
 */
public abstract class CsjBiddingLoader extends BaseAdLoader {

    protected CsjBiddingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    /** = configureSlotBuilder */
    protected void configureAdSlot(AdSlot.Builder builder) {
        configureSlotBuilder(builder);
    }

    /** = createTtAdNative */
    protected TTAdNative getAdNative() {
        return createTtAdNative();
    }
}
