package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;

/** The healthy-gaming advice, opened from the login dialog; closing it goes back to the login. */
public class FatigueDialog extends NoticeDialog {

    /** What the dialog asks of the login controller. */
    public interface Listener {
        void onResumeLogin();
    }

    private final Listener listener;

    protected FatigueDialog(Listener listener) {
        this.listener = listener;
    }

    public static FatigueDialog newInstance(Listener listener) {
        return new FatigueDialog(listener);
    }

    @Override
    protected void onCreateView(Dialog dialog) {
        setTitle(dialog, R.string.support_fatigue_title);
        setMessage(dialog, R.string.support_fatigue_message);
        setPositive(dialog, R.string.support_back, () -> {
            dismiss();
            listener.onResumeLogin();
        });
    }
}
