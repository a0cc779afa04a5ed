package unnamed;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * What the play-time tasks (LockCountdownTask, UsageLimitTask) ask of the login controller once a limit is hit;
 * StrategyManager holds the one in force.
 */
public interface AntiAddictionCallback {
    /** Play time of the day is about to end. */
    void showFirstLimitDialog();

    /** Outside the hours minors may play. */
    void showSecondLimitDialog();

    /** Play time is over: the lock dialog, kept by the caller to dismiss it once time is granted again. */
    BaseAntiDialog showThirdLimitDialog();

    /** A minor's login outside the allowed hours. */
    void showRealNameDialog();

    void showExitDialog();

    /** The tourist's play time or launches ran out: runs the SDK's exit action. */
    void onRelogin();
}
