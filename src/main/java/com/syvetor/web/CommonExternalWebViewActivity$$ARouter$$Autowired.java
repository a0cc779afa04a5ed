/*
 * Copies a string extra from the launch Intent of a CommonExternalWebViewActivity into its mUrl
 * field, so the address is set before the activity reads it; the key is decoded at runtime.
 */
package com.syvetor.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class CommonExternalWebViewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CommonExternalWebViewActivity substitute = (CommonExternalWebViewActivity) target;
        // If the Intent has no extras, or lacks that key, mUrl keeps whatever value it already
        // held.
        substitute.mUrl = substitute.getIntent().getExtras() == null ? substitute.mUrl : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.mUrl);
    }
}
