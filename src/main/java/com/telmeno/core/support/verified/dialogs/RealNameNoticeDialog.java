package com.telmeno.core.support.verified.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/** Tells a minor whose login was refused outside the allowed hours when minors may play. */
public class RealNameNoticeDialog extends BaseAntiDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.support_dialog_notice;
    }

    @Override
    protected void onCreateView(Dialog dialog) {
        setText(dialog, R.id.support_notice_message, R.string.support_real_name_message);
        setButton(dialog, R.id.support_notice_positive, R.string.support_ok, v -> dismiss());
    }
}
