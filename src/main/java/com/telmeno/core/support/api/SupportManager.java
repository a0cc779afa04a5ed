/*
 * Keeps one process-wide instance that tracks the current Activity and pauses or resumes
 * StrategyManager as the whole app moves between background and foreground. It also routes login
 * requests to an AntiAddictionLoginController that is created on first use. init registers the
 * process and Activity observers; until it runs, getCurrentActivity returns null and
 * StrategyManager is never paused or resumed from here. Login state comes from PrefsManager: a
 * stored string means logged in (state 2), and only in that state do getToken, getUserId and
 * getSessionKey return stored values. The pending flag steers tryLogin between showing a login
 * dialog and just registering the listener.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.LoginDialogListener;

import unnamed.PrefsManager;
import unnamed.DebugLogger;
import unnamed.StrategyManager;
import unnamed.DeviceInfo;
import unnamed.LoginFlowListener;
import unnamed.AntiAddictionLoginController;

/**
 * SDK 管理器实现类。
 * <p>
 * 该类是 {@link SupportApi} 接口的具体实现，采用单例模式管理。其核心职责包括：
 * <ul>
 *     <li>SDK 初始化：监听应用前后台切换、Activity 生命周期。</li>
 *     <li>登录管理：维护登录流程状态，处理登录请求。</li>
 *     <li>用户信息获取：获取用户的 Token、UserID 和 SessionKey。</li>
 * </ul>
 * 各方法中的耗时检查只在耗时超过阈值时输出日志。
 */
public class SupportManager implements SupportApi, SupportService {

    /** 空字符串常量 */
    private static final String EMPTY_STRING = "";

    /** 单例实例 */
    private static volatile SupportApi instance;

    /** 当前前台显示的 Activity */
    private Activity currentActivity;

    /** 是否处于前台 */
    private boolean foreground = false;

    /** 登录流程监听器 */
    private LoginFlowListener loginFlow;

    /** 是否开启自动登录 */
    private boolean autoLogin = true;

    /** SDK 功能总开关 */
    private boolean enabled = true;

    /** 是否有挂起的操作 */
    private boolean pending = false;

    /** 退出回调 */
    private ExitAction action;

    /** 默认的退出动作实现（记录日志并退出应用） */
    private final ExitAction exitTask = SupportManager::logoutAndExit;

    /**
     * 获取单例实例。
     *
     * @return SupportApi 实例
     */
    public static SupportApi getInstance() {
        // Double-checked locking: the unsynchronized null test keeps later calls lock-free, and
        // the second test inside the lock stops two racing threads from each building a manager.
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SupportManager.class) {
                if (instance == null) {
                    // The constructor is private, so this is the only place an instance is made;
                    // every getInstance() caller therefore shares the same pending, autoLogin and
                    // loginFlow state.
                    SupportManager manager = new SupportManager();
                    // 设置默认退出动作
                    manager.setAction(manager.exitTask);
                    // The manager is published only after its default exit action is set, and the
                    // volatile write makes that setup visible, so no thread can obtain an instance
                    // whose getAction() is still null.
                    instance = manager;
                }
            }
        }
        // Reading the volatile field once into a local means the value returned is the same one
        // this call observed.
        SupportApi result = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 私有构造函数。
     */
    private SupportManager() {
    }

    /**
     * 获取当前前台的 Activity。
     *
     * @return 当前 Activity
     */
    @Override
    public Activity getCurrentActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        // Null before init has run, and after the tracked Activity is destroyed with no later
        // Activity created, started or resumed.
        Activity activity = currentActivity;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }

    /**
     * 获取前台状态。
     *
     * @return true 表示应用在前台
     */
    public boolean isForeground() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean value = foreground;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 设置应用前台状态。
     *
     * @param foreground true 表示在前台
     */
    @Override
    public void setForeground(boolean foreground) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only this setter writes the flag; the process observers registered in init call
        // handleBackground and handleForeground, which do not touch it.
        this.foreground = foreground;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化 SDK。
     * <p>
     * 主要是注册 ProcessLifecycleOwner 观察者和 ActivityLifecycleCallbacks，
     * 用于监听应用生命周期和当前 Activity 的状态。
     *
     * @param application Application 实例
     */
    @Override
    public void init(Application application) {
        // The analytics switch is copied from AdCoreManager into StrategyManager before any
        // observer is registered, so it is already set by the time the first foreground or
        // background event calls resume or pause.
        long currentTimeMillis = System.currentTimeMillis();
        // 初始化统计开关状态
        setAnalyticsEnabled(AdCoreManager.isAnalyticsEnabled());

        // 监听进程生命周期（前后台）
        ProcessLifecycleOwner lifecycle = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // ProcessLifecycleOwner reports the app as a whole rather than individual activities:
        // ON_START when the first Activity starts, ON_STOP some time after the last one stops, so
        // switching between the app's own screens does not trigger these handlers.
        LifecycleObserver entry = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                long currentTimeMillis = System.currentTimeMillis();
                handleBackground();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374583L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                long currentTimeMillis = System.currentTimeMillis();
                handleForeground();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374583L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        lifecycle.getLifecycle().addObserver(entry);

        // 监听 Activity 生命周期
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long currentTimeMillis = System.currentTimeMillis();
                // Created, started and resumed all overwrite the reference, so whichever Activity
                // most recently reached any of these states is the one reported.
                currentActivity = activity;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374583L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                currentActivity = activity;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374583L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                currentActivity = activity;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374583L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Paused, stopped and save-state leave the reference alone, so a stopped Activity
                // stays current until another one moves forward or it is destroyed.
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374583L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374583L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374583L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                // Clearing only on a match means destroying an older Activity in the back stack
                // does not drop the reference to the one now in front.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374583L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // From here on the Activity callbacks keep currentActivity in step with the app's screens.
        application.registerActivityLifecycleCallbacks(callbacks);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 尝试执行登录流程。
     * <p>
     * 逻辑分支：
     * 1. 若有弹窗正在显示，忽略本次请求。
     * 2. 若本地已存有 Token，直接调用登录流程。
     * 3. 若无 Token，检查是否存在挂起（pending）状态。
     *    - 若有，显示登录对话框。
     *    - 若无，设置登录回调。
     *
     * @param listener 登录回调
     * @return true 表示发起了登录请求，false 表示拦截或需用户交互
     */
    @Override
    public boolean tryLogin(LoginListener listener) {
        // The controller is created on first use here and in addCallback; nothing synchronizes
        // this, so both are expected to be called from one thread.
        long currentTimeMillis = System.currentTimeMillis();
        if (loginFlow == null) {
            loginFlow = new AntiAddictionLoginController();
        }

        // 如果有弹窗正在显示，不处理
        if (loginFlow.isAnyDialogShowing()) {
            DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374583L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 优先判断是否有token
        PrefsManager prefs = PrefsManager.getInstance();
        // Without a stored string the method always returns false, whether a dialog is shown or
        // the listener is only registered; true comes only from the branch below that has a stored
        // value.
        if (!prefs.hasStoredString()) {
            // 如果没有token，判断是否处于挂起状态
            if (SupportManager.getInstance().getPending()) {
                // 有挂起登录
                loginFlow.showLoginDialog(new LoginDialogListener() {
                    @Override
                    public void onShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692871374583L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692871374583L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResult(String mode) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Comparing with the constant on the left means a null mode simply fails
                        // the test instead of throwing; any other mode, and a close, cancel or
                        // dismiss, leaves the listener unattached.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mode)) {
                            loginFlow.setCallback(listener);
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692871374583L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onCancel() {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692871374583L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDismiss() {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1692871374583L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));
            } else {
                // With no pending state, no dialog is shown: the listener is stored on the
                // controller, and the method still returns false.
                loginFlow.setCallback(listener);
            }

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374583L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            // 如果有token，正常处理登录
            loginFlow.loginWithCallback(listener);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374583L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    /**
     * 获取当前登录状态。
     *
     * @return 登录状态码 (0、1 或 2；2 表示已登录)
     */
    @Override
    public int getLoginState() {
        // States are checked in priority order: a stored string yields 2 even if the stored long
        // is also non-zero; with no string but a non-zero long the result is 1, for example a
        // stored long of 5 gives 1; with neither the result is 0.
        long currentTimeMillis = System.currentTimeMillis();
        PrefsManager prefs = PrefsManager.getInstance();
        if (prefs.hasStoredString()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374583L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        } else if (prefs.isLongNonZero()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374583L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        } else {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374583L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }

    /**
     * 添加登录回调。
     *
     * @param callback 登录回调
     */
    @Override
    public void addCallback(LoginCallback2 callback) {
        // Shares tryLogin's on-demand creation of the controller, so it works even if tryLogin has
        // never been called; the callback goes to the controller's showLogoutFlow.
        long currentTimeMillis = System.currentTimeMillis();
        if (loginFlow == null) {
            loginFlow = new AntiAddictionLoginController();
        }
        loginFlow.showLogoutFlow(callback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置退出动作。
     *
     * @param action 退出动作
     */
    @Override
    public void setAction(ExitAction action) {
        long currentTimeMillis = System.currentTimeMillis();
        // Replaces the default installed by getInstance; passing null is accepted and makes
        // getAction return null afterwards.
        this.action = action;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置是否自动登录。
     *
     * @param autoLogin 是否自动
     */
    @Override
    public void setAutoLogin(boolean autoLogin) {
        long currentTimeMillis = System.currentTimeMillis();
        // Within this class the value is only stored and returned by getAutoLogin; acting on it is
        // left to callers.
        this.autoLogin = autoLogin;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取挂起状态。
     *
     * @return true 表示有挂起
     */
    @Override
    public boolean getPending() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean value = pending;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 设置挂起状态。
     *
     * @param pending 是否挂起
     */
    @Override
    public void setPending(boolean pending) {
        long currentTimeMillis = System.currentTimeMillis();
        // Read by tryLogin through getPending when no string is stored: true leads to the login
        // dialog, false to registering the listener directly.
        this.pending = pending;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置 SDK 启用状态。
     *
     * @param enabled true 启用，false 禁用
     */
    @Override
    public void setEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        // Like autoLogin, the flag is only stored here and returned by getEnabled; no method in
        // this class checks it before acting.
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取自动登录设置。
     *
     * @return true 表示自动登录
     */
    @Override
    public boolean getAutoLogin() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean value = autoLogin;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 获取启用状态。
     *
     * @return true 表示启用
     */
    @Override
    public boolean getEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean value = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 获取退出动作。
     *
     * @return ExitAction 实例
     */
    @Override
    public ExitAction getAction() {
        long currentTimeMillis = System.currentTimeMillis();
        ExitAction value = action;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 获取存储的 Token。
     * <p>
     * 仅在已登录状态下有效。
     *
     * @return Token 字符串，未登录则返回 null
     */
    @Override
    public String getToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The login check goes through getLoginState, so a token is returned only in state 2; in
        // state 1 or 0 the result is null even if PrefsManager holds a secondary value.
        if (isLoggedIn()) {
            String value = PrefsManager.getInstance().getSecondaryString();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374583L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取存储的 UserID。
     * <p>
     * 仅在已登录状态下有效。
     *
     * @return UserID 字符串，未登录则返回 null
     */
    @Override
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggedIn()) {
            // The user ID comes from the primary stored string, under the same state-2 rule as the
            // token.
            String value = PrefsManager.getInstance().getPrimaryString();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374583L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取存储的 SessionKey。
     * <p>
     * 仅在已登录状态下有效。
     *
     * @return SessionKey 字符串，未登录则返回 null
     */
    @Override
    public String getSessionKey() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggedIn()) {
            // The session key comes from the tertiary stored string and is also gated on state 2.
            String value = PrefsManager.getInstance().getTertiaryString();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374583L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 应用进入后台处理。
     * <p>
     * 暂停策略管理器（StrategyManager）。
     */
    public void handleBackground() {
        long currentTimeMillis = System.currentTimeMillis();
        // The log comes before pause so the background transition is recorded even if pause
        // throws.
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Called from the ON_STOP observer registered in init, so it runs once per whole-app move
        // to background rather than per Activity.
        StrategyManager.getInstance().pause();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 应用进入前台处理。
     * <p>
     * 恢复策略管理器（StrategyManager）。
     */
    public void handleForeground() {
        long currentTimeMillis = System.currentTimeMillis();
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Counterpart of handleBackground, driven by the ON_START observer, resuming what the
        // background step paused.
        StrategyManager.getInstance().resume();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置是否开启统计/分析功能。
     *
     * @param enabled true 开启
     */
    @Override
    public void setAnalyticsEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        // Writes a static switch on StrategyManager rather than any field of this manager; init
        // calls this with the value from AdCoreManager.
        StrategyManager.setEnabled(enabled);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否已登录。
     *
     * @return true 表示已登录
     */
    private boolean isLoggedIn() {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to getLoginState, so being logged in means exactly that PrefsManager holds its
        // stored string.
        boolean loggedIn = getLoginState() == 2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loggedIn;
    }

    /**
     * 记录日志并退出应用。
     */
    private static void logoutAndExit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Static, so the method reference stored in exitTask captures no instance; it is installed
        // as the default action by getInstance.
        DebugLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // AppUtils.exitApp finishes the app's activities and ends the process, so the steps after
        // it are not expected to have any lasting effect.
        AppUtils.exitApp();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取登录流程监听器。
     *
     * @return LoginFlowListener 实例
     */
    @Override
    public LoginFlowListener getLoginFlow() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null until tryLogin or addCallback has created the controller, so callers should
        // not assume a value before one of those runs.
        LoginFlowListener value = loginFlow;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374583L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
