/*
 * Hosts the app's main screen: a splash screen sits over a container that gets a web view fragment
 * once an app-info link is known, with a loading view and an error view that is inflated on
 * demand. initView chooses the startup path. It decides whether to fetch app info now, whether to
 * hold the splash for a permission screen or a login, and when startup tasks begin. The splash
 * visibility listener and the EventBus subscribers share splashScreenInVisible and the pending
 * handler set. A handler that arrives before the splash disappears is queued and then completed
 * once by the listener. The fragment field is filled by showFragment or showMarketFragment and
 * receives back, focus, restart and pull-back calls.
 */
package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.base.utils.NotchUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.activity.BaseTransparentActivity;
import com.syvetor.business.fragment.LayoutBaseFragment;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelFilter;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.GameLoadingProgressBar;
import com.syvetor.business.web.WebViewContainerFragment;
import com.syvetor.main.debug.DebugSettings;
import com.syvetor.main.view.SplashScreen;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.deviceActivate.operation.DeviceActivateCallback;
import com.telmeno.core.support.api.EmptyLoginListener;
import com.telmeno.core.support.api.SupportManager;
import com.telmeno.core.support.functions.SupportFunctions;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareAPI;

import java.util.Date;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStateEvent;
import unnamed.AppConfig;
import unnamed.AppInfoBean;
import unnamed.AppInfoCallback;
import unnamed.ChannelUtils;
import unnamed.LaunchStatusEvent;
import unnamed.MainThreadHelper;
import unnamed.RewardRefreshEvent;
import unnamed.RewardUploadEvent;
import unnamed.ServiceRouter;
import unnamed.SplashFinishEvent;
import unnamed.StartupTasks;

import wendu.dsbridge.CompletionHandler;

public class MainActivity extends BaseTransparentActivity{

    /**
     * Window in milliseconds for a second back press to exit. Presses at 0 and 1200 ms exit;
     * presses at 0 and 1600 ms show the toast again.
     */
    private static final int QUIT_CLICK_DURATION = 1500;
    /**
     * Request code for the MustCheckPermissionActivity launch, matched again in onActivityResult.
     */
    private static final int REQUEST_PERMISSION = 221;
    /**
     * Null until showFragment or showMarketFragment assigns it; the back, focus and restart paths
     * check for null before forwarding.
     */
    private LayoutBaseFragment fragment;
    private View loading;
    private GameLoadingProgressBar loadingProgressBar;

    // when false, the status bar is shown again once the splash screen is gone
    private boolean isFullScreen = true;
    /**
     * Zero means no earlier press has been recorded; it is updated only when the exit toast is
     * shown.
     */
    private long mLastBackPressTime;

    /**
     * Null until inflateErrorView first inflates the stub; every later use goes through that
     * method.
     */
    private CommonErrorView mErrorView;
    private ViewStub mErrorLayoutStub;
    private SplashScreen mSplashScreen;

    // handlers waiting until the splash screen has disappeared
    private HashSet<CompletionHandler> completionHandlerWeakSet = new HashSet<>();
    /**
     * Set to true once, in the splash visibility listener, and never reset. It decides whether
     * handlers complete at once or wait in the set.
     */
    private boolean splashScreenInVisible = false;

    @Override
    protected int layoutResID() {
        return R.layout.main_layout_activity;
    }

    @Override
    protected void initBeforeContentView() {
        super.initBeforeContentView();
        ServiceRouter.getInstance().getPushService().register(this);
        // Keeps the navigation bar hidden whenever system UI becomes visible again.
        setNavBarListener(this);
        NotchUtils.applyNotch(this);
        BarUtils.setStatusBarVisibility(this, false);
        BarUtils.setNavBarVisibility(this, false);
        AdCoreManager.registerActivateCallback(this, new DeviceActivateCallback() {
            @Override
            public void onActivated() {
            }

            @Override
            public void onActivateResult(boolean isFirstLaunchChannel) {
            }
        });

        if (ChannelFilter.isNotRestricted(this) && !AppSettings.getInstance().isPrefFlagOff()
                && !AppSettings.getInstance().consumeFirstLaunch()) {
            MainThreadHelper.execute(() -> SensorsAnalytics.reportDeviceProfile(AppHelper.getApplication()));
        }
        if (!AppSettings.getInstance().consumeFirstLaunch()) {
            AdCoreManager.preload();
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        loading = findViewById(R.id.loading);
        // The debug entry appears only in debug config. A stored property picks alpha 0 or alpha
        // 1; at alpha 0 the entry is invisible but still laid out and touchable.
        if (AppConfig.isDebug()) {
            View debugEntry = findViewById(R.id.debug_item);
            debugEntry.setVisibility(View.VISIBLE);
            String debug = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Boolean.parseBoolean(debug)) {
                debugEntry.setAlpha(0);
            } else {
                debugEntry.setAlpha(1);
            }
        }
        // Long-pressing shows the channel in a toast; returning false reports the long click as
        // not consumed.
        findViewById(R.id.v_channel).setOnLongClickListener(v -> {
            ToastUtils2.show(this, ChannelUtils.getChannel(this));
            return false;
        });

        loadingProgressBar = findViewById(R.id.loading_progress_bar);
        mErrorLayoutStub = findViewById(R.id.view_stub_error);
        mSplashScreen = findViewById(R.id.layout_startup);

        // App info is requested here only if the pref value is not the default or a stored flag is
        // true. Otherwise the first request comes from hadUpLoadECPM.
        boolean hasRequestedForDefaultPref = SharedPrefsHelper.getSecondary(AppHelper.getApplication()).
                getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (!AppSettings.getInstance().isPrefValueDefault() || hasRequestedForDefaultPref) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestAppInfo();
        }

        // Runs when the splash disappears. It shows the status bar again if showMarketFragment
        // cleared isFullScreen, then marks the splash as gone. Each queued handler gets the same
        // JSON string before the set is emptied, and the ad core is told the splash finished.
        mSplashScreen.setVisibilityListener(() -> {
            if (!isFullScreen) {
                BarUtils.setStatusBarVisibility(this, true);
            }

            splashScreenInVisible = true;
            if (!completionHandlerWeakSet.isEmpty()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (CompletionHandler completionHandler : completionHandlerWeakSet) {
                    // A HashSet accepts null, so a null handler queued by getLaunchStatus is
                    // skipped here.
                    if (completionHandler != null) {
                        completionHandler.complete(jsonObject.toString());
                    }
                }
                // Clearing ensures each queued handler completes only once; later requests
                // complete directly because the flag is now true.
                completionHandlerWeakSet.clear();
            }

            AdCoreManager.onSplashFinished(this);
        });

        // Fallback that hides the loading page after 30 seconds even if no ready event ever
        // arrives.
        startHideLoadingTimer();


        // For a combined-channel match, the early return also skips the gift-device login block
        // below.
        if (isNotNatureChannel()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean isLauncher = ChannelFilter.matchesCombinedChannel(this);
            if (isLauncher) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            boolean needRequestPermission = MustCheckPermissionActivity.needRequestPermission(this);
            // Holding the splash and cancelling its timer keeps it up until onActivityResult
            // resumes it. Without a permission request, startup tasks start at once.
            if (needRequestPermission) {
                Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                startActivityForResult(intent, REQUEST_PERMISSION);
                mSplashScreen.setHoldSplash(true);
                mSplashScreen.cancelTimer();
            } else {

                StartupTasks.getInstance().start();
            }
        }

        if (ChannelFilter.isSupportedGiftDevice()) {
            // In debug builds the login runs only when debug settings enable it.
            if (AppConfig.isDebug() && !DebugSettings.isDebugEnabled()) {
                return;
            }
            boolean isLogin = SupportManager.getInstance().tryLogin(new EmptyLoginListener() {
                @Override
                public void onShow() {
                    SupportFunctions.showLogin(MainActivity.this);
                }

                @Override
                public void onRetry() {
                    SupportFunctions.retryLogin(MainActivity.this);
                }

                @Override
                public void onLoginResponse(GameAccountLoginResponse response) {
                    super.onLoginResponse(response);
                    mSplashScreen.onResume();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    mSplashScreen.onResume();
                }
            });
            // When tryLogin returns false, the splash is held until onLoginResponse or onCancel
            // calls mSplashScreen.onResume.
            if (!isLogin) {
                mSplashScreen.setHoldSplash(true);
                mSplashScreen.cancelTimer();
            }
            mSplashScreen.updateDefaultPic();
        }
    }

    private void startHideLoadingTimer() {
        MainActivity activity = this;
        // 30000 ms is 30 seconds.
        MainThreadHelper.postDelayed(() -> activity.hideLoadingPage(), 30000L);
    }

    private boolean isNotNatureChannel() {

        return !com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goToSchemeActivity();
    }

    /**
     * Reads a route from the intent extras under a decoded key and navigates to it through
     * ARouter. A null intent, null extras or empty route does nothing.
     */
    private void goToSchemeActivity() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                String route = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(route)) {
                    ARouter.getInstance().build(Uri.parse(route)).navigation();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes goToSchemeActivity read this new intent instead of the launch intent.
        setIntent(intent);
        goToSchemeActivity();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time focus returns, the navigation bar is hidden again and uploadClipboardText
        // runs, though its body is empty.
        if (hasFocus) {
            BarUtils.setNavBarVisibility(this, false);
            uploadClipboardText();
        }

        if (fragment != null) {
            fragment.onWindowFocusChanged(hasFocus);
        }
    }

    public void uploadClipboardText() {
    }

    /**
     * Used by initView, the error-view retry and hadUpLoadECPM. A non-empty cached link that is
     * not expired by date is shown directly. Otherwise the main service is asked: success shows
     * its link, while failure shows a toast and the error view.
     */
    private void requestAppInfo() {


        String cache = SharedPrefsHelper.getSecondary(AppHelper.getApplication()).
                getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(cache) && !AppSettings.getInstance().isExpiredByDate()) {
            showFragment(cache);
        } else {
            ServiceRouter.getInstance().getMainService().requestAppInfo(new AppInfoCallback() {
                @Override
                public void onSuccess(AppInfoBean appInfoBean) {
                    showFragment(appInfoBean.linkUrl);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils2.show(MainActivity.this, msg);
                    showErrorView();
                }
            });
        }
    }

    private void showFragment(String JsLinkUrl) {
        // Each call records the current date as a string, before either branch runs.
        AppSettings.getInstance().setPrefString(DateUtils.toDateString(new Date()));
        // When consumeFirstLaunch returns true, the link passed in is ignored and
        // showMarketFragment loads a cached link instead.
        if (AppSettings.getInstance().consumeFirstLaunch()) {
            showMarketFragment();
        } else {
            fragment = (WebViewContainerFragment) ARouter.getInstance().
                    build(StringDecoder.decode(new byte[]{}, new byte[]{})).
                    withString(StringDecoder.decode(new byte[]{}, new byte[]{}), JsLinkUrl).
                    withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).
                    navigation();
            addFragment(fragment);
            // With a brand prefix the loading view stays up. hideLoadingPage then removes it,
            // triggered by the 30-second timer or the reward refresh event.
            if (!ChannelFilter.hasBrandPrefix()) {
                loading.setVisibility(View.GONE);
            }
            hideErrorView();
        }
    }


    private void hideLoadingPage() {
        loading.setVisibility(View.GONE);
        if (loadingProgressBar != null) {
            loadingProgressBar.stopLoading();
        }
    }

    /**
     * Replaces whatever the container holds and allows the fragment to reach RESUMED.
     * commitAllowingStateLoss lets the commit proceed even when an async app-info callback returns
     * after state was saved.
     */
    private void addFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss();

    }

    private void showMarketFragment() {
        String cache = SharedPrefsHelper.getSecondary(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        fragment = (WebViewContainerFragment) ARouter.getInstance().
                build(StringDecoder.decode(new byte[]{}, new byte[]{})).
                withString(StringDecoder.decode(new byte[]{}, new byte[]{}), cache).
                withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).
                navigation();
        // isFullScreen depends on whether the cached link contains a decoded substring. If it is
        // false, the splash listener shows the status bar again.
        if (cache.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            isFullScreen = false;
        } else {
            isFullScreen = true;
        }
        addFragment(fragment);
        mSplashScreen.updateDefaultPic();
        hideLoadingPage();
    }

    private void showErrorView() {
        // Inflating first guarantees mErrorView is non-null before show.
        inflateErrorView();
        hideLoadingPage();
        mErrorView.show();
    }

    private void hideErrorView() {
        inflateErrorView();
        if (!ChannelFilter.hasBrandPrefix()) {
            loading.setVisibility(View.GONE);
        }
        mErrorView.hide();
    }

    /**
     * ViewStub.inflate may be called only once, so the null check both caches the view and
     * prevents a second inflate. Retry shows the view's loading state, repeats requestAppInfo and
     * records the click for Sensors tracking.
     */
    private void inflateErrorView() {
        if (mErrorView == null) {
            mErrorView = (CommonErrorView) mErrorLayoutStub.inflate();
            mErrorView.setOnRetryClickListener(v -> {
                mErrorView.showLoading();
                requestAppInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    private void setNavBarListener(Activity activity) {
        getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(visibility -> {
                    // Zero means no system UI visibility flags are set, that is, the bars are
                    // showing, so the navigation bar is hidden again.
                    if (visibility == 0) {
                        BarUtils.setNavBarVisibility(activity, false);

                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            if (fragment.onBackPressed()) {
                return;
            }
            if (mLastBackPressTime == 0 || System.currentTimeMillis() - mLastBackPressTime > QUIT_CLICK_DURATION) {
                mLastBackPressTime = System.currentTimeMillis();
                ToastUtils2.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                return;
            }
        }

        StatisticsReporter.reportEventSeven(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (fragment != null) {
            fragment.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLaunchStatus(LaunchStatusEvent launchStatusEvent) {
        if (splashScreenInVisible) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            launchStatusEvent.handler.complete(jsonObject.toString());
        } else {
            completionHandlerWeakSet.add(launchStatusEvent.handler);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void cocosMainPageReady(RewardRefreshEvent rewardRefreshEvent) {
        if (splashScreenInVisible) {
            hideLoadingPage();
        } else {

            completionHandlerWeakSet.add(new CompletionHandler() {
                @Override
                public void complete(String retValue) {
                    hideLoadingPage();
                }

                @Override
                public void complete() {
                    hideLoadingPage();
                }

                @Override
                public void setProgressData(String value) {

                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSplashClickEye(SplashFinishEvent event) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPullBack(RewardUploadEvent rewardUploadEvent) {
        fragment.onPullBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hadUpLoadECPM(AdStateEvent event) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestAppInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the permission screen resumes the splash and starts startup
        // tasks. Any other code or result goes to UMShareAPI, and the splash stays held.
        if (requestCode == REQUEST_PERMISSION && resultCode == RESULT_OK) {
            mSplashScreen.onResume();

            StartupTasks.getInstance().start();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
