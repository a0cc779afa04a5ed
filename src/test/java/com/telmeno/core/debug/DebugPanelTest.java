/*
 * Tests the debug panels. Each test opens a panel from a host activity, builds DebugToolsActivity
 * from the started intent, and checks its views. `collect` gathers every Switch depth-first, so
 * index 0 is the first switch in layout order, which the test ties to LogConfigE.USER_TAG. The
 * log-prefix test edits AdCoreManager's static prefix through the menu's dialog and always resets
 * it.
 */
package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.debugtools.DebugToolsActivity;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {

    /**
     * Gives the blankj utilities this test's Application before each test.
     */
    @Before
    public void panelsOpenFromThisTestsApplication() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logSwitchPanelShowsItsItemsAndAStoresSwitchedValue() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The call starts DebugToolsActivity, which is checked next, rather than drawing a panel
        // itself.
        new DebugLogSwitches(host).showDebugPanel();

        // The started intent is passed unchanged into the panel activity, so its extras reach the
        // panel.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), started.getComponent().getClassName());
        Activity panel = Robolectric.buildActivity(DebugToolsActivity.class, started).setup().get();
        List<Switch> switches = new ArrayList<>();
        collect(panel.getWindow().getDecorView(), switches);
        // The panel is expected to show exactly 16 switches.
        assertEquals(16, switches.size());

        boolean userTagOn = Arrays.asList(DebugLogSwitches.getEnabledLogConfigs()).contains(LogConfigE.USER_TAG);
        // Two flips leave the switch where it started; the third call sets it opposite to the
        // stored state, for example checked when USER_TAG was off, and the next line expects
        // USER_TAG to be enabled.
        switches.get(0).setChecked(!switches.get(0).isChecked());
        switches.get(0).setChecked(!switches.get(0).isChecked());
        switches.get(0).setChecked(!userTagOn);
        assertEquals(!userTagOn, Arrays.asList(DebugLogSwitches.getEnabledLogConfigs()).contains(LogConfigE.USER_TAG));
        // Putting the switch back must put the stored log configs back as well.
        switches.get(0).setChecked(userTagOn);
        assertEquals(userTagOn, Arrays.asList(DebugLogSwitches.getEnabledLogConfigs()).contains(LogConfigE.USER_TAG));
    }

    @Test
    public void aRecreatedPanelKeepsItsPagesAfterAnotherPanelOpened() {
        // The app service is set before the second panel opens from DebugItem.
        unnamed.ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new DebugLogSwitches(host).showDebugPanel();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The controller is kept so that the same panel can be recreated after the other panel
        // opens.
        ActivityController<DebugToolsActivity> panel = Robolectric.buildActivity(DebugToolsActivity.class, started).setup();
        // the network panel, opened from MainActivity's debug entry while the first one stays
        new com.syvetor.main.debug.DebugItem(host).findViewById(com.syvetor.main.R.id.test_mode_switch).performClick();

        List<Switch> switches = new ArrayList<>();
        // `recreate` destroys the activity and rebuilds it from saved state; finding 16 switches
        // shows it kept its own pages rather than the other panel's.
        collect(panel.recreate().get().getWindow().getDecorView(), switches);
        assertEquals(16, switches.size());
    }

    @Test
    public void aLogPrefixEnteredInTheDebugMenuIsApplied() {
        // The prefix is set to "1" before the menu is built, and the finally block resets it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the row shows the current prefix as a number: the test has no product id, so one was entered before
        AdCoreManager.setLogPrefix("1");
        try {
            // the fourth row of the menu's page is the log prefix
            DebugModelItem logPrefixItem = DebugModelFactory.createDebugModel(host).getItems().get(3);
            logPrefixItem.createView(host).performClick();
            // The click on the row opened the edit dialog, which is the latest AlertDialog
            // created.
            AlertDialog editDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(editDialog).getView()).setText("123");
            editDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs anything the positive button posted before the prefix is read back.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("123", AdCoreManager.getLogPrefix());
        } finally {
            // The prefix lives in static AdCoreManager state, so it is cleared to null whether or
            // not the assertions passed.
            AdCoreManager.setLogPrefix(null);
        }
    }

    /**
     * Walks the tree depth-first in child order, adding each Switch and descending only into
     * ViewGroups.
     */
    private static void collect(View view, List<Switch> out) {
        if (view instanceof Switch) {
            out.add((Switch) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
