package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;

/**
 * The login / anti-addiction SDK as the app and the SDK's own classes see it (SupportManager.getInstance()).
 */
public interface SupportApi {
    /** Starts the SDK: follows the app's activities and its foreground/background changes. */
    void init(Application application);

    /** @return true when the login went ahead at once (stored token), false when the user must act first */
    boolean tryLogin(LoginListener listener);

    /** 0 = nothing stored, 1 = tourist, 2 = logged in */
    int getLoginState();

    /** Shows the logout confirmation; the callback runs once the account is cleared. */
    void addCallback(LoginCallback2 callback);

    void setAction(ExitAction action);

    ExitAction getAction();

    void setAutoLogin(boolean autoLogin);

    boolean getAutoLogin();

    void setPending(boolean pending);

    boolean getPending();

    void setEnabled(boolean enabled);

    boolean getEnabled();

    String getToken();

    String getUserId();

    String getSessionKey();

    /** The activity in front, on which the SDK's dialogs open. */
    Activity getCurrentActivity();
}
