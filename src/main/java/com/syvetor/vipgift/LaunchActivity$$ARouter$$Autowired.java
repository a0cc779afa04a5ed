/*
 * Fills the scheme field of a LaunchActivity from its launch intent's extras, in the ARouter
 * Autowired pattern. It first looks up a SerializationService through ARouter, then casts the
 * target. Passing anything other than a LaunchActivity throws ClassCastException.
 */
package com.syvetor.vipgift;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LaunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
   serializationService = ARouter.getInstance().navigation(SerializationService.class);
   LaunchActivity substitute = (LaunchActivity)target;
   // If there are no extras, or the key is absent, getString falls back to the field's current
   // value, so scheme is never cleared here.
   substitute.scheme = substitute.getIntent().getExtras() == null ? substitute.scheme : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.scheme);
  }
}
