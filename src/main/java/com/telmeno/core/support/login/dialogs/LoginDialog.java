/*
 * Keeps a login panel and a registration panel in one window and shows one at a time. Each submit
 * or panel switch first clears the error line. Submits then hand the trimmed input and checkbox
 * state to the controller's Listener, with this dialog as the view to answer on; the dialog checks
 * nothing itself. Answers arrive through the LoginDialogView and VerifyDialogView methods.
 * Messages go to the shared error line, login success dismisses the dialog, and registration
 * success or close returns to the login panel.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * The game-account login: account and password (with the agreement to accept), play as a tourist, or register a new
 * account with the holder's real name and ID card. The controller checks the input and answers through
 * {@link LoginDialogView} / {@link VerifyDialogView}.
 */
public class LoginDialog extends BaseAntiDialog implements LoginDialogView, VerifyDialogView {

    /** What the dialog asks of the login controller. */
    public interface Listener {
        void handleVerification(LoginDialogView dialog, String account, String password, boolean agreed);

        void requestGameAccountLogin(LoginDialogView dialog, String account, String password);

        void handleRealNameCheck(VerifyDialogView dialog, String realName, String idCard, String account,
                                 String password, String passwordAgain, boolean agreed);

        /** Shows the user agreement. */
        void onWarningRequested();

        /** Shows the healthy-gaming advice. */
        void onFatigueRequested();

        /** Play as a tourist. */
        void onLogout();

        void notifyCancelled();
    }

    private final Listener listener;
    /**
     * These view fields are set in onCreateView and stay null until the first window is built,
     * which is why the answer methods check them.
     */
    private View loginPanel;
    private View registerPanel;
    private EditText accountInput;
    private TextView errorText;

    protected LoginDialog(Listener listener) {
        this.listener = listener;
    }

    public static LoginDialog newInstance(Listener listener) {
        return new LoginDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.support_dialog_login;
    }

    @Override
    protected void onCreateView(Dialog dialog) {
        loginPanel = dialog.findViewById(R.id.support_login_panel);
        registerPanel = dialog.findViewById(R.id.support_register_panel);
        errorText = dialog.findViewById(R.id.support_login_error);
        accountInput = dialog.findViewById(R.id.support_login_account);
        final EditText passwordInput = dialog.findViewById(R.id.support_login_password);
        final CheckBox agree = dialog.findViewById(R.id.support_login_agree);
        // The agreement flag is passed as ticked or not; what an unticked box means is left to the
        // controller.
        dialog.findViewById(R.id.support_login_submit).setOnClickListener(v -> {
            hideError();
            listener.handleVerification(this, text(accountInput), text(passwordInput), agree.isChecked());
        });
        // Tourist play dismisses the dialog before the controller's onLogout runs.
        dialog.findViewById(R.id.support_login_tourist).setOnClickListener(v -> {
            dismiss();
            listener.onLogout();
        });
        dialog.findViewById(R.id.support_login_agreement).setOnClickListener(v -> listener.onWarningRequested());
        dialog.findViewById(R.id.support_login_health).setOnClickListener(v -> listener.onFatigueRequested());
        dialog.findViewById(R.id.support_login_register).setOnClickListener(v -> {
            hideError();
            showPanel(true);
        });

        final EditText realName = dialog.findViewById(R.id.support_register_real_name);
        final EditText idCard = dialog.findViewById(R.id.support_register_id_card);
        final EditText account = dialog.findViewById(R.id.support_register_account);
        final EditText password = dialog.findViewById(R.id.support_register_password);
        final EditText passwordAgain = dialog.findViewById(R.id.support_register_password_again);
        final CheckBox registerAgree = dialog.findViewById(R.id.support_register_agree);
        // Sends all six registration inputs, trimmed, along with the registration checkbox. This
        // dialog compares neither the two passwords nor anything else itself.
        dialog.findViewById(R.id.support_register_submit).setOnClickListener(v -> {
            hideError();
            listener.handleRealNameCheck(this, text(realName), text(idCard), text(account), text(password),
                    text(passwordAgain), registerAgree.isChecked());
        });
        dialog.findViewById(R.id.support_register_back).setOnClickListener(v -> {
            hideError();
            showPanel(false);
        });
    }

    /**
     * Setting both visibilities from one flag keeps exactly one panel visible.
     */
    private void showPanel(boolean register) {
        loginPanel.setVisibility(register ? View.GONE : View.VISIBLE);
        registerPanel.setVisibility(register ? View.VISIBLE : View.GONE);
    }

    /**
     * Trims surrounding spaces, so an input made only of spaces arrives as an empty string.
     */
    private static String text(EditText input) {
        return input.getText().toString().trim();
    }

    private void hideError() {
        if (errorText != null) {
            errorText.setVisibility(View.GONE);
        }
    }

    private void showErrorText(CharSequence message) {
        if (errorText != null) {
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
        }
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
        // Before the first window exists the error line is null, so the tip is skipped.
        showErrorText(errorText == null ? null : errorText.getContext().getString(R.string.support_tip_empty_input));
    }

    @Override
    public void showUncheckedTip() {
        showErrorText(errorText == null ? null : errorText.getContext().getString(R.string.support_tip_unchecked));
    }

    /**
     * Close keeps the dialog open and only leaves the registration panel; before any window exists
     * it does nothing.
     */
    @Override
    public void close() {
        if (registerPanel != null) {
            showPanel(false);
        }
    }

    /**
     * On registration success, the registered account is copied into the login account field, the
     * login panel returns and the success tip shows. For example, registering player1 leaves
     * player1 in the login field, so the user types only the password.
     */
    @Override
    public void onVerifySuccess() {
        if (registerPanel == null) {
            return;
        }
        EditText account = registerPanel.findViewById(R.id.support_register_account);
        accountInput.setText(account.getText());
        showPanel(false);
        showErrorText(errorText.getContext().getString(R.string.support_tip_verify_success));
    }

    @Override
    public void showIdCardError(String message) {
        showErrorText(message);
    }

    @Override
    public void showInvalidInputTip() {
        showErrorText(errorText == null ? null : errorText.getContext().getString(R.string.support_tip_invalid_input));
    }
}
