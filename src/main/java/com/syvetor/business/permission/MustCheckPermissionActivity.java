/*
 * Shows a permission statement screen and runs one permission request, choosing the phone-state or
 * storage flow from isNotNeedImeiPermission. PermissionRequester drives the request and calls back
 * into the package-private handlers; the grant, denied and never-ask handlers report statistics
 * and finish. A plain denial is stamped in secondary shared preferences, and for one day
 * afterwards needRequestPermission returns false and onCreate closes at once. The finish override
 * reports the main show, sets RESULT_OK and suppresses the exit animation.
 */
package com.syvetor.business.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {

    /**
     * The start comes from the application context, so FLAG_ACTIVITY_NEW_TASK is required; without
     * it, startActivity from a non-activity context throws.
     */
    public static void checkPermission() {
        Context context = AppHelper.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This is true only when the permissions are missing and no denial was recorded in the last 24
     * hours.
     */
    public static boolean needRequestPermission(Context context) {
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }
        return PermissionUtils.hasSelfPermissions(context, new String[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkPermission does not consult hasDenied, so the activity repeats the check here and
        // leaves before inflating any layout.
        if (hasDenied()) {
            finish();
            return;
        }
        setContentView(R.layout.permission_statement);

        TextView t = (TextView) findViewById(R.id.permission_storage);
        SpannableString ss = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The first 5 characters are bolded. The span end must not exceed the decoded text's
        // length, or setSpan throws; the same applies to the 8 below.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        t.setText(ss);

        t = (TextView) findViewById(R.id.permission_phonestate);
        ss = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        t.setText(ss);

        // In this branch the phone-state row is hidden, and the phone-state request flow is the
        // one started.
        if (isNotNeedImeiPermission()) {
            t.setVisibility(View.GONE);
            PermissionRequester.requestPhoneStatePermission(this);
            StatisticsReporter.reportAdStart();
        } else {
            PermissionRequester.requestStoragePermission(this);
            StatisticsReporter.reportAdStart();
            StatisticsReporter.reportAdLoad();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so PermissionRequester can pick the grant, denied or
        // never-ask handler by requestCode.
        PermissionRequester.handleRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    void checkStorageNeedPermission() {
        StatisticsReporter.reportAdResult(true);
        StatisticsReporter.reportAdClick(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportAdResult(true);
        finish();
    }

    /**
     * Stamps the denial time first, then reports the current grant state of each permission set.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsReporter.reportAdResult(hasStoragePermission());
        StatisticsReporter.reportAdClick(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportAdResult(false);
        finish();
    }

    /**
     * Continues straight to the system request without showing any rationale UI.
     */
    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike the denied handlers, this one does not call saveDenied, so no one-day suppression
     * starts here.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter.reportAdResult(hasStoragePermission());
        StatisticsReporter.reportAdClick(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportAdResult(false);
        finish();
    }

    @Override
    public void finish() {
        StatisticsReporter.reportMainShow();
        // RESULT_OK is set on every exit, whatever was granted or denied.
        setResult(Activity.RESULT_OK, null);
        super.finish();
        // Zero resource ids remove the close animation; this call must come right after finish to
        // take effect.
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        helper.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        helper.apply();
    }

    // 拒绝后一天内不再弹出
    private static boolean hasDenied() {
        SharedPrefsHelper helper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        long time = helper.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // With no stored time, the default 0 gives a huge difference, so the result is false. A
        // denial 2 hours ago gives 7,200,000 ms, which is under 86,400,000, so the result is true.
        return System.currentTimeMillis() - time < 1000 * 3600 * 24L;
    }

    private static boolean isNotNeedImeiPermission() {
        // The result is true on Q and above, and below Q only when the pref value is not the
        // default; the log line is written only when the result is true.
        boolean need = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && AppSettings.getInstance().isPrefValueDefault()) ? false : true;
        if (need) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return need;
    }
}
