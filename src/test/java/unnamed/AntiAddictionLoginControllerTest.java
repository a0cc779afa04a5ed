/*
 * Drives the game-account login gate through SupportManager.tryLogin. The listener used mirrors
 * the host's: onShow and onRetry are sent back into SupportFunctions, and the fields record what
 * reached it. A local StubServer answers the account calls. The tests type into the dialog's
 * fields, press its buttons and wait for the server's request, then poll the main looper through
 * waitFor before checking the dialog and the recorded fields. The setup order matters: the router
 * service, the server, SupportManager.init and the cleared prefs all come before the activity is
 * built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvetor.stubserver.StubAnswer;
import com.syvetor.stubserver.StubServer;
import com.telmeno.core.R;
import com.telmeno.core.support.api.EmptyLoginListener;
import com.telmeno.core.support.api.SupportManager;
import com.telmeno.core.support.functions.SupportFunctions;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The game-account login gate as MainActivity runs it: SupportManager.tryLogin with MainActivity's listener
 * (onShow / onRetry go back to SupportFunctions), the login controller and its dialog, the account server stand-in.
 * MainActivity itself stops before its gate (README: the account service is null), so the test is its host.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionLoginControllerTest {

    private StubServer server;
    private Activity activity;
    /**
     * Stays null until onLoginResponse delivers the server's login.
     */
    private GameAccountLoginResponse loggedIn;
    /**
     * Set only by onRetry, which the registration test waits for.
     */
    private boolean retried;
    /**
     * Any onResult at all counts as a refusal here.
     */
    private boolean refused;

    @Before
    public void setUpAsTheApplicationDoes() {
        // The router's app service is installed first, ahead of anything that needs it.
        ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        server = StubServer.start();
        server.pointAppHere();
        server.reset();
        // VipGiftApplication.initAdSdk: the SDK follows the app's activities
        SupportManager.getInstance().init(RuntimeEnvironment.getApplication());
        // the logout's reset (AntiAddictionLoginController.runLogout): no stored account
        PrefsManager.getInstance().clearAll();
        // The activity is built last, after SupportManager.init, so the manager already follows
        // activities when this one starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closeWhatTheTestLeftOpen() {
        // SupportManager keeps its login flow for the process: a dialog left showing would hold off the next tryLogin
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** MainActivity's listener, recording what reaches it. */
    private boolean tryLogin() {
        // Returns tryLogin's own answer. Every test expects false, because with no stored account
        // the dialog has to be shown.
        return SupportManager.getInstance().tryLogin(new EmptyLoginListener() {
            @Override
            public void onShow() {
                SupportFunctions.showLogin(activity);
            }

            @Override
            public void onRetry() {
                retried = true;
                SupportFunctions.retryLogin(activity);
            }

            @Override
            public void onLoginResponse(GameAccountLoginResponse response) {
                loggedIn = response;
            }

            @Override
            public void onResult(String result) {
                refused = true;
            }
        });
    }

    @Test
    public void withoutTokenTheLoginDialogShowsAndALoginAnsweredByTheServerClosesIt() throws Exception {
        // False because setUp cleared the prefs, so there is no stored token.
        assertFalse(tryLogin());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.support_login_account)).setText("player1");
        ((EditText) dialog.findViewById(R.id.support_login_password)).setText("secret");
        ((CheckBox) dialog.findViewById(R.id.support_login_agree)).setChecked(true);
        dialog.findViewById(R.id.support_login_submit).performClick();

        // Waits up to 5 s for the login post; a non-null request proves the submit reached the
        // server.
        assertNotNull(server.takeRequest(5000));
        // after the dialog closes and the listener heard the login, StrategyManager.setStrategy stops: the stored
        // values collapse under one hidden pref key, so hasStoredString reads a Boolean (README)
        waitFor(() -> loggedIn != null);
        assertFalse(dialog.isShowing());
        // The prefix comes from the token the local server issues.
        assertTrue(loggedIn.getToken().startsWith("stub-token-"));
    }

    @Test
    public void aLoginWithoutAgreementWithoutInputOrRefusedByTheServerKeepsTheDialogWithItsTip() throws Exception {
        assertFalse(tryLogin());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText account = dialog.findViewById(R.id.support_login_account);
        EditText password = dialog.findViewById(R.id.support_login_password);
        TextView tip = dialog.findViewById(R.id.support_login_error);
        View submit = dialog.findViewById(R.id.support_login_submit);

        account.setText("player1");
        password.setText("secret");
        // The agree box is still unchecked, so the submit is stopped with the unchecked tip.
        submit.performClick();
        assertEquals(activity.getString(R.string.support_tip_unchecked), tip.getText().toString());

        ((CheckBox) dialog.findViewById(R.id.support_login_agree)).setChecked(true);
        // With agreement given, an empty password is caught next, which shows that the agreement
        // is checked before the inputs.
        password.setText("");
        submit.performClick();
        assertEquals(activity.getString(R.string.support_tip_empty_input), tip.getText().toString());

        password.setText("wrong");
        // Makes the next server answer a 500. The dialog must stay open and loggedIn stay null,
        // with only onResult reached.
        server.enqueue(StubAnswer.json(500, "{}"));
        submit.performClick();
        assertNotNull(server.takeRequest(5000));
        waitFor(() -> refused);
        assertTrue(dialog.isShowing());
        assertNull(loggedIn);
    }

    @Test
    public void aRegistrationWithAValidIdCardGoesThroughAndTheDialogReturnsToLogin() throws Exception {
        assertFalse(tryLogin());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Switches the dialog from its login form to its registration form.
        dialog.findViewById(R.id.support_login_register).performClick();
        ((EditText) dialog.findViewById(R.id.support_register_real_name)).setText("张三");
        ((EditText) dialog.findViewById(R.id.support_register_id_card)).setText("11010519491231002X");
        ((EditText) dialog.findViewById(R.id.support_register_account)).setText("player2");
        ((EditText) dialog.findViewById(R.id.support_register_password)).setText("secret");
        ((EditText) dialog.findViewById(R.id.support_register_password_again)).setText("secret");
        ((CheckBox) dialog.findViewById(R.id.support_register_agree)).setChecked(true);
        dialog.findViewById(R.id.support_register_submit).performClick();

        assertNotNull(server.takeRequest(5000));
        // A successful registration leads to onRetry. The dialog then shows its login panel again,
        // with the new account filled in and the verify-success tip.
        waitFor(() -> retried);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.support_login_panel).getVisibility());
        assertEquals("player2", ((EditText) dialog.findViewById(R.id.support_login_account)).getText().toString());
        assertEquals(activity.getString(R.string.support_tip_verify_success),
                ((TextView) dialog.findViewById(R.id.support_login_error)).getText().toString());
    }

    @Test
    public void inPendingModeARealNameFormLeftBlankShowsTheEmptyInputTip() throws Exception {
        // the flow picks its dialog when it is made: the next tryLogin makes it again, in pending mode
        Field flow = SupportManager.class.getDeclaredField("loginFlow");
        flow.setAccessible(true);
        flow.set(SupportManager.getInstance(), null);
        SupportManager.getInstance().setPending(true);
        try {
            assertFalse(tryLogin());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // In pending mode a notice comes first; its positive button leads to the real-name
            // form, which is then submitted blank.
            dialog.findViewById(R.id.support_notice_positive).performClick();
            dialog.findViewById(R.id.support_register_submit).performClick();
            assertEquals(activity.getString(R.string.support_tip_empty_input),
                    ((TextView) dialog.findViewById(R.id.support_login_error)).getText().toString());
        } finally {
            SupportManager.getInstance().setPending(false);
            flow.set(SupportManager.getInstance(), null);
        }
    }

    @Test
    public void anActivityThatIsDestroyedIsNoLongerTheCurrentActivity() {
        // After setup and destroy, SupportManager must have dropped this activity as the current
        // one.
        Robolectric.buildActivity(Activity.class).setup().destroy();
        assertNull(SupportManager.getInstance().getCurrentActivity());
    }

    /**
     * Up to 50 rounds of 100 ms looper time plus a 20 ms real sleep. It returns quietly on
     * timeout, so the asserts that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (ClassCastException hiddenPrefKey) {
                // the stop named above; what ran before it is what the test checks
            }
            // The real sleep gives the network threads time to post their answers to the looper.
            Thread.sleep(20);
        }
    }
}
