/*
 * Launches SenceAdLaunchActivity with one string extra and checks that ARouter's autowired
 * injection fills both its type and param fields. The router service, the route tables and
 * ARouter.init are set up first, in that order.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.RouteTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutowiredPageTest {

    @Test
    public void pageGetsItsExtrasInjectedByItsAutowiredInjector() {
        unnamed.ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        // the extras' keys are hidden strings: both fields are read under the same (empty) key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SenceAdLaunchActivity.class).putExtra("", "{}");
        // Only create is driven: the fields must already be filled by then.
        SenceAdLaunchActivity page = Robolectric.buildActivity(SenceAdLaunchActivity.class, intent).create().get();
        assertEquals("{}", page.type);
        assertEquals("{}", page.param);
    }
}
