package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// the manifest's Application joins the build with the start chain; until then the framework's one
@Config(application = android.app.Application.class)
public class AppStartTest {

    @Test
    public void launcherIntentResolvesToLaunchActivity() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(AppConfig.APPLICATION_ID);
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals("com.syvetor.vipgift.LaunchActivity", info.activityInfo.name);
    }
}
