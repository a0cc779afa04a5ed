package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

import unnamed.BaseEmptyService;
import unnamed.IModuleService;
import unnamed.LogUtils2;

/**
 * Pages of the SDK's support module: the withdraw page and the general dialog.
 */
public interface ISupportService extends IModuleService {
    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int style, String url, SceneAdPath path);

    /** No support module present: the request is logged and nothing opens. */
    final class EmptyService extends BaseEmptyService implements ISupportService {
        public static final String ERROR_MSG = "support module not present";

        @Override
        public void launchWithdrawActivity(Context context) {
            LogUtils2.debug(null, ERROR_MSG);
        }

        @Override
        public void LaunchGeneralDialog(Context context, int style, String url, SceneAdPath path) {
            LogUtils2.debug(null, ERROR_MSG);
        }
    }
}
