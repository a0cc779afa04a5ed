/*
 * Checks that, in a release build, QuanWebView recovers when the system kills its render process.
 * The WebView client's onRenderProcessGone must return true for a kill that was not a crash, and
 * QuanWebView must then hold a WebView other than the one that was lost. The debug flag is forced
 * off through reflection and put back after the test.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.syvetor.business.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class QuanWebViewTest {
    /**
     * Read when the test instance is built, before the test changes it, so the After method can
     * restore it.
     */
    private final boolean debug = AppConfig.isDebug();

    @After
    public void debugModeAsTheTestsRunIt() {
        ReflectionHelpers.setStaticField(AppConfig.class, "debug", debug);
    }

    @Test
    public void aReleaseBuildRecoversFromARenderProcessTheSystemKilled() {
        // a release build: the tests run the app in its debug mode (README)
        ReflectionHelpers.setStaticField(AppConfig.class, "debug", false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuanWebView quan = LayoutInflater.from(host).inflate(R.layout.web_fragment_common_webview, null)
                .findViewById(R.id.finance_webview);
        WebView webView = quan.getWebView();
        // the render process was killed (to reclaim memory), not crashed
        RenderProcessGoneDetail killed = new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return false;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        };

        // True tells WebView the app handled the loss; otherwise WebView would end the app's
        // process.
        assertTrue("the web view client handles the killed render process",
                shadowOf(webView).getWebViewClient().onRenderProcessGone(webView, killed));
        // A fresh WebView must have replaced the lost one.
        assertNotSame(webView, quan.getWebView());
    }
}
