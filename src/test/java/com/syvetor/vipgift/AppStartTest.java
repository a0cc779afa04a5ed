package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appsApplicationIsBuiltAndTheLauncherIntentResolvesToLaunchActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(android.app.Application.class.isAssignableFrom(
                Class.forName("com.syvetor.vipgift.application.VipgiftApplication")));
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(AppConfig.APPLICATION_ID);
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals("com.syvetor.vipgift.LaunchActivity", info.activityInfo.name);
    }
}
