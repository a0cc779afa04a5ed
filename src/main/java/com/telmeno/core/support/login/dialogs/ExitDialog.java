package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;

/** Asks whether to leave the game (the SDK's exit action) or go back to the login. */
public class ExitDialog extends NoticeDialog {

    /** What the dialog asks of the login controller. */
    public interface Listener {
        /** Leaves the game: the SDK's exit action. */
        void onRelogin();

        /** Back to the login dialog. */
        void onLogoutRequested();

        void logoutAndExit();
    }

    private final Listener listener;

    protected ExitDialog(Listener listener) {
        this.listener = listener;
    }

    public static ExitDialog newInstance(Listener listener) {
        return new ExitDialog(listener);
    }

    @Override
    protected void onCreateView(Dialog dialog) {
        setMessage(dialog, R.string.support_exit_message);
        setNegative(dialog, R.string.support_back, () -> {
            dismiss();
            listener.onLogoutRequested();
        });
        setPositive(dialog, R.string.support_exit, () -> {
            dismiss();
            listener.onRelogin();
        });
    }
}
