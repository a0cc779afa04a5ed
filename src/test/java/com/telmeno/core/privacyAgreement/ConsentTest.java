/*
 * Exercises the privacy-agreement gate through AdCoreManager.checkPrivacyAgreement on a
 * Robolectric activity, with every callback recorded as a string in the shared answers list. Each
 * click presses a button on the newest AlertDialog and then drains the main looper, so the
 * follow-up callbacks land before the assertions. One test shows that once the user agrees, a
 * later check answers "agreed" with no new CODE_SHOWN step. The other shows that two declines give
 * CODE_DISAGREE, then CODE_EXIT, and leave the activity finishing.
 */
package com.telmeno.core.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * Filled by the callback and read by the assertions; JUnit 4 builds a new test instance for
     * each test method, so each test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();
    private final PrivacyAgreementCallback callback = new PrivacyAgreementCallback() {
        @Override
        public void onAgreed() {
            answers.add("agreed");
        }

        @Override
        public void onStep(int code) {
            answers.add("code " + code);
        }
    };

    /**
     * The looper is idled after the click so that work the button posts has run, and its answers
     * recorded, before the caller asserts.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreedOnceThenLaterStartsPassStraightThrough() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdCoreManager.checkPrivacyAgreement(activity, callback);
        click(DialogInterface.BUTTON_POSITIVE);
        AdCoreManager.checkPrivacyAgreement(activity, callback);
        // The second check adds only "agreed", so the agreement given by the positive click is
        // still known to the second call.
        assertEquals(Arrays.asList("code " + PrivacyAgreementCallback.CODE_SHOWN, "agreed", "agreed"), answers);
    }

    @Test
    public void declinedTwiceClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdCoreManager.checkPrivacyAgreement(activity, callback);
        click(DialogInterface.BUTTON_NEGATIVE);
        // The second decline clicks whatever dialog is the latest after the first decline, and
        // only then does CODE_EXIT follow.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("code " + PrivacyAgreementCallback.CODE_SHOWN, "code " + PrivacyAgreementCallback.CODE_DISAGREE, "code " + PrivacyAgreementCallback.CODE_EXIT), answers);
        assertTrue(activity.isFinishing());
    }
}
