/*
 * Shows a panel holding only the environment item from DebugSettingsPanel, once the requested
 * permission is granted. The activity given at construction is kept for the callbacks and the
 * item. getNetworkType is static and unrelated to the panel: it maps the current account id to a
 * label.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.SettingKeys;

public class NetworkDebugLauncher {
    /**
     * Kept because the permission callbacks run after show returns, and they need the activity for
     * the dialog, the toast and the environment item.
     */
    private Activity activity;

    public NetworkDebugLauncher(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((sa, ss) -> {
                    handleRationale(sa, ss);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> list) {
                        // The launcher is built from the application context, while the
                        // environment item is built from the stored activity.
                        DebugToolsLauncher.create(AppHelper.getApplication())
                                .addModel(DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(DebugSettingsPanel.createEnvironmentItem(activity)))
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The dialog is shown only for permissions denied forever. The toast is
                        // shown in every denial case.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppHelper.showDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }

                        ToastUtils2.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    // Always asks again after the rationale
    private static void handleRationale(UtilsTransActivity sa, PermissionUtils.OnRationaleListener.ShouldRequest ss) {
        ss.again(true);
    }

    /**
     * Reads the account id with getAccountIdOrDefault(true) and tests it against three decoded ids
     * and the preset account id, in order. The first match returns its decoded label.
     */
    public static String getNetworkType() {
        String accountIdOrDefault = NetRequestParams.getAccountIdOrDefault(true);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountIdOrDefault)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (SettingKeys.presetAccountId.equals(accountIdOrDefault)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountIdOrDefault)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountIdOrDefault)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // No match gives an empty string rather than null.
        return "";
    }
}
