/*
 * Bidding ad worker that hands its constructor arguments to CsjBiddingLoader and overrides three
 * hooks. On a load failure it records a failure statistic, then moves on to the next load. Its
 * bidding id is the TTAdSdk ad manager's bidding token for the slot built by createAdSlot(). Each
 * hook times its own work and prints the elapsed time only when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TTBiddingAdWorker extends CsjBiddingLoader {


    public TTBiddingAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String subrequest) {
        super(ctx, source, positionConfigItem, adListener, params,subrequest);

    }
    @Override
    protected void onLoadFailed(){
        long startTime = System.currentTimeMillis();
        // The failure is recorded before loadNext(), so the statistic belongs to this attempt, not
        // the next one.
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsedMillis = System.currentTimeMillis() - startTime;
        // Prints only when the elapsed time exceeds the threshold. The message is the millisecond
        // count followed by a decoded suffix.
        if (elapsedMillis > 1692871376179L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    };
    @Override
    protected String getBiddingId() {
        long startTime = System.currentTimeMillis();
        // The slot comes from the inherited createAdSlot(). The arguments true and 2 go to
        // getBiddingToken as they are.
        String result = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1692871376179L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1692871376179L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
