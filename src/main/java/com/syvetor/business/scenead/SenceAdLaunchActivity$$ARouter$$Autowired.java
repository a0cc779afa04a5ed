/*
 * ARouter injector for SenceAdLaunchActivity that copies two string extras from the launching
 * Intent into its type and param fields. When the Intent has no extras, or a key is absent, the
 * field keeps its current value, because that value is given to getString as the default.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SenceAdLaunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SenceAdLaunchActivity substitute = (SenceAdLaunchActivity)target;
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.type);
    substitute.param = substitute.getIntent().getExtras() == null ? substitute.param : substitute.getIntent().getExtras().getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.param);
  }
}
