package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;

/** The user agreement notice, opened from the login dialog; confirming it goes back to the login. */
public class WarningDialog extends NoticeDialog {

    /** What the dialog asks of the login controller. */
    public interface Listener {
        void notifyConfirmed();

        void onLoginDialogRequested();
    }

    private final Listener listener;

    protected WarningDialog(Listener listener) {
        this.listener = listener;
    }

    public static WarningDialog newInstance(Listener listener) {
        return new WarningDialog(listener);
    }

    @Override
    protected void onCreateView(Dialog dialog) {
        setTitle(dialog, R.string.support_warning_title);
        setMessage(dialog, R.string.support_warning_message);
        setPositive(dialog, R.string.support_ok, () -> {
            dismiss();
            listener.notifyConfirmed();
            listener.onLoginDialogRequested();
        });
    }
}
