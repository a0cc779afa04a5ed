/*
 * Thin subclass of RewardVideoAdWorker. It passes all six constructor arguments unchanged to the
 * parent and overrides only getAdSourceType, which returns AdSourceType.REWARD_VIDEO. Loading,
 * showing and callbacks all come from the parent.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class GdtRewardVideoWorker extends RewardVideoAdWorker {
    public GdtRewardVideoWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(ctx, source, positionConfigItem, adListener, params, sceneId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
