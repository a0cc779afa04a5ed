/*
 * Application entry point that picks a per-process proxy, tracks whether any activity is visible,
 * and schedules a restart of the app after it moves to the background. onCreate initialises
 * utilities and the static instance, runs reflective setup on API 28 and later, and registers the
 * app service. It then builds VipGiftApplication for the main process or SubProcessProxy
 * otherwise, calling initSdk before onCreate. The lifecycle callbacks count started activities.
 * When the count falls to 0 they may post pullUpRunable and pullUpLiveRunable; when it rises to 1
 * they cancel both and, after a long enough absence, may redirect the user. pullUpRunable
 * relaunches LaunchActivity, marks that in preferences and passes a timestamp to the Cocos bridge.
 */
package com.syvetor.vipgift.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.statistics.EventReporter2;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.RestartNotifier;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.router.AppRouterService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadHelper;
import unnamed.ResourceWrapper;
import unnamed.RewardUploadEvent;
import unnamed.ServiceRouter;
import unnamed.UsageTimer;
import unnamed.WeChatLoginHelper;
import unnamed.RunInterceptor;

public class VipgiftApplication extends MultiDexApplication {
    /**
     * Set once in onCreate; getApplicationProxy hands it out only when it is the main-process
     * type.
     */
    private ApplicationProxy applicationProxy;
    private long mStartTime = System.currentTimeMillis();
    /**
     * -1 means no background period is waiting to be checked; it is set when the count reaches 0
     * and reset after the next return, so the interval check runs once per background period.
     */
    private long mLastStopTime = -1;
    /**
     * Started-but-not-stopped activities; 0 means the app is in the background.
     */
    private int mCount;
    public static VipgiftApplication vipgiftApplication;
    /**
     * Incremented by 10 on each pullUpLiveRunable tick and never reset here, so it adds up across
     * every background period.
     */
    private int pullUpTimes = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        vipgiftApplication = this;

        if (Build.VERSION.SDK_INT >= 28) {
            closeAndroidPDialog();
        }

        initIGlobalConsts();
        if (isMainProcess(this)) {
            applicationProxy = new VipGiftApplication(this);
        } else {
            applicationProxy = new SubProcessProxy(this);
        }
        // initSdk runs before onCreate on the proxy.
        applicationProxy.initSdk();
        applicationProxy.onCreate();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String curPkgName = activity.getLocalClassName();
                // Only activities whose local class name contains this text go onto ActivityStack,
                // but onActivityDestroyed calls remove for every activity, pushed or not.
                if (curPkgName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // getLocalClassName drops the app's package prefix, so this equals the full
                    // canonical name only when WeChatLoginHelper lives outside that package.
                    if (TextUtils.equals(WeChatLoginHelper.class.getCanonicalName(), curPkgName)) {
                        return;
                    }
                    ActivityStack.getInstance().push(activity);
                }
                if (activity instanceof MainActivity) {
                    // While getPrefFlagFalse is false, every MainActivity creation in the main
                    // process calls ensureSdksInitialized.
                    if (!AppSettings.getInstance().getPrefFlagFalse()) {
                        if (applicationProxy instanceof VipGiftApplication) {
                            ((VipGiftApplication) applicationProxy).ensureSdksInitialized();
                        }
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mCount++;
                // 1 means the first start since launch or since the last time every activity
                // stopped.
                if (mCount == 1) {
                    UsageTimer.getInstance().resume();
                    mStartTime = System.currentTimeMillis();
                    if (mLastStopTime != -1) {
                        // Seconds to milliseconds, e.g. a cached 30 gives 30000; leaving at
                        // 1000000 ms and returning at 1040000 ms gives 40000 > 30000, so the
                        // checks below run.
                        int interval = AppSettings.getInstance().getCachedInt() * 1000;
                        if (mStartTime - mLastStopTime > interval) {
                            if (AppSettings.getInstance().isFlagCEnabled()) {
                                if (AppSettings.getInstance().getPrefFlagTrue()) {
                                    RunInterceptor callback = AppSettings.getInstance().getCallback();
                                    if (callback != null) {
                                        if (callback instanceof ADSdkPageLaunchChecker) {
                                            ((ADSdkPageLaunchChecker) callback).setIsIntercept(true);
                                        }
                                    }

                                    if (AppSettings.getInstance().getPrefFlagFalse()) {

                                        ARouter.getInstance()
                                                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                .withTransition(0, 0).navigation(activity);
                                    }
                                }
                            }
                        }
                        // Reset whether or not the interval passed, so one background period is
                        // checked only once.
                        mLastStopTime = -1;
                    }


                    // Returning before pullUpInterval seconds have passed cancels the pending
                    // restart and stops the 10-second counter.
                    MainThreadHelper.cancel(pullUpRunable);
                    MainThreadHelper.removeCallbacks(pullUpLiveRunable);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStack.getInstance().setResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mCount--;
                // 0 means the last visible activity has stopped, so the app has just moved to the
                // background.
                if (mCount == 0) {
                    UsageTimer.getInstance().pause();
                    mLastStopTime = System.currentTimeMillis();
                    SharedPrefsHelper secondaryPrefs = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
                    boolean pulledUp = secondaryPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int pullUpInterval = secondaryPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pulledUp + pullUpInterval);

                    // Because of &&, consumeFirstLaunch is called only when pulledUp is false.
                    // With pullUpInterval 60 the restart is posted for 60000 ms later; 0 or less
                    // schedules nothing.
                    if (!pulledUp && !AppSettings.getInstance().consumeFirstLaunch() && pullUpInterval > 0) {
                        MainThreadHelper.schedule(pullUpRunable, pullUpInterval * 1000);
                        // The counter first runs after 10 s and then reposts itself every 10 s.
                        MainThreadHelper.postDelayed(pullUpLiveRunable, 10 * 1000);
                    }
                    // Reported on every move to the background, whether or not a restart was
                    // scheduled.
                    StatisticsReporter.reportEventSeven(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().remove(activity);
            }
        });
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {

            }

            @Override
            public void onBackground(Activity activity) {

            }
        });
    }

    /**
     * Runs on the main thread after the app has been in the background for pullUpInterval seconds.
     * It does not stop pullUpLiveRunable, which keeps counting until the next onActivityStarted.
     */
    private Runnable pullUpRunable = () -> {
        RestartNotifier.restartFromBackground(this.getApplicationContext(), new Intent(getApplicationContext(), LaunchActivity.class));
        EventBus.getDefault().post(new RewardUploadEvent());
        SharedPrefsHelper secondaryPrefs = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        // Stores a flag in the secondary preferences and commits it at once.
        secondaryPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        secondaryPrefs.commit2();

        EventReporter2.INSTANCE.reportEvent();
        saveTimestampForWeb();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pullUpTimes);
    };

    private Runnable pullUpLiveRunable = () -> {
        // The step of 10 matches the 10-second repost delay, so pullUpTimes tracks the seconds
        // spent counting across all background periods.
        pullUpTimes += 10;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pullUpTimes);
        // Reposts itself indefinitely; only removeCallbacks in onActivityStarted stops the chain.
        MainThreadHelper.postDelayed(this.pullUpLiveRunable, 10 * 1000);
    };

    private void initIGlobalConsts() {
        ServiceRouter.getInstance().setAppService(new AppRouterService(this));
    }

    /**
     * Applies the same main-process test as isMainProcess but returns a new proxy without storing
     * it.
     */
    public ApplicationProxy createProxy(Application _application) {
        String processName = AppUtils2.getAppInfoString(_application);
        ApplicationProxy proxy;
        if (!TextUtils.isEmpty(processName) && processName.equals(_application.getPackageName())) {
            //app主进程
            proxy = new VipGiftApplication(_application);
        } else {
            //其他进程
            proxy = new SubProcessProxy(_application);
        }
        return proxy;
    }

    private boolean isMainProcess(Application _application) {
        String processName = AppUtils2.getAppInfoString(_application);
        // The main process is the one named exactly like the package; a null or empty process name
        // counts as a sub-process.
        if (!TextUtils.isEmpty(processName) && processName.equals(_application.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup through this Application goes through ResourceWrapper.
        return ResourceWrapper.getInstance().wrap(super.getResources());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * The two reflective steps have separate try blocks, so a failure in the first still lets the
     * second run. The first only makes a String constructor accessible and never calls it. The
     * second gets an instance from a static no-argument method and sets one of its boolean fields
     * to true.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredMethod.setAccessible(true);
            Object instance = declaredMethod.invoke(null);
            Field declaredField = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            declaredField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null in sub-processes, where the proxy is a SubProcessProxy.
     */
    public VipGiftApplication getApplicationProxy() {
        if (applicationProxy instanceof VipGiftApplication) {
            return ((VipGiftApplication) applicationProxy);
        }
        return null;
    }
    /**
     * Builds a two-entry JSON object whose second value is the current time in milliseconds as a
     * string, then hands it to the Cocos bridge.
     */
    private void saveTimestampForWeb(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            // put with String values fails only on a null key; the object built so far is still
            // passed on below.
            e.printStackTrace();
        }
        ICocosBridgeHandle.sSetItem(jsonObject);
    }

}
