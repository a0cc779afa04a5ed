package com.telmeno.core.support.login.dialogs;

/** A dialog that takes a real-name registration, as the login controller reports back to it. */
public interface VerifyDialogView {
    /** Leaves the registration form. */
    void close();

    void onVerifySuccess();

    void showError(String message);

    void showIdCardError(String message);

    void showInvalidInputTip();

    void showUncheckedTip();
}
