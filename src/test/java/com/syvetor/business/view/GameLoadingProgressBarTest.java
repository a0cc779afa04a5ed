/*
 * Inflates the main activity layout into a bare activity and lets the GameLoadingProgressBar's tip
 * ticker run for a second. It then detaches the bar and checks that nothing remains scheduled on
 * the main looper.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameLoadingProgressBarTest {

    @Before
    public void setUpAsTheApplicationDoes() {
        // the app's settings delegate, as VipgiftApplication sets it before its start stops (README)
        unnamed.ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theTipTickerStopsOnceTheBarIsDetached() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = host.findViewById(android.R.id.content);
        // Inflated with the content view as root, so the bar is attached to a window and receives
        // its attach callback.
        GameLoadingProgressBar bar = LayoutInflater.from(host)
                .inflate(R.layout.main_layout_activity, content).findViewById(R.id.loading_progress_bar);
        // One second of fake time runs whatever the bar scheduled once attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((ViewGroup) bar.getParent()).removeView(bar);
        // Two more seconds: a tick still posted after detaching would run and, if it reposted
        // itself, stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // ZERO: no main-looper task is pending, so detaching stopped the ticker.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
