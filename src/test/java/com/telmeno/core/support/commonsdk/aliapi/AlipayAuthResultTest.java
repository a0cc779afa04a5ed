/*
 * Checks that AliAuthResult reads the map the Alipay SDK's AuthTask.authV2 returns. The live call
 * runs on a worker thread while the test thread drives the main looper, until the answer arrives
 * or the rounds run out. That answer must parse to status "4000" with no user id. A hand-built map
 * in the SDK's shape is then parsed, and each field it yields is checked.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.stubserver.PayAnswers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AlipayAuthResultTest {

    @Test
    public void theAlipaySdkAnswerIsParsedAsTheLoginReadsIt() throws Exception {
        // the served Alipay SDK, called as the logins call it (off the main thread); no Alipay is reachable here
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Map<String, String>> answer = new AtomicReference<>();
        // The AtomicReference hands the map from the worker to the test thread, which must keep
        // idling the main looper while authV2 runs.
        Thread worker = new Thread(() -> answer.set(new AuthTask(activity).authV2(PayAnswers.STUB_AUTH_INFO, true)));
        worker.start();
        // At most 200 rounds, each with 100 ms of looper time and up to a 50 ms join; the loop
        // ends as soon as the answer is set.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            worker.join(50);
        }
        assertNotNull(answer.get());
        AliAuthResult unreachable = new AliAuthResult(answer.get(), true);
        assertEquals("4000", unreachable.getResultStatus());
        assertNull(unreachable.getUserId());

        // a granted authorization, in the shape the SDK hands it on
        Map<String, String> granted = new HashMap<>();
        granted.put("resultStatus", "9000");
        granted.put("memo", "");
        // Each value sits in double quotes, and the assertions below expect them stripped:
        // auth_code="AC1" must come back as AC1.
        granted.put("result", "success=\"true\"&auth_code=\"AC1\"&result_code=\"200\""
                + "&alipay_open_id=\"OPEN1\"&user_id=\"2088001\"");
        AliAuthResult parsed = new AliAuthResult(granted, true);
        assertEquals("9000", parsed.getResultStatus());
        assertEquals("200", parsed.getResultCode());
        assertEquals("OPEN1", parsed.getAlipayOpenId());
        assertEquals("2088001", parsed.getUserId());
        assertEquals("AC1", parsed.getAuthCode());
    }
}
