package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;

import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.QuanWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.LaunchStatusEvent;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private final List<LaunchStatusEvent> launchQueries = new ArrayList<>();

    @Before
    public void setUp() {
        unnamed.ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLaunchStatus(LaunchStatusEvent event) {
        launchQueries.add(event);
    }

    @Test
    public void pageCallsReachTheBridgeAndAnswersGoBackThroughTheCompletionHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the game page's web view, as CommonWebViewFragment inflates it
        QuanWebView page = LayoutInflater.from(activity).inflate(com.syvetor.web.R.layout.web_fragment_common_webview, null)
                .findViewById(com.syvetor.web.R.id.finance_webview);
        page.initWebInterface(null);
        BaseWebView webView = (BaseWebView) page.getWebView();

        webView.call("getLaunchStatus", "{\"_dscbstub\":\"cb1\"}");
        assertEquals(1, launchQueries.size());

        int before = webView.getEvaluatedScripts().size();
        webView.call("getNetworkStateCompletionHandler", "{\"_dscbstub\":\"cb2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> answers = webView.getEvaluatedScripts().subList(before, webView.getEvaluatedScripts().size());
        assertTrue(answers.stream().anyMatch(script -> script.contains("cb2(")));
    }
}
