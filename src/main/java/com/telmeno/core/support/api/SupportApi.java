package com.telmeno.core.support.api;

import android.app.Application;

/**
 * The login / anti-addiction SDK as the app sees it (SupportManager.getInstance()).
 * Minimal: the members the app and the SDK call on this type.
 */
public interface SupportApi {
    /** Starts the SDK: follows the app's activities and its foreground/background changes. */
    void init(Application application);

    /** @return true when the login went ahead at once, false when the user must act first */
    boolean tryLogin(LoginListener listener);

    boolean getPending();

    /** 0, 1 or 2 (2 = logged in) */
    int getLoginState();

    boolean getEnabled();

    boolean getAutoLogin();
}
