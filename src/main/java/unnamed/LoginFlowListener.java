package unnamed;

import com.telmeno.core.support.api.LoginCallback2;
import com.telmeno.core.support.api.LoginListener;
import com.telmeno.core.support.login.dialogs.LoginDialogListener;

/** The login flow as SupportManager drives it (AntiAddictionLoginController). */
public interface LoginFlowListener {
    boolean isAnyDialogShowing();

    /** Pending mode: the device's own id is the account; shows the combined real-name / login dialog. */
    void showLoginDialog(LoginDialogListener listener, String account, String password);

    /** No stored account: shows the login dialog, reporting to the callback. */
    void setCallback(LoginListener callback);

    /** Stored account: logs in with the stored token. */
    void loginWithCallback(LoginListener callback);

    void login(boolean registerListener, boolean showDialog, LoginListener callback);

    void showLogoutFlow(LoginCallback2 logoutCallback);
}
