/*
 * Fills a CommonDialogWebViewActivity's fields from its launching Intent, in the form ARouter uses
 * for autowired injection. Every lookup passes the field's current value as the default, so a
 * missing extra leaves that field as it was.
 */
package com.syvetor.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class CommonDialogWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is that activity. Any other type throws ClassCastException here.
    CommonDialogWebViewActivity substitute = (CommonDialogWebViewActivity)target;
    // The boolean flags are read straight from the Intent with getBooleanExtra and fall back to
    // the field's value.
    substitute.usePost = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.usePost);
    substitute.withHead = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.withHead);
    substitute.takeOverBackPressed = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{},
            new byte[]{}), substitute.takeOverBackPressed);
    substitute.callbackWhenResumAndPause = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.callbackWhenResumAndPause);
    
    // String fields go through getExtras and check it for null first, because the Bundle lookup
    // needs a bundle. With no extras at all, data and url keep their values.
    substitute.data = substitute.getIntent().getExtras() == null ? substitute.data : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.data);
    
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.url);
    
  }
}
