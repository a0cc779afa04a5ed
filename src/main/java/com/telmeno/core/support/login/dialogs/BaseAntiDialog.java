package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telmeno.core.support.api.SupportManager;

import unnamed.DebugLogger;

/**
 * A dialog of the login / anti-addiction SDK. It opens on the activity in front (SupportManager follows the app's
 * activities) and can't be cancelled by a touch outside or the back key: each dialog offers its own ways out.
 */
public abstract class BaseAntiDialog {
    private static final String TAG = "AntiDialog";

    private Dialog dialog;

    /** The layout of the dialog. */
    protected abstract int getLayoutId();

    /** Finds the views and sets the listeners, once per dialog window. */
    protected abstract void onCreateView(Dialog dialog);

    public void show() {
        if (isShowing()) {
            return;
        }
        Activity activity = SupportManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            DebugLogger.logWarning(TAG, "no activity to show " + getClass().getSimpleName() + " on");
            return;
        }
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(getLayoutId());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            onCreateView(dialog);
        }
        dialog.show();
        onShow();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
            onDismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Called after the dialog appeared. */
    protected void onShow() {
    }

    /** Called after the dialog was dismissed through {@link #dismiss()}. */
    protected void onDismiss() {
    }

    protected static void setText(Dialog dialog, int viewId, int textRes) {
        TextView view = dialog.findViewById(viewId);
        view.setText(textRes);
        view.setVisibility(View.VISIBLE);
    }

    /** Shows the button with its text and what it does. */
    protected static void setButton(Dialog dialog, int viewId, int textRes, View.OnClickListener listener) {
        TextView button = dialog.findViewById(viewId);
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }
}
