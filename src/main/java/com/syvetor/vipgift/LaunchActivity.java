/*
 * Runs the launch sequence. First it may close early as a duplicate task entry. Then it tags the
 * ad core's start source, parses a deep-link scheme, and asks for privacy agreement. Once agreed,
 * it reports the launch, requests version data and decides whether a permission screen is needed.
 * After that, device activation runs, and the code either waits for its answer or navigates at
 * once, depending on stored settings. The scheme field is the state shared along this path, and
 * gotoMainActivity forwards it to MainActivity.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelFilter;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.ApplicationProxy;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateListener;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;

import java.util.Objects;

import unnamed.MainThreadHelper;
import unnamed.NatureChannelHandler;
import unnamed.RewardAdManager;
import unnamed.ServiceRouter;

/**
 * 冷启动页面和通知栏都会进入该界面
 */
public class LaunchActivity extends BaseActivity {
    /**
     * The permission screen's result comes back under this code. Only RESULT_OK resumes the flow
     * in onActivityResult. Any other result leaves this activity with nothing further started
     * here.
     */
    private static final int REQUEST_PERMISSTION = 1;
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set in onCreate from DeepLinkParser. It is forwarded to MainActivity only when non-empty.
     */
    protected String scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fix Home Boot Activity
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // The activity closes only when it is not the task root and the intent has both the
            // given category and the given action. Objects.equals tolerates a null action.
            // Returning here skips the start-source tag, deep-link parsing and the privacy check.
            if (intent.hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) && Objects.equals(action, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }

        AdCoreManager.setStartFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The deep link is parsed before the privacy check, so its payload may already reach the
        // push service before agreement.
        scheme = DeepLinkParser.getInstance().parseScheme(getIntent());
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        AdCoreManager.checkPrivacyAgreement(this, new PrivacyAgreementCallback() {
            @Override
            public void onAgreed() {
                // On agreement, reporting and the version request start before requestPermission,
                // so they run whether or not a permission screen follows.
                StatisticsReporter.reportLaunch();
                VersionManager.INSTANCE.requestData(-4);
                requestPermission();
            }

            @Override
            public void onStep(int code) {
                // Step codes 0, 1 and 2 are forwarded unchanged. Any other code is dropped.
                switch (code) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    /**
     * Non-nature channels, and nature channels that are listed, go straight to activation. Other
     * nature channels skip permissions only when the guide is not due and skipPermission agrees.
     * Otherwise, MustCheckPermissionActivity is opened for a result when it reports that a request
     * is needed.
     */
    private void requestPermission() {
        if (!isNatureChannel()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
        } else {
            if (ChannelFilter.isChannelListed(this)) {
                handleActivityResult();
                return;
            }

            if (!AppSettings.getInstance().shouldShowGuide() && skipPermission()) {
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
                return;
            }

            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (MustCheckPermissionActivity.needRequestPermission(this)) {
                Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                startActivityForResult(intent, REQUEST_PERMISSTION);
            } else {
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
            }
        }
    }

    /**
     * Returns true as soon as any one of the four channel checks passes. Later checks are not
     * called once an earlier one succeeds.
     */
    private boolean skipPermission() {
        if (ChannelFilter.isBannedGroupC(this)) {
            return true;
        }

        if (ChannelFilter.isBannedGroupE(this)) {
            return true;
        }

        if (ChannelFilter.isBannedGroupA(this)) {
            return true;
        }

        if (ChannelFilter.isSpecificChannel(this)) {
            return true;
        }

        return false;
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        // The launch screen finishes right after starting MainActivity, so Back does not return to
        // it.
        finish();
    }

    private void upLoadActionRecord(int code) {
        ServiceRouter.getInstance().getMainService().recordAction(code);
    }

    private void handleActivityResult() {
        // Activation is awaited when there is no stored pref key or the stored date has expired.
        // In every other case, activation is fired with no callback and navigation happens at
        // once.
        if (!AppSettings.getInstance().hasPrefKey() || AppSettings.getInstance().isExpiredByDate()) {
            deviceActivate(new ActivateCallback() {
                @Override
                public void onActivated() {
                    // consumeFirstLaunch decides the branch. The true branch stores a flag and
                    // posts ad state false. The false branch polls for the eCPM result on a
                    // background thread. Either way, navigation follows straight after.
                    if (AppSettings.getInstance().consumeFirstLaunch()) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SharedPrefsHelper spHelper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
                        spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        spHelper.apply();
                        RewardAdManager.getInstance().postAdState(false);
                    } else {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // upLoadEcpm sleeps while it polls, so it must stay off the main thread.
                        MainThreadHelper.runInBackground(() -> scheduleEcpmUpload());
                    }
                    gotoMainActivity();
                }

                private void scheduleEcpmUpload() {
                    upLoadEcpm();
                }

                @Override
                public void onActivateFailed() {
                    // The dialog is built and shown on the UI thread, whatever thread the
                    // activation answer arrives on.
                    MainThreadHelper.runOnUiThread(() -> showFailDialog());
                }

                private void showFailDialog() {
                    LaunchAppFailDialog failDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunchApp());
                    // Showing a dialog on a finishing activity can fail with a window token error,
                    // so it is shown only while the activity is alive.
                    if (!isFinishing()) {
                        failDialog.show();
                    }
                }

                private void relaunchApp() {
                    AppUtils.relaunchApp(true);
                }
            });
        } else {
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
        }
    }

    /**
     * 激活统计
     */
    private void deviceActivate(ActivateCallback callback) {
        int permissionState;
        // permissionState is 1 when the permission check passes and 2 otherwise. That value is
        // both logged and sent with the activation request.
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(this, new String[]{})) {
            permissionState = 1;
        } else {
            permissionState = 2;
        }
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (permissionState == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        // SDKs are made ready before activation when the application proxy exists. When the proxy
        // is null, that step is skipped silently.
        ApplicationProxy application = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (application != null) {
            application.ensureSdksInitialized();
        }
        AdCoreManager.activate(permissionState, new DeviceActivateListener() {
            @Override
            public void onAnswer(DeviceActivateBean bean) {
                // Only code 200 counts as success. Channel, nature flag and attribution count are
                // stored before onActivated, so the callback sees the new settings. With a null
                // callback, a failure is ignored.
                if (bean.code == 200) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.attributionCount);
                    ServiceRouter.getInstance().getAccountService().setActivityChannel(bean.activityChannel);
                    AppSettings.getInstance().setNature(bean.isNature());
                    AppSettings.getInstance().setAttributionCount(bean.attributionCount);

                    if (callback != null) {
                        callback.onActivated();
                    }
                } else {
                    if (callback != null) {
                        callback.onActivateFailed();
                    }
                }
            }
        });
        // This runs right after activate is requested, without waiting for onAnswer. It uses the
        // nature status as DeviceActivateManager reports it at that moment.
        if (isNatureChannel()) {
            NatureChannelHandler.getInstance().start();
        }
    }

    private void upLoadEcpm() {
        final SharedPrefsHelper spHelper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        String uploadEcpmResultJson = spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        int cyclePos = 0;
        // The loop polls up to 100 times, 50 ms apart, so it waits about 5 seconds at most. For
        // example, if the value appears on the fourth read, the wait is about 200 ms. An exception
        // records the flag and reports loading finished, and then polling carries on.
        while (TextUtils.isEmpty(uploadEcpmResultJson) && cyclePos < 100) {
            try {
                Thread.sleep(50);
                uploadEcpmResultJson = spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cyclePos + StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadEcpmResultJson);
                cyclePos += 1;
            } catch (Exception e) {
                e.printStackTrace();
                spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                spHelper.apply();
                RewardAdManager.getInstance().finishLoading(false, false);
            }
        }
        // There are three outcomes. If the value is still empty, the flag is stored and the reward
        // is reset. If it equals the marker string, the flag is stored and finishLoading(false,
        // false) is called. Any other value is handed to setEcpmResult, followed by
        // finishLoading(true, false).
        boolean ejson = TextUtils.isEmpty(uploadEcpmResultJson);
        boolean flag = uploadEcpmResultJson.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!ejson && !flag) {
            RewardAdManager.getInstance().setEcpmResult(uploadEcpmResultJson);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadEcpmResultJson);
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadEcpmResultJson);
            spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            spHelper.apply();
        }
        if (ejson) {
            RewardAdManager.getInstance().resetReward();
        } else {
            RewardAdManager.getInstance().finishLoading(!flag, false);
        }
    }

    /**
     * Both requestPermission and deviceActivate read this value fresh each time, so the two reads
     * can differ if activation changes it in between.
     */
    private boolean isNatureChannel() {
        return DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the early exit in onCreate, closes without a transition
        // animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the permission screen's OK result continues to activation. Any other result leaves
        // the launch screen open.
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is reported after super.onBackPressed has already run its default handling.
        StatisticsReporter.reportEventSeven(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
