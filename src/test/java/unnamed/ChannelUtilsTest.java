/*
 * Checks that ChannelUtils.getChannel falls back to a code saved with setChannelCode, returned as
 * text, once the static channelName cache is cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {

    @Before
    public void setUpAsTheApplicationDoes() {
        ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
    }

    @After
    public void forgetTheCachedChannel() {
        // channelName is static, so it is cleared to keep a cached value from reaching other
        // tests.
        ChannelUtils.channelName = null;
    }

    @Test
    public void anApkWithoutANumericChannelTakesTheSavedChannelCode() {
        Context context = RuntimeEnvironment.getApplication();
        ChannelUtils.setChannelCode(context, 123);
        // Cleared after saving so that getChannel works the value out again: 123 saved gives
        // "123".
        ChannelUtils.channelName = null;
        assertEquals("123", ChannelUtils.getChannel(context));
    }
}
