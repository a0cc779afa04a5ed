/*
 * Runs an account login and real-name verification flow through a set of dialogs and two network
 * services. The constructor reads the SupportManager pending flag to choose between a combined
 * login dialog and a plain login dialog. It also builds the warning, fatigue and exit dialogs.
 * Logins go through GameAccountLoginApi, and a success stores the account data in PrefsManager,
 * notifies the stored LoginListener and may register this controller with StrategyManager.
 * Real-name submissions go to GameAccountRegisterTask, and a success either logs in again with the
 * device id (pending mode) or returns to the login dialog. Every listener notification reads the
 * single callback field, which setCallback and login replace.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.CombinedLoginDialog;
import com.telmeno.core.support.login.dialogs.ExitDialog;
import com.telmeno.core.support.login.dialogs.FatigueDialog;
import com.telmeno.core.support.login.dialogs.LoginDialog;
import com.telmeno.core.support.login.dialogs.LoginDialogView;
import com.telmeno.core.support.login.dialogs.LogoutDialog;
import com.telmeno.core.support.login.dialogs.VerifyDialogView;
import com.telmeno.core.support.login.dialogs.WarningDialog;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.verified.dialogs.RealNameNoticeDialog;
import com.telmeno.core.support.verified.dialogs.TimeLimitInfoDialog;

import java.text.ParseException;

/**
 * Dialogs created with this as their listener (login, warning, fatigue, exit) route their events
 * back into the methods below.
 */
public class AntiAddictionLoginController implements AntiAddictionCallback, LoginDialog.Listener, FatigueDialog.Listener,
        WarningDialog.Listener, ExitDialog.Listener, LoginFlowListener {
    private GameAccountLoginApi gameAccountService;
    private GameAccountRegisterTask realNameService;
    private com.telmeno.core.support.api.LoginListener callback;
    /**
     * Non-null only when the pending flag was set at construction. In that mode it is the same
     * object as loginDialog.
     */
    private CombinedLoginDialog loginDialogWithCallback;
    /**
     * The three time-limit dialogs and the real-name dialog stay null until their show method is
     * first called. After that, each instance is reused.
     */
    private BaseAntiDialog firstTimeLimitDialog, secondTimeLimitDialog, thirdTimeLimitDialog;
    private BaseAntiDialog realNameDialog, loginDialog, warningDialog, fatigueDialog;
    private BaseAntiDialog exitDialog;

    /**
     * The pending flag is read once here to choose the dialog type. completeLogin reads the flag
     * again later.
     */
    public AntiAddictionLoginController() {
        if (com.telmeno.core.support.api.SupportManager.getInstance().getPending()) {
            loginDialogWithCallback = CombinedLoginDialog.newInstance(new CombinedLoginDialog.Listener() {
                @Override
                public void onCancel() {
                    AntiAddictionLoginController.this.notifyCancelled();
                }

                @Override
                public void onShowLogin() {
                    AntiAddictionLoginController.this.onLoginDialogRequested();
                }

                @Override
                public void onConfirm() {
                    AntiAddictionLoginController.this.notifyConfirmed();
                }

                @Override
                public void onShowWarning() {
                    AntiAddictionLoginController.this.onWarningRequested();
                }

                @Override
                public void onSubmitRealName(VerifyDialogView verifyDialog, String realName, String idCard) {
                    // In pending mode the device's unique id is passed as both the token and the
                    // account to the registration request.
                    AntiAddictionLoginController.this.requestVerification(verifyDialog, realName, idCard, DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));
                }
            });
            // Aliasing lets showLoginDialog and isAnyDialogShowing treat the combined dialog like
            // any other login dialog.
            loginDialog = loginDialogWithCallback;
        } else {
            loginDialog = LoginDialog.newInstance(this);
        }
        warningDialog = WarningDialog.newInstance(this);
        fatigueDialog = FatigueDialog.newInstance(this);
        exitDialog = ExitDialog.newInstance(this);
        gameAccountService = new GameAccountLoginApi();
        realNameService = new GameAccountRegisterTask();
    }

    @Override
    public void setCallback(com.telmeno.core.support.api.LoginListener callback) {
        this.callback = callback;
        showLoginDialog();
    }

    @Override
    public void showLoginDialog(com.telmeno.core.support.login.dialogs.LoginDialogListener listener, String account, String password) {
        // pending mode: the device id is the account (onSubmitRealName registers it, completeLogin logs it in)
        if (loginDialogWithCallback != null) {
            // Only the combined dialog accepts an external listener, so in the non-pending mode
            // only the dialog is shown.
            loginDialogWithCallback.setDialogListener(listener);
        }
        showLoginDialog();
    }

    @Override
    public boolean isAnyDialogShowing() {
        // Built on every call, so lazily created dialogs that are still null are included and
        // skipped by isDialogShowing. The logout dialog is never stored, so it is not checked
        // here.
        BaseAntiDialog[] dialogs = new BaseAntiDialog[]{loginDialog, fatigueDialog, warningDialog, exitDialog, realNameDialog, firstTimeLimitDialog, secondTimeLimitDialog, thirdTimeLimitDialog};
        for (BaseAntiDialog dialog : dialogs) {
            if (isDialogShowing(dialog)) {
                return true;
            }
        }
        return false;
    }

    private boolean isDialogShowing(BaseAntiDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void loginWithCallback(com.telmeno.core.support.api.LoginListener callback) {
        // registerListener is true and showDialog is false. finishLogin then registers with
        // StrategyManager but does not call onLoginSuccess.
        login(true, false, callback);
    }

    @Override
    public void login(final boolean registerListener, final boolean showDialog, final com.telmeno.core.support.api.LoginListener callback) {
        this.callback = callback;
        PrefsManager prefsManager = PrefsManager.getInstance();
        // The stored primary string becomes the token and the secondary string becomes the account
        // for loginByToken. Both are whatever PrefsManager last saved or cleared.
        String password = prefsManager.getSecondaryString();
        requestAccountLogin(prefsManager.getPrimaryString(), password, showDialog, registerListener);
    }

    @Override
    public void showLogoutFlow(com.telmeno.core.support.api.LoginCallback2 logoutCallback) {
        showLogoutDialog(logoutCallback);
    }

    @Override
    public void onWarningRequested() {
        showWarningDialog();
    }

    @Override
    public void onFatigueRequested() {
        showFatigueDialog();
    }

    @Override
    public void onLoginDialogRequested() {
        showLoginDialog();
    }

    @Override
    public void handleVerification(LoginDialogView dialog, String phone, String code, boolean needVerification) {
        // The checks run in order: a false needVerification shows the unchecked tip before the
        // inputs are looked at. Two empty fields give the empty-input tip. Only filled fields
        // reach the network.
        if (!needVerification) {
            dialog.showUncheckedTip();
        } else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            dialog.showEmptyInputTip();
        } else {
            requestGameAccountLogin(dialog, phone, code);
        }
    }

    @Override
    public void onLogoutRequested() {
        showLoginDialog();
    }

    @Override
    public void onLogout() {
        DebugLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The launch is recorded before the listener hears onLogout. Afterwards the controller is
        // registered with StrategyManager again.
        PrefsManager.getInstance().recordLaunch();
        com.telmeno.core.support.api.LoginListener loginListener = this.callback;
        if (loginListener != null) {
            loginListener.onLogout();
        }
        registerListener();
    }

    @Override
    public void handleRealNameCheck(final VerifyDialogView verifyDialog, String realName, String idCard, final String token, final String account, String confirmPassword, boolean showDialog) {
        // All five inputs must be non-empty. If any one is empty, the invalid-input tip is shown
        // and nothing is sent.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(confirmPassword)) {
            // The account must exactly match the confirmation value. A mismatch falls through to
            // the invalid-input tip.
            if (account.equals(confirmPassword)) {
                String errMsg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                // If validateIdCard throws ParseException, errMsg keeps its initial value and is
                // tested the same way below.
                try {
                    errMsg = IdCardValidator.validateIdCard(idCard);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(errMsg)) {
                    verifyDialog.showIdCardError(errMsg);
                    return;
                }
                // The ID check runs before this flag check, so an invalid ID number is reported
                // even when the flag is false.
                if (!showDialog) {
                    verifyDialog.showUncheckedTip();
                    return;
                }
                requestVerification(verifyDialog, realName, idCard, token, account);
                return;
            }
            verifyDialog.showInvalidInputTip();
            return;
        }
        verifyDialog.showInvalidInputTip();
    }

    @Override
    public void onResumeLogin() {
        showLoginDialog();
    }

    @Override
    public void notifyCancelled() {
        com.telmeno.core.support.api.LoginListener loginListener = this.callback;
        if (loginListener != null) {
            loginListener.onCancelled();
        }
    }

    @Override
    public void notifyConfirmed() {
        com.telmeno.core.support.api.LoginListener loginListener = this.callback;
        if (loginListener != null) {
            loginListener.onConfirmed();
        }
    }

    /**
     * Assumes the constructor has set loginDialog. This holds on both constructor paths.
     */
    private void showLoginDialog() {
        loginDialog.show();
    }

    private void showWarningDialog() {
        warningDialog.show();
    }

    private void showFatigueDialog() {
        fatigueDialog.show();
    }

    @Override
    public void showExitDialog() {
        exitDialog.show();
    }

    @Override
    public void showFirstLimitDialog() {
        // Created on first use with index 0, and later calls reuse the same dialog. The second and
        // third dialogs follow the same pattern with 1 and 2.
        if (firstTimeLimitDialog == null) {
            firstTimeLimitDialog = TimeLimitInfoDialog.newInstance(0);
        }
        firstTimeLimitDialog.show();
    }

    @Override
    public void showSecondLimitDialog() {
        if (secondTimeLimitDialog == null) {
            secondTimeLimitDialog = TimeLimitInfoDialog.newInstance(1);
        }
        secondTimeLimitDialog.show();
    }

    @Override
    public void showRealNameDialog() {
        if (realNameDialog == null) {
            realNameDialog = new RealNameNoticeDialog();
        }
        realNameDialog.show();
    }

    @Override
    public BaseAntiDialog showThirdLimitDialog() {
        if (thirdTimeLimitDialog == null) {
            thirdTimeLimitDialog = TimeLimitInfoDialog.newInstance(2);
        }
        thirdTimeLimitDialog.show();
        return thirdTimeLimitDialog;
    }

    private void showLogoutDialog(final com.telmeno.core.support.api.LoginCallback2 logoutCallback) {
        // A new logout dialog is built on each call. Confirming it runs runLogout with the
        // caller's callback.
        LogoutDialog.newInstance(() -> AntiAddictionLoginController.runLogout(logoutCallback)).show();
    }

    /**
     * Static, because it touches only PrefsManager and the given callback. Preferences are cleared
     * before onLoggedOut, so the listener already sees the empty state.
     */
    private static void runLogout(com.telmeno.core.support.api.LoginCallback2 logoutCallback) {
        PrefsManager.getInstance().clearAll();
        com.telmeno.core.support.api.LoginCallback2 loginCallback2 = logoutCallback;
        if (loginCallback2 != null) {
            loginCallback2.onLoggedOut();
        }
    }

    private void requestVerification(final VerifyDialogView verifyDialog, String realName, String idCard, String token, final String account) {
        // Arguments go in the order token, account, realName, idCard. A failure shows the server
        // message on the verify dialog, and a success continues in completeLogin.
        realNameService.register(token, account, realName, idCard, new NetCallback<Object>() {
            @Override
            public void onFailure(String errMsg) {
                DebugLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                showDialogMessage(verifyDialog, errMsg);
            }

            @Override
            public void onSuccess(Object result) {
                DebugLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                completeLogin(verifyDialog);
            }
        });
    }

    /**
     * The listener hears onRealNameVerified first. In pending mode, the device id is then used as
     * both phone and code to log in through the combined dialog, and the verify dialog is left to
     * that flow. Otherwise the verify dialog is closed and the login dialog is shown again.
     */
    private void completeLogin(VerifyDialogView verifyDialog) {
        com.telmeno.core.support.api.LoginListener loginListener = this.callback;
        if (loginListener != null) {
            loginListener.onRealNameVerified();
        }
        if (com.telmeno.core.support.api.SupportManager.getInstance().getPending()) {
            requestGameAccountLogin(loginDialogWithCallback, DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));
            return;
        }
        if (verifyDialog != null) {
            verifyDialog.onVerifySuccess();
            verifyDialog.close();
        }
        showLoginDialog();
    }

    private void showDialogMessage(VerifyDialogView dialog, String message) {
        if (dialog != null) {
            dialog.showError(message);
        }
    }

    @Override
    public void requestGameAccountLogin(final LoginDialogView dialog, final String phone, final String code) {
        // The raw callback casts its success result to GameAccountLoginResponse, so any other
        // result type throws ClassCastException.
        gameAccountService.loginByPassword(phone, code, new NetCallback() {
            @Override
            public void onFailure(String errMsg) {
                AntiAddictionLoginController.this.applyLoginResult(dialog, errMsg);
            }

            @Override
            public void onSuccess(Object o) {
                handleLoginResponse((GameAccountLoginResponse) o);
            }

            public void handleLoginResponse(GameAccountLoginResponse response) {
                // Interactive logins set both flags. The listener gets onLoginSuccess and the
                // controller registers with StrategyManager.
                AntiAddictionLoginController.this.finishLogin(dialog, phone, response, true, true);
            }
        });
    }

    private void requestAccountLogin(final String token, final String account, final boolean showDialog, final boolean registerListener) {
        // Silent login with stored credentials. There is no dialog to update, so finishLogin
        // receives null.
        gameAccountService.loginByToken(token, account, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                handleLoginResponse((GameAccountLoginResponse) o);
            }

            public void handleLoginResponse(GameAccountLoginResponse response) {
                AntiAddictionLoginController.this.finishLogin(null, token, response, showDialog, registerListener);
            }

            @Override
            public void onFailure(String errMsg) {
                // A failure shows a long toast and reopens the login dialog. It then clears all
                // preferences, so a later login() call sends the cleared values.
                Toast.makeText(AdCoreManager.getContext(), errMsg, Toast.LENGTH_LONG).show();
                AntiAddictionLoginController.this.showLoginDialog();
                PrefsManager.getInstance().clearAll();
            }
        });
    }

    private void applyLoginResult(LoginDialogView dialog, String errMsg) {
        // During quiet time the real-name notice replaces the inline error. In both branches the
        // listener still receives onLoginFailed.
        if (StrategyManager.getInstance().isQuietNow()) {
            showRealNameDialog();
        } else if (dialog != null) {
            dialog.showError(errMsg);
        }
        com.telmeno.core.support.api.LoginListener loginListener = this.callback;
        if (loginListener != null) {
            loginListener.onLoginFailed(errMsg);
        }
    }

    private void finishLogin(LoginDialogView dialog, String phone, GameAccountLoginResponse response, boolean showDialog, boolean registerListener) {
        if (dialog != null) {
            dialog.onLoginSuccess();
        }
        // State is reset before the new settings are saved, so no values from an earlier session
        // remain alongside them.
        PrefsManager.getInstance().resetState();
        // If the server value has a fraction, the int cast drops it, so 1.5 hours is stored as 1.
        int duration = (int) response.getJuvenilesPlayGameMaxHour();
        PrefsManager.getInstance().saveSettings(phone, response.getToken(), response.getDeviceId(), duration, response.getIsAdult());
        com.telmeno.core.support.api.LoginListener loginListener = this.callback;
        // onLoginSuccess needs both a listener and showDialog. For example, loginWithCallback
        // passes showDialog false, so its listener never gets this call.
        if (loginListener != null && showDialog) {
            loginListener.onLoginSuccess(response);
        }
        if (registerListener) {
            registerListener();
        }
    }

    @Override
    public void onRelogin() {
        // Without a configured ExitAction, nothing happens.
        com.telmeno.core.support.api.ExitAction action = com.telmeno.core.support.api.SupportManager.getInstance().getAction();
        if (action != null) {
            action.onTouristTimeoutAndExitApp();
        }
    }

    @Override
    public void logoutAndExit() {
        showLoginDialog();
    }

    private void registerListener() {
        // Called from finishLogin when registerListener is true and from onLogout. It passes this
        // controller to StrategyManager as its strategy.
        StrategyManager.getInstance().setStrategy(AntiAddictionLoginController.this);
    }
}
