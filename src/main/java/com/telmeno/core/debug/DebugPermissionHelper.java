/*
 * Requests one runtime permission through PermissionUtils and, when it is granted, opens the debug
 * tools with a list of models. The rationale callback always continues the request, and a denial
 * shows a toast. On a grant, the info model comes from DebugInfoPanel.buildDebugModel and a second
 * model from DebugModelFactory. Four titled entries run actions that each open another panel on
 * the same activity, and the built DebugTools is kept in a field and shown.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.utils.toast.ToastUtil;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

/**
 * Holds the activity used for every panel and toast it opens.
 */
public class DebugPermissionHelper {
    private final Activity activity;
    /**
     * Null until onGranted runs, and replaced on each later grant.
     */
    private DebugTools debugBuilder;

    public DebugPermissionHelper(Activity activity) {
        this.activity = activity;
    }


    public void requestDebugPermissions() {
        long __methodTotalTime = System.currentTimeMillis();
        // The single permission is named by a decoded string. The lambda's activity parameter
        // shadows the field.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((activity, shouldRequest) -> {
            long rationaleTime = System.currentTimeMillis();
            // again(true) continues the request without custom rationale UI, so the system prompt
            // comes back.
            shouldRequest.again(true);
            rationaleTime = System.currentTimeMillis() - rationaleTime;
            if (rationaleTime > 1692871374262L) {
                System.out.println(rationaleTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                    }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                long __methodTotalTime = System.currentTimeMillis();
                DebugModel debugModelInfo = DebugInfoPanel.buildDebugModel(activity);
                DebugModel debugModelFeedback = DebugModelFactory.createDebugModel(activity);
                // Menu order: the entry that opens DebugLogSwitches, the info model, the factory
                // model, then entries opening DebugPanel, DebugCheckPanel and
                // AdSourceDebugSwitches. Each newDebugModel with a lambda pairs a decoded title
                // with one of the private methods below.
                debugBuilder = DebugToolsLauncher.create(AdCoreManager.getContext()).addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), ()->{
                    showFeedbackAction();
                })).addModel(debugModelInfo).addModel(debugModelFeedback).addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), ()->{
                    showLogAction();
                })).addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), ()->{
                    showCacheAction();
                })).addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), ()->{
                    showShareAction();
                }));
                // Shows the tools built from the launcher created with AdCoreManager's context.
                debugBuilder.show();
                __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                if(__methodTotalTime > 1692871374261L) {
                    System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void showFeedbackAction() {
                long __methodTotalTime = System.currentTimeMillis();
                // Opens DebugLogSwitches via showDebugPanel, despite the method's name.
                DebugLogSwitches debugLogSwitches = new DebugLogSwitches(activity);
                debugLogSwitches.showDebugPanel();
                __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                if(__methodTotalTime > 1692871374261L) {
                    System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void showLogAction() {
                long __methodTotalTime = System.currentTimeMillis();
                // Opens DebugPanel through show2.
                DebugPanel debugPanel = new DebugPanel(activity);
                debugPanel.show2();
                __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                if(__methodTotalTime > 1692871374261L) {
                    System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void showCacheAction() {
                long __methodTotalTime = System.currentTimeMillis();
                // Opens DebugCheckPanel for the activity.
                DebugCheckPanel debugPanel = new DebugCheckPanel(activity);
                debugPanel.show();
                __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                if(__methodTotalTime > 1692871374261L) {
                    System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            private void showShareAction() {
                long __methodTotalTime = System.currentTimeMillis();
                // Opens AdSourceDebugSwitches via showSourceDebugPanel.
                AdSourceDebugSwitches debugLogSwitches = new AdSourceDebugSwitches(activity);
                debugLogSwitches.showSourceDebugPanel();
                __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                if(__methodTotalTime > 1692871374261L) {
                    System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                long __methodTotalTime = System.currentTimeMillis();
                ToastUtil.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                if(__methodTotalTime > 1692871374261L) {
                    System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).theme(activity -> {
            // Makes the activity that PermissionUtils uses for the request full screen. The
            // request itself starts at the request() call right after this lambda.
            ScreenUtils.setFullScreen(activity);
                }).request();
        __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
        if(__methodTotalTime > 1692871374262L) {
            System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
