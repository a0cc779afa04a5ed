package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.vipgift.router.AppInitializer;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (the sources carry no @Route annotations).
 * Providers are keyed by the interface class name the code looks them up by; that name is also their
 * route key here, since their route paths are hidden. Loaded by RouteTables.register(). */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("com.syvetor.business.router.app.IAppService", RouteMeta.build(RouteType.PROVIDER, AppInitializer.class, "com.syvetor.business.router.app.IAppService", "app", null, -1, -2147483648));
  }
}
