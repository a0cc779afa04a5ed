/*
 * Exercises the game bridge's name-based dispatch. The app's settings delegate is installed and
 * the app is pointed at a local StubServer, and then a bound CocosInterfaceImpl answers getHost
 * with that server's URL, while an unknown method name yields an empty string. tearDown recycles
 * the bridge so the binding does not carry into the next test.
 */
package com.syvetor.business.cocos;

import static org.junit.Assert.assertEquals;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CocosBridgeTest {

    @After
    public void tearDown() {
        CocosBridgeHandle.recycle();
    }

    @Test
    public void gameCallsReachTheBridgeMethodByNameAndUnknownNamesGetNothing() {
        unnamed.ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        StubServer server = StubServer.start();
        // Must come before the call so that getHost reports this server's URL.
        server.pointAppHere();
        CocosBridgeHandle.bindBridge(new CocosInterfaceImpl(null), null);

        assertEquals(server.url(), CocosBridgeHandle.call("getHost", "{}", null));
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", null));
    }
}
