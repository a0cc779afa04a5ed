/*
 * Checks two behaviours of AdDialogView in a Robolectric activity. A close delay of two seconds
 * counts down to "0", shows the close button and leaves nothing scheduled on the main looper. A
 * second setData with an ad position shows the banner container, even after a first call without
 * one.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdDialogViewTest {

    @Before
    public void setUpAsTheApplicationDoes() {
        // the app's settings delegate, as VipgiftApplication sets it before its start stops (README)
        unnamed.ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theCloseCountdownStopsAtZeroAndShowsTheCloseButton() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdDialogView dialog = new AdDialogView(host);
        dialog.attachTo(host);
        AdDialogBean bean = new AdDialogBean();
        // canClose 1 with delayCloseSecond 2: the countdown starts from 2 and must end on "0".
        bean.setCanClose(1);
        bean.setDelayCloseSecond(2);
        dialog.setData(bean, button -> { });

        // Five seconds of fake time, more than the 2-second delay, so every tick has run, and a
        // tick rescheduled past zero would still be queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0", ((TextView) dialog.findViewById(R.id.tv_countdown)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_close).getVisibility());
        // ZERO means no task is left on the main looper, so the countdown stopped instead of
        // rescheduling.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aDialogWithAnAdPositionShowsTheBannerContainerAfterOneWithout() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdDialogView dialog = new AdDialogView(host);
        // A first bean with no ad position, so the second call must turn the banner container on
        // from that state.
        dialog.setData(new AdDialogBean(), button -> { });
        AdDialogBean withBanner = new AdDialogBean();
        withBanner.setAdPosition("1");
        dialog.setData(withBanner, button -> { });

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fl_banner_container).getVisibility());
    }
}
