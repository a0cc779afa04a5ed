/*
 * Opens the external web page activity with a URL extra and checks that it starts an activity
 * viewing that exact URI with FLAG_ACTIVITY_NEW_TASK, and that the page then finishes.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.RouteTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalWebPageTest {

    @Test
    public void externalPageHandsItsUrlToTheBrowserAndCloses() {
        // The route tables are registered before ARouter is initialized, the same order the other
        // tests here use.
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        String url = "https://page.example/offer?id=7";
        // the URL extra's key is a hidden string (empty), as the page's Autowired injector reads it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonExternalWebViewActivity.class).putExtra("", url);
        CommonExternalWebViewActivity page = Robolectric.buildActivity(CommonExternalWebViewActivity.class, intent).setup().get();

        // Takes the next recorded started intent and removes it from the queue; the page is
        // expected to have started exactly this one.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse(url), browser.getData());
        // Only the NEW_TASK bit is tested; any other flags may also be set.
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(page.isFinishing());
    }
}
