/*
 * Builds a two-button notice: cancel only closes the dialog, while OK closes it and then runs the
 * action given to newInstance, if there is one.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;

/** Confirms the logout; the action runs once the user confirmed. */
public class LogoutDialog extends NoticeDialog {
    private final Runnable onConfirm;

    protected LogoutDialog(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public static LogoutDialog newInstance(Runnable onConfirm) {
        return new LogoutDialog(onConfirm);
    }

    @Override
    protected void onCreateView(Dialog dialog) {
        setMessage(dialog, R.string.support_logout_message);
        setNegative(dialog, R.string.support_cancel, this::dismiss);
        // The dialog is dismissed before the action runs, so the action finds it already closed;
        // with a null action, OK acts like cancel.
        setPositive(dialog, R.string.support_ok, () -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
    }
}
