package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import unnamed.MainServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (the sources carry no @Route annotations).
 * Providers are keyed by the interface class name the code looks them up by; that name is also their
 * route key here, since their route paths are hidden. Loaded by RouteTables.register(). */
public class ARouter$$Providers$$main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvetor.business.router.main.IMainService", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "com.syvetor.business.router.main.IMainService", "main", null, -1, -2147483648));
  }
}
