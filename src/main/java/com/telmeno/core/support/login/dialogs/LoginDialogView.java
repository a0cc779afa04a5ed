package com.telmeno.core.support.login.dialogs;

/** A dialog that takes a game-account login, as the login controller reports back to it. */
public interface LoginDialogView {
    void onLoginSuccess();

    void showError(String message);

    void showEmptyInputTip();

    void showUncheckedTip();
}
