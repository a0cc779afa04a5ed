/*
 * Wires the views of the pending-mode layout once per dialog window and passes each user action to
 * the controller's Listener. A separate, optional LoginDialogListener follows the dialog's
 * showing, dismissal, closing and cancellation, and every message it displays. The notice buttons
 * appear first; confirming hides them and reveals the registration panel. The controller answers
 * through the LoginDialogView and VerifyDialogView methods, which either put a message in the
 * error line or dismiss the dialog.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * The dialog of the pending mode (SupportManager.getPending()): the device is the account, so the user only confirms
 * the real-name notice and enters the holder's real name and ID card; the controller registers the device and logs
 * it in.
 */
public class CombinedLoginDialog extends BaseAntiDialog implements LoginDialogView, VerifyDialogView {

    /** What the dialog asks of the login controller. */
    public interface Listener {
        void onCancel();

        void onShowLogin();

        void onConfirm();

        /** Shows the user agreement. */
        void onShowWarning();

        void onSubmitRealName(VerifyDialogView verifyDialog, String realName, String idCard);
    }

    private final Listener listener;
    /**
     * Optional: every call on it is null-checked, so the dialog also works without a follower.
     */
    private LoginDialogListener dialogListener;
    /**
     * Null until the first window is built; while it is null, the message methods skip the view
     * and the string lookup.
     */
    private TextView errorText;

    protected CombinedLoginDialog(Listener listener) {
        this.listener = listener;
    }

    public static CombinedLoginDialog newInstance(Listener listener) {
        return new CombinedLoginDialog(listener);
    }

    /** Who follows the dialog (SupportManager.tryLogin in pending mode). */
    public void setDialogListener(LoginDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.support_dialog_combined_login;
    }

    @Override
    protected void onCreateView(Dialog dialog) {
        errorText = dialog.findViewById(R.id.support_login_error);
        final View buttons = dialog.findViewById(R.id.support_notice_buttons);
        final View registerPanel = dialog.findViewById(R.id.support_register_panel);
        // dismiss() already reports onDismiss to the follower. A cancel therefore reaches the
        // follower as onDismiss and then onCancel, after the controller's onCancel.
        dialog.findViewById(R.id.support_notice_negative).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
            if (dialogListener != null) {
                dialogListener.onCancel();
            }
        });
        // Swaps the notice buttons for the registration panel before the controller hears of the
        // confirmation.
        dialog.findViewById(R.id.support_notice_positive).setOnClickListener(v -> {
            buttons.setVisibility(View.GONE);
            registerPanel.setVisibility(View.VISIBLE);
            listener.onConfirm();
        });
        dialog.findViewById(R.id.support_login_agreement).setOnClickListener(v -> listener.onShowWarning());
        final EditText realName = dialog.findViewById(R.id.support_register_real_name);
        final EditText idCard = dialog.findViewById(R.id.support_register_id_card);
        final CheckBox agree = dialog.findViewById(R.id.support_register_agree);
        // An empty name or ID card is reported before an unticked agreement, so a blank form with
        // the box unticked shows only the empty-input tip. Only a complete, agreed form clears the
        // error line and reaches the controller, with this dialog passed as the view to answer on.
        dialog.findViewById(R.id.support_register_submit).setOnClickListener(v -> {
            String name = realName.getText().toString().trim();
            String card = idCard.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card)) {
                showEmptyInputTip();
            } else if (!agree.isChecked()) {
                showUncheckedTip();
            } else {
                errorText.setVisibility(View.GONE);
                listener.onSubmitRealName(this, name, card);
            }
        });
    }

    @Override
    protected void onShow() {
        if (dialogListener != null) {
            dialogListener.onShow();
        }
    }

    @Override
    protected void onDismiss() {
        if (dialogListener != null) {
            dialogListener.onDismiss();
        }
    }

    /**
     * Each message, including the verify-success tip, is also passed to the follower's onResult,
     * even when no error line exists yet.
     */
    private void showErrorText(String message) {
        if (errorText != null) {
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
        }
        if (dialogListener != null) {
            dialogListener.onResult(message);
        }
    }

    private String string(int res) {
        return errorText == null ? null : errorText.getContext().getString(res);
    }

    @Override
    public void onLoginSuccess() {
        dismiss();
    }

    @Override
    public void showError(String message) {
        showErrorText(message);
    }

    @Override
    public void showEmptyInputTip() {
        showErrorText(string(R.string.support_tip_empty_input));
    }

    @Override
    public void showUncheckedTip() {
        showErrorText(string(R.string.support_tip_unchecked));
    }

    /**
     * Unlike onLoginSuccess, close also tells the follower onClose. The onDismiss report comes
     * only when the dialog was showing.
     */
    @Override
    public void close() {
        dismiss();
        if (dialogListener != null) {
            dialogListener.onClose();
        }
    }

    /**
     * Verification success leaves the dialog open with a tip; it closes later through
     * onLoginSuccess, close or the cancel button.
     */
    @Override
    public void onVerifySuccess() {
        showErrorText(string(R.string.support_tip_verify_success));
    }

    @Override
    public void showIdCardError(String message) {
        showErrorText(message);
    }

    @Override
    public void showInvalidInputTip() {
        showErrorText(string(R.string.support_tip_invalid_input));
    }
}
