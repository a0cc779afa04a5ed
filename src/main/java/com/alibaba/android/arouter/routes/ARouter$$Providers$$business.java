package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.syvetor.business.router.JsonSerializationService;
import unnamed.UserInfoManager;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (the sources carry no @Route annotations).
 * Providers are keyed by the interface class name the code looks them up by; that name is also their
 * route key here, since their route paths are hidden. Loaded by RouteTables.register(). */
public class ARouter$$Providers$$business implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonSerializationService.class, "com.alibaba.android.arouter.facade.service.SerializationService", "business", null, -1, -2147483648));
    providers.put("com.syvetor.business.router.account.IAccountService", RouteMeta.build(RouteType.PROVIDER, UserInfoManager.class, "com.syvetor.business.router.account.IAccountService", "business", null, -1, -2147483648));
  }
}
