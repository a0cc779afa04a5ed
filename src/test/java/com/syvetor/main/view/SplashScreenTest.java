package com.syvetor.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.RouteTables;
import com.syvetor.main.AdPageActivity;
import com.syvetor.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void setUpAsTheApplicationDoes() {
        // what VipGiftApplication sets up before its start stops (README): the router, the settings delegate
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        unnamed.ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void splashWhoseAdFailsLeavesThePageWithoutWaitingForItsTimeout() {
        StubServer.start().pointAppHere();
        // the splash-ad page: its layout is a SplashScreen, which starts its 12 s timer and loads the splash ad
        AdPageActivity page = Robolectric.buildActivity(AdPageActivity.class).setup().get();
        SplashScreen splash = (SplashScreen) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);

        // the ad fails (its position config request fails) and the splash hides and closes the page at once:
        // the main looper ran what was posted, but its clock has not moved toward the timer
        assertEquals(View.GONE, splash.getVisibility());
        assertTrue(page.isFinishing());
    }
}
