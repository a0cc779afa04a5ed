package com.syvetor.business.router;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @Test
    public void providersTheProgramRegistersAreFoundThroughARouterByType() {
        // as the app's start does it: the route tables, then ARouter
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        assertTrue(ARouter.getInstance().navigation(IAccountService.class) instanceof UserInfoManager);
        assertTrue(ARouter.getInstance().navigation(SerializationService.class) instanceof JsonSerializationService);
    }
}
