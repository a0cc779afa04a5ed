/*
 * Privacy terms gate: check answers at once from a stored flag, or shows the terms dialog. The
 * dialog leads to agreement, which is stored, or to a confirm dialog that either reopens the terms
 * or closes the activity. Every step is reported to the callback.
 */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.R;

/**
 * The privacy terms of the app: shown on the first start; the user agrees or declines. Agreement is kept, so
 * later starts pass straight through. Declining asks once more; declining again closes the screen (the terms are
 * asked again on the next start).
 */
public final class PrivacyAgreementManager {
    /**
     * One preferences file holds the agreement flag; the application context makes it shared by
     * all activities.
     */
    private static final String PREFS = "adcore_privacy_agreement";
    private static final String KEY_AGREED = "agreed";

    private PrivacyAgreementManager() {
    }

    public static boolean isAgreed(Context context) {
        SharedPreferences prefs = prefs(context);
        // A null context has no preferences and reads as not agreed.
        return prefs != null && prefs.getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            // apply writes in the background; the in-memory value is already updated for the
            // isAgreed calls that follow.
            prefs.edit().putBoolean(KEY_AGREED, agreed).apply();
        }
    }

    public static void check(Activity activity, PrivacyAgreementCallback callback) {
        // An earlier agreement answers at once, even for a null or finishing activity, because
        // isAgreed needs only the context.
        if (isAgreed(activity)) {
            callback.onAgreed();
            return;
        }
        // Without a live activity no dialog can be shown, so the callback hears nothing at all in
        // this case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // CODE_SHOWN is reported once per check, before the first dialog; reopening the terms from
        // the confirm dialog does not report it again.
        callback.onStep(PrivacyAgreementCallback.CODE_SHOWN);
        showTerms(activity, callback);
    }

    private static void showTerms(Activity activity, PrivacyAgreementCallback callback) {
        // The dialog cannot be cancelled, so it closes only through agree or disagree.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.facade_privacy_title)
                .setMessage(R.string.facade_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.facade_privacy_agree, (dialog, which) -> {
                    // The flag is stored before onAgreed, so a callback that checks isAgreed
                    // already sees true.
                    setAgreed(activity, true);
                    callback.onAgreed();
                })
                .setNegativeButton(R.string.facade_privacy_disagree, (dialog, which) -> {
                    callback.onStep(PrivacyAgreementCallback.CODE_DISAGREE);
                    showConfirm(activity, callback);
                })
                .show();
    }

    private static void showConfirm(Activity activity, PrivacyAgreementCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.facade_privacy_confirm_message)
                .setCancelable(false)
                .setPositiveButton(R.string.facade_privacy_view_again, (dialog, which) -> showTerms(activity, callback))
                .setNegativeButton(R.string.facade_privacy_exit, (dialog, which) -> {
                    callback.onStep(PrivacyAgreementCallback.CODE_EXIT);
                    // Exiting stores nothing, so the flag stays false and the terms appear again
                    // on the next start.
                    activity.finish();
                })
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context == null ? null : context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
