/*
 * Checks the wiring done at app start. After RouteTables.register and ARouter.init, ARouter
 * resolves IAccountService to a UserInfoManager and SerializationService to a
 * JsonSerializationService. Once the app's router service is installed, SettingKeys reads its
 * channel code and base URL from it.
 */
package com.syvetor.business.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ServiceRouter;
import unnamed.SettingKeys;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @Test
    public void providersTheProgramRegistersAreFoundThroughARouterByType() {
        // as the app's start does it: the route tables, then ARouter
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        // Lookup by interface type: the provider registered for it must come back, not just any
        // object.
        assertTrue(ARouter.getInstance().navigation(IAccountService.class) instanceof UserInfoManager);
        assertTrue(ARouter.getInstance().navigation(SerializationService.class) instanceof JsonSerializationService);
    }

    @Test
    public void settingKeysReadTheValuesTheAppsSettingsDelegateGives() {
        ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        // settingIntA must equal the channel code the app config declares.
        assertEquals(com.syvetor.vipgift.AppConfig.CHANNEL_CODE.intValue(), SettingKeys.settingIntA);
        // The base URL must match what the installed delegate's getServerUrl returns.
        assertEquals(ServiceRouter.getInstance().getAppServiceImpl().getServerUrl(), SettingKeys.DEFAULT_BASE_URL);
    }
}
