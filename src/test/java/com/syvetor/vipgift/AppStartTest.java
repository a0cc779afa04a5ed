/*
 * Checks two parts of the app's start. First, that an Application class can be loaded and that the
 * manifest's launcher intent resolves to LaunchActivity. Second, that the Application's private
 * ad-core pre-start, called directly, leaves an AdCoreConfig in AdCoreManager. That config must
 * have MainActivity as its target, ADSdkPageLaunchChecker as its interceptor, and the app's debug
 * flag.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.application.VipGiftApplication;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appsApplicationIsBuiltAndTheLauncherIntentResolvesToLaunchActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The class is looked up by its name string, so this checks both that it loads and that it
        // extends Application.
        assertTrue(android.app.Application.class.isAssignableFrom(
                Class.forName("com.syvetor.vipgift.application.VipgiftApplication")));
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(AppConfig.APPLICATION_ID);
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals("com.syvetor.vipgift.LaunchActivity", info.activityInfo.name);
    }

    @Test
    public void theAdParamsTheApplicationBuildsReachTheFacade() throws Exception {
        // The app service is set before the pre-start runs.
        unnamed.ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        // the Application's ad-core pre-start (it runs after the line the start stops at: README)
        Method preInitAdCore = VipGiftApplication.class.getDeclaredMethod("preInitAdCore");
        preInitAdCore.setAccessible(true);
        preInitAdCore.invoke(new VipGiftApplication(RuntimeEnvironment.getApplication()));
        // The params are read back from AdCoreManager's static state after the call.
        AdCoreConfig params = AdCoreManager.getParams();
        assertEquals(MainActivity.class, params.getTargetActivityClass());
        assertEquals(ADSdkPageLaunchChecker.class, params.getRunInterceptorClass());
        assertEquals(unnamed.AppConfig.isDebug(), params.isDebug());
    }
}
