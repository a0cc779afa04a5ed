/*
 * Ad worker for native interaction ads. The constructor hands every argument to the parent worker,
 * showing uses the inherited renderNativeInteraction, and the reported source type is always
 * INTERACTION.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class NativeInteractionAdWorker extends KsNativeAdWorker{

    /**
     * Adds no state of its own; the arguments go to the parent constructor unchanged and in the
     * same order.
     */
    public NativeInteractionAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String mAdStyleForExpress) {
        super(context, sourceConfig, positionConfigItem, adListener,  adWorkerParams,mAdStyleForExpress);
    }

    @Override
    protected void doShow(Activity activity) {
        long instructionLimit = 1692871374626L;
        // The wall-clock start time brackets the render call, so the duration covers only
        // renderNativeInteraction.
        long start = System.currentTimeMillis();

        renderNativeInteraction(activity);

        long duration = System.currentTimeMillis() - start;
        // A message is printed only when the elapsed milliseconds are strictly greater than the
        // fixed limit.
        if (duration > instructionLimit) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long instructionLimit = 1692871374626L;
        long start = System.currentTimeMillis();

        // The value is fixed, so every call returns INTERACTION.
        AdSourceType result = AdSourceType.INTERACTION;

        long duration = System.currentTimeMillis() - start;
        if (duration > instructionLimit) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }
}
