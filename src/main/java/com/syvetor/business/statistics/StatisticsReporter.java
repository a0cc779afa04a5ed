/*
 * Reports a one-way launch funnel to the analytics tracker. Each public report method builds a
 * JSON payload through buildPayload, may add fields or elapsed times, sends the payload under the
 * single storeKey event name and then records its funnel position in currentStage. reportLaunch
 * stamps startTime and reportMainShow stamps markTime, and the later page, switch, event-six and
 * event-seven reports measure their elapsed times from those two stamps. Stages four to seven are
 * each guarded by a one-shot atomic flag, so each of those groups reaches the tracker at most once
 * per process. The methods near the end only forward to the funnel methods under the names their
 * callers use.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

    /**
     * Funnel positions written to currentStage; the fractional steps split a step by result, as
     * 2.11 and 2.12 for the success and failure after 2.1. Only the comparison against STAGE_6_0
     * reads them back.
     */
    private static final float STAGE_1_0 = 1.0f;
    private static final float STAGE_2_0 = 2.0f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;

    private static final float STAGE_3_0 = 3.0f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_4_3 = 4.3f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6.0f;
    private static final float STAGE_7_0 = 7.0f;

    /**
     * Last funnel position reached, overwritten by every report that actually sends; it starts at
     * 0 and is read only by reportEventSeven.
     */
    private static float currentStage = 0.0f;
    /**
     * Epoch milliseconds stamped by logStartTime; it stays 0 until then, and in that case
     * putTiming reports the raw current time as the elapsed value.
     */
    private static long startTime;
    /**
     * Epoch milliseconds stamped by logEndTime; putTiming adds its second elapsed field only once
     * this is above 0.
     */
    private static long markTime;

    /**
     * Event name shared by every trackEvent call here, so events are told apart by their payload
     * fields, not by name.
     */
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until loadCachedFlag first reads the setting; after that the first value read is
     * reused.
     */
    private static Boolean cachedFlag;

    /**
     * Starts the funnel: sends event code 1 and stamps startTime, which every later timed report
     * measures from.
     */
    public static void reportLaunch() {
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_1_0;
        logStartTime();
    }

    public static void reportInit() {
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_2_0;
    }

    /**
     * Sends event code 50; the empty value makes putNonEmpty add only its key field. reportAdLoad
     * and reportAdReady build the same shape and differ here only in the stage they record.
     */
    public static void reportAdStart() {
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmpty(msg, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_2_1;
    }

    /**
     * Sends event code 51 with one of two status strings picked by isSuccess, then records 2.11 or
     * 2.12 so the outcome is also kept in currentStage.
     */
    public static void reportAdResult(boolean isSuccess) {
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        putNonEmpty(msg, StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess ? StringDecoder.decode(new byte[]{-94, -61, -53, -75, -61, -36}, new byte[]{}) : StringDecoder.decode(new byte[]{-42, 115, -94, 31, -117, 101}, new byte[]{}));
        SensorsAnalytics.trackEvent(storeKey, msg);
        if (isSuccess) {
            currentStage = STAGE_2_11;
        } else {
            currentStage = STAGE_2_12;
        }
    }

    public static void reportAdLoad() {
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmpty(msg, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_2_2;
    }

    public static void reportAdClick(boolean isSuccess) {
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        putNonEmpty(msg, StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess ? StringDecoder.decode(new byte[]{54, 5, 95, 115, 87, 26}, new byte[]{}) : StringDecoder.decode(new byte[]{35, 39, 87, 75, 126, 49}, new byte[]{}));
        SensorsAnalytics.trackEvent(storeKey, msg);
        if (isSuccess) {
            currentStage = STAGE_2_21;
        } else {
            currentStage = STAGE_2_22;
        }
    }

    public static void reportAdReady() {
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmpty(msg, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_2_3;
    }

    public static void reportAdClose(boolean isSuccess) {
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        putNonEmpty(msg, StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess ? StringDecoder.decode(new byte[]{-96, -49, -55, -71, -63, -48}, new byte[]{}) : StringDecoder.decode(new byte[]{-10, -91, -126, -55, -85, -77}, new byte[]{}));
        SensorsAnalytics.trackEvent(storeKey, msg);
        if (isSuccess) {
            currentStage = STAGE_2_31;
        } else {
            currentStage = STAGE_2_32;
        }
    }

    /**
     * Sends event code 3 and stamps markTime, which enables the second elapsed field in every
     * timed report sent after it.
     */
    public static void reportMainShow() {
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_3_0;
        logEndTime();
    }

    // Each stage group is reported at most once.
    private static final AtomicBoolean stage6Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage7Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage4Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage5Sent = new AtomicBoolean(false);

    public static void reportPageOne() {
        // compareAndSet lets only the first caller across reportPageOne, reportPageTwo and
        // reportPageThree pass, even from concurrent threads; later calls return before building
        // anything, so the stage they would record is never written.
        if (!stage4Sent.compareAndSet(false, true)) return;
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        putTiming(msg);
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_4_1;
    }

    public static void reportPageTwo() {
        if (!stage4Sent.compareAndSet(false, true)) return;
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        putTiming(msg);
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_4_2;
    }

    public static void reportPageThree() {
        if (!stage4Sent.compareAndSet(false, true)) return;
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        putTiming(msg);
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_4_3;
    }

    /**
     * Shares stage5Sent with reportSwitchOff, so only one of the two ever sends; state is stored
     * as a JSON boolean next to the timing fields.
     */
    public static void reportSwitchOn(boolean state) {
        if (!stage5Sent.compareAndSet(false, true)) return;
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
        putTiming(msg);
        try {
            msg.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_5_1;
    }

    public static void reportSwitchOff(boolean state) {
        if (!stage5Sent.compareAndSet(false, true)) return;
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
        putTiming(msg);
        try {
            msg.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_5_2;
    }

    /**
     * Shares stage6Sent with reportEventSixSilent, which sends the same event code without
     * putTiming, so only one of the two payloads goes out and the silent one has no elapsed
     * fields.
     */
    public static void reportEventSix() {
        if (!stage6Sent.compareAndSet(false, true)) return;
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        putTiming(msg);
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_6_0;
    }

    public static void reportEventSixSilent() {
        if (!stage6Sent.compareAndSet(false, true)) return;
        JSONObject payload = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        SensorsAnalytics.trackEvent(storeKey, payload);
        currentStage = STAGE_6_0;
    }

    public static void reportEventSeven(String clipboardStatus) {
        // Skipped once the funnel is at 6.0 or beyond, that is after either event-six report or
        // after this method itself has sent. The stage test runs before the flag is claimed, so a
        // call rejected here leaves stage7Sent free for a later call.
        if (currentStage >= STAGE_6_0) return;
        if (!stage7Sent.compareAndSet(false, true)) return;
        JSONObject msg = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
        putTiming(msg);
        try {
            // clipboardStatus goes in as a string; a null argument makes JSONObject.put remove the
            // key instead of storing it.
            msg.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clipboardStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalytics.trackEvent(storeKey, msg);
        currentStage = STAGE_7_0;
    }

    // The names the splash screen, the web page and the reward-ad manager call the funnel steps by.

    public static void reportSplashAdLoad() {
        reportAdReady();
    }

    /**
     * The splash outcomes map to the three stage-4 reports, so whichever of shown, failed or
     * timeout fires first is the only one sent.
     */
    public static void reportSplashAdShowed() {
        reportPageOne();
    }

    public static void reportSplashAdFailed() {
        reportPageTwo();
    }

    public static void reportSplashTimeout() {
        reportPageThree();
    }

    public static void report(String leaveStatus) {
        reportEventSeven(leaveStatus);
    }

    /**
     * Both reward-ad callbacks lead into the stage-5 flag, so only the first of them is reported.
     */
    public static void trackAdLoadResult(boolean state) {
        reportSwitchOn(state);
    }

    public static void trackRewardState(boolean state) {
        reportSwitchOff(state);
    }

    /**
     * Puts the version argument, the event code and the cached setting into a new object; a
     * JSONException is only printed, so the caller still gets the object with whatever was put
     * before the failure.
     */
    private static JSONObject buildPayload(String version, int event) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadCachedFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static void putNonEmpty(JSONObject json, String key, String value) {
        if (json == null) return;
        try {
            // key is stored as a value under a fixed field name rather than used as the field
            // name; each of the two puts is skipped on a null or empty string.
            if (!TextUtils.isEmpty(key)) json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            if (!TextUtils.isEmpty(value)) json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void putTiming(JSONObject data) {
        if (data == null) return;
        try {
            long now = System.currentTimeMillis();
            // Elapsed time since launch, for example a launch stamp of 1000 and a current time of
            // 4500 give 3500.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - startTime);
            // Added only after reportMainShow has stamped markTime, so reports sent before the
            // main screen carry just the launch-based field.
            if (markTime > 0) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - markTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the setting once per process; later changes to it are not seen by payloads built
     * afterwards.
     */
    private static boolean loadCachedFlag() {
        if (cachedFlag == null) {
            cachedFlag = AppSettings.getInstance().isPrefValueDefault();
        }
        return cachedFlag;
    }


    public static void logStartTime() {
        // The logged time and the stored time come from two separate clock reads and can differ
        // slightly.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        startTime = System.currentTimeMillis();
    }

    /**
     * Normally reached through reportMainShow; since it is public, calling it again restarts the
     * base of the second elapsed measure.
     */
    public static void logEndTime() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        markTime = System.currentTimeMillis();
    }
}
