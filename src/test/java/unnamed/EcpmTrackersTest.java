/*
 * Checks that showing an ad raises ArpuTracker's ARPU by its ecpm share. An AdWorker is fed a
 * one-item bidding config through its private startLoaders and given looper time to load. It is
 * then shown, and the ARPU is polled until it moves. The change must be exactly 1, which is what
 * an ecpm of 10 yields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EcpmTrackersTest {

    @Test
    public void anAdShownAddsItsEcpmToTheArpu() throws Exception {
        ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("position"), null, new LoggingAdListener());
        // the position's config as the server gives it: one bidding reward-video source, whose local ad bids 1000 fen
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("placement");
        item.setAdType(4);
        item.setAdPositionType(4);
        item.setProperty(5);
        item.setBestWaiting(1000);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(Collections.singletonList(item));
        // Reflection calls the private startLoaders with this config directly, so the worker loads
        // from it.
        Method start = AdWorker.class.getDeclaredMethod("startLoaders", PositionConfigBean.class);
        start.setAccessible(true);
        start.invoke(worker, config);
        // 3 s of looper time, longer than the item's bestWaiting of 1000, so that loading can
        // finish before the show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // ARPU is a running singleton total, so the test asserts on the change from this baseline.
        BigDecimal before = ArpuTracker.getInstance().getArpu();

        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the trackers run on worker threads; ecpm 10 (yuan per thousand) adds 10 * 100 / 1000 to the day's ARPU
        for (int i = 0; i < 50 && ArpuTracker.getInstance().getArpu().compareTo(before) == 0; i++) {
            Thread.sleep(100);
        }
        // compareTo is used because BigDecimal.equals also compares scale, so 1 and 1.00 would
        // differ.
        assertEquals(0, BigDecimal.ONE.compareTo(ArpuTracker.getInstance().getArpu().subtract(before)));
    }
}
