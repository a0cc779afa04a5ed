package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.RouteTables;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.stubserver.StubServer;
import com.syvetor.web.CommonDialogWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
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

    @Test
    public void aSecondLoadOfTheSameAdIdHearsTheAdsOutcome() throws InterruptedException {
        // the router, as the Application sets it up (README)
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        assertTrue(StubServer.start().pointAppHere()); // no ad position config there: the ad fails
        // a page that has an activity (the dialog web page); its extras share one hidden key, false: a plain GET
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class).putExtra("", false);
        CommonDialogWebViewActivity host = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        BaseWebView webView = host.findViewById(com.syvetor.web.R.id.dialog_webview);

        // the ad id's key is hidden (""): the page loads the same ad twice, each time with its own callback
        webView.call("loadAdSdk", "{\"\":\"position\",\"_dscbstub\":\"first\"}");
        webView.call("loadAdSdk", "{\"\":\"position\",\"_dscbstub\":\"second\"}");
        for (int i = 0; i < 30 && webView.getEvaluatedScripts().stream().noneMatch(s -> s.contains("second(")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(webView.getEvaluatedScripts().toString(),
                webView.getEvaluatedScripts().stream().anyMatch(s -> s.contains("second(") && s.contains("onAdError")));
    }

    @Test
    public void adReporterTakesTheStatusOfAPlacedFeedAdNotItsSizeFields() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuanWebView page = LayoutInflater.from(activity).inflate(com.syvetor.web.R.layout.web_fragment_common_webview, null)
                .findViewById(com.syvetor.web.R.id.finance_webview);
        page.initWebInterface(null);
        BaseWebInterface bridge = (BaseWebInterface) ((BaseWebView) page.getWebView()).getJavascriptObject("");
        List<Integer> loaded = new ArrayList<>();
        // a reporter as loadAdSdk / loadAdView make one; FeedAdManager's hidden keys all coincide (""), so its JSON
        // can't hold a status and sizes at once here: the "placed" event is given as it means it, status then sizes
        BaseWebInterface.AdInfoReporter reporter = bridge.new AdInfoReporter() {
            @Override
            public void onAdLoaded(String sdkType, int status) {
                loaded.add(status);
            }
        };

        reporter.call("{\"adId\":\"x\",\"status\":9,\"width\":300,\"height\":200}");
        assertEquals(Collections.singletonList(9), loaded);
    }
}
