package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;

/** A dialog with a title, a message and up to two buttons (the notice dialogs of the SDK share its layout). */
abstract class NoticeDialog extends BaseAntiDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.support_dialog_notice;
    }

    protected static void setTitle(Dialog dialog, int textRes) {
        setText(dialog, R.id.support_notice_title, textRes);
    }

    protected static void setMessage(Dialog dialog, int textRes) {
        setText(dialog, R.id.support_notice_message, textRes);
    }

    protected static void setPositive(Dialog dialog, int textRes, Runnable action) {
        setButton(dialog, R.id.support_notice_positive, textRes, v -> action.run());
    }

    protected static void setNegative(Dialog dialog, int textRes, Runnable action) {
        setButton(dialog, R.id.support_notice_negative, textRes, v -> action.run());
    }
}
