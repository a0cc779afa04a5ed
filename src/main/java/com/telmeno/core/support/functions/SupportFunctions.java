package com.telmeno.core.support.functions;

import android.app.Activity;

import com.telmeno.core.support.api.SupportApi;
import com.telmeno.core.support.api.SupportManager;

import unnamed.AntiAddictionLoginController;

/**
 * What the app calls when the login SDK asks it to act (LoginListener.onShow / onRetry):
 * opens the SDK's login dialog through SupportManager's login flow.
 */
public final class SupportFunctions {

    private SupportFunctions() {
    }

    /** Shows the login dialog (the SDK asked for it through onShow). */
    public static void showLogin(Activity activity) {
        AntiAddictionLoginController flow = loginFlow();
        if (flow != null && activity != null && !activity.isFinishing()) {
            flow.onLoginDialogRequested();
        }
    }

    /** Shows the login dialog again after a failed or interrupted login (onRetry). */
    public static void retryLogin(Activity activity) {
        AntiAddictionLoginController flow = loginFlow();
        if (flow != null && activity != null && !activity.isFinishing()) {
            flow.onResumeLogin();
        }
    }

    private static AntiAddictionLoginController loginFlow() {
        SupportApi api = SupportManager.getInstance();
        if (api instanceof SupportManager && ((SupportManager) api).getLoginFlow() instanceof AntiAddictionLoginController) {
            return (AntiAddictionLoginController) ((SupportManager) api).getLoginFlow();
        }
        return null;
    }
}
