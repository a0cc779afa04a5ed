/*
 * Copies values from a CommonWebViewFragment's arguments Bundle into its fields when ARouter
 * injection runs. The redirect URL and tab name are read as strings and the lazy-init and
 * game-mode flags as booleans, so a missing flag reads as false. The fragment's onCreate triggers
 * it, so arguments must already be set by then.
 */
package com.syvetor.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class CommonWebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonWebViewFragment substitute = (CommonWebViewFragment)target;
    substitute.mRedirecturl = substitute.getArguments().getString(StringDecoder.decode(new byte[]{},
      new byte[]{}));
    substitute.mTabName = substitute.getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    substitute.mIsLazyInit = substitute.getArguments().getBoolean(StringDecoder.decode(new byte[]{},
      new byte[]{}));
    substitute.gameMode = substitute.getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }
}
