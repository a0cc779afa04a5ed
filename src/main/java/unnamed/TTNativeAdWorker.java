/*
 * Native ad worker that keeps all of TTFeedAdWorker's behaviour except showing. doShow renders the
 * native interaction into the given activity, then prints the render time if it passes a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TTNativeAdWorker extends TTFeedAdWorker {


    public TTNativeAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String subrequest) {
        super(ctx, source, positionConfigItem, adListener, params,subrequest);

    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The render call sits between the two clock reads, so the printed time covers this
        // rendering only.
        renderNativeInteraction(activity);

        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1692871376179L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
