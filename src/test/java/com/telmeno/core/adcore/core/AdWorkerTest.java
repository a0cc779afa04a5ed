/*
 * Drives an AdWorker through load, show and close, recording each listener callback in the order
 * it arrives. The position config is built in the test and passed to the private `startLoaders` by
 * reflection, so no config request is made. The main looper's simulated clock is advanced between
 * steps so load waits and playback posts run. The test then checks the event order and which
 * source's loader the worker kept.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LoggingAdListener;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    /**
     * The app service is set before every test, ahead of anything the worker does.
     */
    @Before
    public void setUpAsTheApplicationDoes() {
        // the app's settings delegate, as VipgiftApplication sets it before its start stops (README)
        unnamed.ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
    }


    /**
     * Builds one source entry: an empty platform, an ad id made from the type (type 4 gives
     * "placement4"), and the same best-waiting value of 1000 for each item.
     */
    private static PositionConfigBean.PositionConfigItem item(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("placement" + adType);
        item.setAdType(adType);
        item.setBestWaiting(1000);
        return item;
    }

    @Test
    public void workerFallsToTheSecondSourceThenShowsAndClosesItsAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The listener only appends the event names, so each assertion compares the whole sequence
        // so far.
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("position"), null, new LoggingAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                events.add("failed");
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        // the position's config as the server gives it: a native source (no fill), then a reward video source
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(Arrays.asList(item(1), item(4)));
        // The method is private, so it is called by reflection with the config built above.
        Method start = AdWorker.class.getDeclaredMethod("startLoaders", PositionConfigBean.class);
        start.setAccessible(true);
        start.invoke(worker, config);
        // Three simulated seconds let the first source come back empty and the second one load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The failed first source reports nothing to the listener: only the successful load
        // appears.
        assertEquals(Arrays.asList("loaded"), events);
        // The loader the worker kept is the type-4 entry, the second in the list.
        assertEquals(4, worker.getLoader().getPositionConfigItem().getAdType());

        // shown over the activity; the video plays to its end, then the user presses the ad's close button
        worker.show(activity);
        // Four more simulated seconds let the video play to its end; only "showed" has been added
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList("loaded", "showed"), events);
        // The close button is found by its tag in the activity's decor view, so the ad is shown in
        // that activity's window.
        View close = activity.getWindow().getDecorView().findViewWithTag("adstandin:close");
        close.performClick();
        // Runs what the click posted without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
    }
}
