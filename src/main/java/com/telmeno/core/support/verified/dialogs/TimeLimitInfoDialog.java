package com.telmeno.core.support.verified.dialogs;

import android.app.Dialog;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * The play-time notices of a minor: 0 = play time nearly over, 1 = outside the hours minors may play, 2 = play time
 * over. The last one is the lock: it has no button and stays until the play-time task dismisses it.
 */
public class TimeLimitInfoDialog extends BaseAntiDialog {
    private static final int[] MESSAGES = {
            R.string.support_time_limit_0, R.string.support_time_limit_1, R.string.support_time_limit_2};
    private static final int LOCK = 2;

    private final int type;

    protected TimeLimitInfoDialog(int type) {
        this.type = Math.max(0, Math.min(LOCK, type));
    }

    public static TimeLimitInfoDialog newInstance(int type) {
        return new TimeLimitInfoDialog(type);
    }

    public int getType() {
        return type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.support_dialog_notice;
    }

    @Override
    protected void onCreateView(Dialog dialog) {
        setText(dialog, R.id.support_notice_message, MESSAGES[type]);
        if (type != LOCK) {
            setButton(dialog, R.id.support_notice_positive, R.string.support_ok, v -> dismiss());
        }
    }
}
