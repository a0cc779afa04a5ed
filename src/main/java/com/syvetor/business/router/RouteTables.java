package com.syvetor.business.router;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * 注册 ARouter 路由表。
 * ARouter.init 找路由表有两种办法：扫描 APK 的 dex（LogisticsCenter 遍历 com.alibaba.android.arouter.routes 包），
 * 或由 arouter-register 插件在编译时往 LogisticsCenter.loadRouterMap() 里写入 register("...ARouter$$Root$$x") 调用。
 * 这里不用插件，在 ARouter.init 之前按同样的清单调用 LogisticsCenter.register，效果与插件相同；
 * 之后 ARouter.init 的 dex 扫描即使什么也没找到（如在 Robolectric 里），表也已经在了。
 * 必须在 ARouter.init 之前调用（init 里会用到 ARouter 自带的拦截器服务）。
 */
public final class RouteTables {

    private static final String PACKAGE = "com.alibaba.android.arouter.routes.";

    /** 各模块的路由表，与插件生成的清单一致：ARouter 自带的 arouterapi 和本 App 的 app、main、business */
    private static final String[] TABLES = {
            PACKAGE + "ARouter$$Root$$arouterapi",
            PACKAGE + "ARouter$$Providers$$arouterapi",
            PACKAGE + "ARouter$$Root$$app",
            PACKAGE + "ARouter$$Providers$$app",
            PACKAGE + "ARouter$$Root$$main",
            PACKAGE + "ARouter$$Providers$$main",
            PACKAGE + "ARouter$$Root$$business",
            PACKAGE + "ARouter$$Providers$$business",
    };

    private static boolean registered;

    private RouteTables() {
    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        Method register;
        try {
            register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        for (String table : TABLES) {
            try {
                register.invoke(null, table);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        registered = true;
    }
}
