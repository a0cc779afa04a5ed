/*
 * Shows a modal dialog that back presses and outside touches cannot cancel; its built-in exit is
 * the refresh image, which runs the caller's listener and then closes the dialog.
 */
package com.syvetor.main.dialog;

import android.content.Context;

import com.syvetor.business.dialog.AnimationDialog;
import com.syvetor.main.R;

public class LaunchAppFailDialog extends AnimationDialog {
    private OnRefreshClickListener onBtnClickListener;

    public LaunchAppFailDialog(Context context, OnRefreshClickListener listener) {
        super(context);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        onBtnClickListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_launch_app_fail_dialog;
    }

    @Override
    protected void init() {
        // With no listener the tap does nothing and the dialog stays open.
        findViewById(R.id.iv_refresh).setOnClickListener(v -> {
            if (null != onBtnClickListener) {
                onBtnClickListener.onClick();
                dismiss();
            }
        });
    }

    public interface OnRefreshClickListener {
        void onClick();
    }
}
