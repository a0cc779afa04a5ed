package com.telmeno.core.base.services;

import android.content.Context;

import unnamed.BaseEmptyService;
import unnamed.IModuleService;

/**
 * How many ads the user was shown / clicked, as the SDK's configuration module counts them.
 */
public interface ISdkConfigService extends IModuleService {
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    /** No configuration module present: nothing was counted. */
    final class EmptyService extends BaseEmptyService implements ISdkConfigService {
        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
