/*
 * Sends requests through the app's default Volley queue to a local StubServer and checks both
 * directions: the server records what arrived, and the 500 answer it was given reaches the
 * request's error listener. Volley delivers responses on the main looper, which Robolectric keeps
 * paused. Each test therefore idles that looper in short steps until the listener has run or the
 * rounds run out.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.stubserver.StubAnswer;
import com.syvetor.stubserver.StubRequest;
import com.syvetor.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    @Before
    public void setUpAsTheApplicationDoes() {
        // the app's settings delegate, as VipgiftApplication sets it before its start stops (README)
        unnamed.ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
    }


    @Test
    public void appRequestReachesTheStandInAndItsAnswerReachesTheListener() throws Exception {
        StubServer server = StubServer.start();
        assertTrue(server.pointAppHere());
        // With the app pointed at the server, getAccountIdOrDefault given the enabled flag must
        // return the server's URL, which then serves as the request URL.
        String host = NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled());
        assertEquals(server.url(), host);

        // One-element array so the lambda can write the error back; it stays null until the error
        // listener runs.
        VolleyError[] failed = new VolleyError[1];
        // Queued before the request is added so the server has its answer ready when the request
        // lands.
        server.enqueue(StubAnswer.serverError(500, "down"));
        RequestQueueFactory.getDefaultQueue(RuntimeEnvironment.getApplication()).add(new StarbabaJsonRequest(host,
                new JSONObject().put("probe", 1), response -> { }, error -> failed[0] = error));
        // Waits up to 5000 ms on the server side; null here means the request never arrived.
        StubRequest seen = server.takeRequest(5000);
        assertNotNull(seen);
        assertTrue(seen.text().contains("probe"));
        // Up to 50 rounds of 100 ms idle plus a 20 ms sleep: the sleep gives Volley's network
        // thread time to finish, and the idle runs the delivery it posted.
        for (int i = 0; i < 50 && failed[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // networkResponse carries the status the server was told to send.
        assertEquals(500, failed[0].networkResponse.statusCode);
    }

    @Test
    public void getRequestWithoutABodyReachesTheStandInAndItsAnswerReachesTheListener() throws Exception {
        StubServer server = StubServer.start();
        server.reset();
        VolleyError[] failed = new VolleyError[1];
        server.enqueue(StubAnswer.serverError(500, "down"));
        RequestQueueFactory.getDefaultQueue(RuntimeEnvironment.getApplication()).add(new StarbabaJsonRequest(
                Request.Method.GET, server.url(), null, response -> { }, error -> failed[0] = error));
        StubRequest seen = server.takeRequest(5000);
        assertNotNull(seen);
        assertEquals("GET", seen.method);
        for (int i = 0; i < 50 && failed[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(500, failed[0].networkResponse.statusCode);
    }
}
