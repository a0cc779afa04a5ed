package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.RouteTables;
import com.syvetor.business.view.CommonErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {

    @Test
    public void aRetryAfterATimeoutShowsThePageOnceItLoads() {
        // what the Application sets up before its start stops (README): the router, the settings delegate
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        unnamed.ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        // the page's four extras share one hidden key (empty): false asks for a plain GET without the common head
        // (the head's parameters stop with a NumberFormatException, README); the URL extra then reads null
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class).putExtra("", false);
        CommonDialogWebViewActivity page = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.dialog_webview);
        CommonErrorView noData = page.findViewById(R.id.no_data_view);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the load times out: the retry view shows
        assertEquals(View.VISIBLE, noData.getVisibility());
        noData.findViewById(com.syvetor.business.R.id.common_error_retry).performClick();
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100); // the retried load completes

        assertEquals("the page shows", View.VISIBLE, webView.getVisibility());
        assertEquals("the retry view hides", View.GONE, noData.getVisibility());
        assertFalse("the loading dialog hides", ShadowDialog.getLatestDialog().isShowing());
    }
}
