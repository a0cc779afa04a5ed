/*
 * Submits withdrawals through CoinManager.submitWithdrawByType and collects the success and
 * failure responses in two lists. Each withdraw then drives the main looper for a fixed time, so
 * the asynchronous answers arrive. With no binding in place, the test expects both types refused
 * with CODE_NET_ERROR and an empty message, and nothing paid.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.stubserver.StubServer;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinWithdrawTest {
    private final List<CommonResp> paid = new ArrayList<>();
    private final List<CommonResp> failed = new ArrayList<>();

    @Before
    public void setUpAsTheApplicationDoes() {
        ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        StubServer.start().pointAppHere();
    }

    private void withdraw(int type) throws InterruptedException {
        // The success and failure callbacks append to paid and failed, so each call adds to
        // exactly one list.
        CoinManager.getInstance().submitWithdrawByType(type, "entry1", "", paid::add, failed::add);
        // A fixed 20 rounds (2 s of looper time plus 20 ms sleeps) with no early exit, so it also
        // gives late success answers time to land.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void withdrawalWithoutABoundWeChatOrAlipayIsRefused() throws Exception {
        // the page the withdrawal starts from (the Alipay authorization opens over it)
        Robolectric.buildActivity(Activity.class).setup();
        withdraw(1);
        withdraw(2);
        assertTrue(paid.isEmpty());
        // Exactly one failure per withdraw call, for type 1 and type 2.
        assertEquals(2, failed.size());
        for (CommonResp refused : failed) {
            // refused by the binding check itself: a withdraw request that was sent fails with its own error
            assertEquals(CommonResp.CODE_NET_ERROR, refused.getResultCode());
            assertEquals("", refused.getResultMsg());
        }
    }
}
