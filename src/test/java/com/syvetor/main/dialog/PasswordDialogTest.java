/*
 * Shows a PasswordDialog, types a text other than its password and taps confirm. It then checks
 * that the open callback did not run and that the dialog is still showing.
 */
package com.syvetor.main.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.syvetor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {

    @Test
    public void wrongPasswordDoesNotOpenThePanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element array so the lambda can flag that it was called.
        boolean[] opened = {false};
        PasswordDialog dialog = new PasswordDialog(activity, () -> opened[0] = true);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.password_et)).setText("not the password");
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertFalse(opened[0]);
        assertTrue(dialog.isShowing());
    }
}
