/*
 * Uses the same permission flow as the other launchers. Once the permission is granted, it builds
 * the app, route, page, ad and settings models and adds them to one launcher. An environment model
 * holding a single item from DebugSettingsPanel goes first, and the DebugMenu model goes last. On
 * denial it shows a toast, and before that a dialog when any permission was denied forever.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class FullDebugPanelLauncher {
    public static void showPanel(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((sa, ss) -> {
                    handleRationale(sa, ss);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> list) {
                        // All five models are built before the launcher is created. The order of
                        // addModel calls below, not the order of these lines, sets the panel
                        // order, so the ad model comes before the app model.
                        DebugModel was = AppDebugInfoBuilder.createAppDebugModel(activity);
                        DebugModel was1 = new DebugCreateRoute().getDebugModel(activity);
                        DebugModel was2 = new DebugPageBuilder().buildDebugModel(activity);
                        DebugModel was3 = new DebugAdMenu().createAdDebugModel(activity);
                        DebugModel was4 = DebugSettingsPanel.createDebugModel(activity);
                        DebugToolsLauncher.create(AppHelper.getApplication())
                                .addModel(DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(DebugSettingsPanel.createEnvironmentItem(activity)))
                                .addModel(was3)
                                .addModel(was)
                                .addModel(was1)
                                .addModel(was2)
                                .addModel(was4)
                                .addModel(DebugMenu.createDebugModel())
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The dialog appears only when some permission was denied forever. The
                        // toast is shown in every denial case.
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
}
