package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * Callbacks of a login run. The app implements the first six (EmptyLoginListener, MainActivity); the login
 * controller (AntiAddictionLoginController) reports through the six below them, which by default hand the event
 * to the callback the app implements.
 */
public interface LoginListener {
    /** The server accepted the login. */
    void onLoginResponse(GameAccountLoginResponse response);

    void onDismiss();

    /** The user left the login without an account (cancelled it, or plays as a tourist). */
    void onCancel();

    /** The SDK asks the app to show the login dialog. */
    void onShow();

    /** The SDK asks the app to run the login again. */
    void onRetry();

    /** A message of the login run (the server's error message on a failed login). */
    void onResult(String result);

    default void onLoginSuccess(GameAccountLoginResponse response) {
        onLoginResponse(response);
    }

    default void onLoginFailed(String errMsg) {
        onResult(errMsg);
    }

    default void onCancelled() {
        onCancel();
    }

    default void onConfirmed() {
        onDismiss();
    }

    /** The user chose to play as a tourist (the tourist limits apply). */
    default void onLogout() {
        onCancel();
    }

    /** The real-name registration went through: the user logs in with the new account. */
    default void onRealNameVerified() {
        onRetry();
    }
}
