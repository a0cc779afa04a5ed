package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.business.router.RouteTables;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.SensorsAnalytics;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LaunchReportTest {
    // SensorsData's crash handler ends the process when no handler came before it (Android always has one); the test
    // JVM gets its own back
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void giveTheJvmItsCrashHandlerBack() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Test
    public void launchEventReachesSensorsDataWithThePropertiesTheCodeSets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what VipGiftApplication.onCreate sets up: the settings delegate, the router, then SensorsData, whose device
        // profile stops at the hidden account-service path once the SDK is started (README)
        unnamed.ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(app));
        RouteTables.register();
        ARouter.init(app);
        assertThrows(NullPointerException.class, () -> SensorsAnalytics.initSdk(app));
        List<String> names = new CopyOnWriteArrayList<>();
        List<String> properties = new CopyOnWriteArrayList<>();
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, sent) -> {
            if (!name.startsWith("$")) {
                names.add(name);
                properties.add(sent.toString());
            }
            return true; // the SDK goes on: it drops the key "" and records the event
        });
        // the terms were agreed at an earlier start (on a first start LaunchActivity stops when they are shown, at the
        // hidden main-service path); LaunchActivity reports the launch, then goes on to device activation, which needs
        // the app's own Application (the framework's runs here)
        PrivacyAgreementManager.setAgreed(app, true);
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(LaunchActivity.class).create());
        // SensorsData holds events until the agreement reaches it (VipGiftApplication.ensureSdksInitialized)
        SensorsDataAPI.sharedInstance().enableDataCollect();
        for (int i = 0; i < 50 && names.isEmpty(); i++) {
            Thread.sleep(100);
        }
        // the event name and the three property keys are hidden strings: one name "", one key "" holding the last value
        // set (the flag the settings give)
        assertEquals("", names.get(0));
        assertEquals(AppSettings.getInstance().isPrefValueDefault(), new JSONObject(properties.get(0)).get(""));
    }
}
