package com.telmeno.core.base.services;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.ali.IAliCallback;

import unnamed.BaseEmptyService;
import unnamed.IModuleService;
import unnamed.LogUtils2;

public interface IAliLoginService extends IModuleService {

    void callAliLoginAuthorize(Activity activity, IAliCallback callback);

    final class EmptyService extends BaseEmptyService implements IAliLoginService {

        /**
         * Message written to the debug log on each call to callAliLoginAuthorize.
         */
        public static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Both arguments are ignored. Nothing is returned to the caller through the callback.
         */
        @Override
        public void callAliLoginAuthorize(Activity activity, IAliCallback callback) {
            long startTime = System.currentTimeMillis();
            LogUtils2.debug(null,ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1662453551116L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
