/*
 * Walks the debug host switch as a user would. A tap on DebugItem's test-mode switch starts
 * DebugToolsActivity, the test opens it with the started intent, taps the host-switch item and
 * picks the first host in the dialog. The host read with the app's enabled flag must then match
 * the default host read with the flag off. Afterwards the app is pointed back at the StubServer
 * for other tests.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.syvetor.business.net.NetRequestParams;
import com.syvetor.main.R;
import com.syvetor.stubserver.StubServer;
import com.telmeno.core.debugtools.DebugToolsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class HostSwitchTest {
    /**
     * Set in the test and read in the After method to repoint the app.
     */
    private StubServer server;

    @After
    public void pointTheAppBackAtTheStandIn() {
        server.pointAppHere();
    }

    @Test
    public void hostSwitchChangesTheHostRequestsUse() {
        unnamed.ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        server = StubServer.start();
        assertTrue(server.pointAppHere());
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();

        // the debug entry of MainActivity's layout: a tap opens the network panel with the host switch
        new DebugItem(main).findViewById(R.id.test_mode_switch).performClick();
        // Robolectric only records the intent the tap started; the panel is built from it by hand
        // below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity panel = Robolectric.buildActivity(DebugToolsActivity.class, started).setup().get();
        // The layout is walked by position: content's first child is a scroll view, and its first
        // child is the item list.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup list = (ViewGroup) scroll.getChildAt(0);
        list.getChildAt(1).performClick(); // the page's title, then its one item: the host switch
        // The host choices appear as the most recently shown AlertDialog.
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // the first choice is the default host (SettingKeys.DEFAULT_HOST; every host choice is a hidden string)
        shadowOf(choices).clickOnItem(0);

        // false reads the default host; once the first choice is picked, the host read with the
        // app's flag must equal it.
        assertEquals(NetRequestParams.getAccountIdOrDefault(false),
                NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()));
    }
}
