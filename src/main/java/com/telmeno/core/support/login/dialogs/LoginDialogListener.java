package com.telmeno.core.support.login.dialogs;

/** Follows the combined login dialog of the pending mode (SupportManager.tryLogin). */
public interface LoginDialogListener {
    void onShow();

    /** The real-name step was closed after it went through. */
    void onClose();

    /** A message of the dialog (an error it shows). */
    void onResult(String result);

    void onCancel();

    void onDismiss();
}
