package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.services.IAliLoginService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.StatisticsManager;
import com.telmeno.core.channel.library.ChannelInfoReader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.deviceActivate.DeviceActivateListener;
import com.telmeno.core.deviceActivate.operation.DeviceActivateCallback;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CdidManager;
import unnamed.DeepLinkHelper;
import unnamed.DeviceIdProvider;
import unnamed.DeviceInfo;
import unnamed.InstallTracker;
import unnamed.LogUtils2;
import unnamed.PeriodicReporter;

/**
 * The ad core's facade: started by the app with its parameters ({@link AdCoreConfig}), it holds the application, the
 * device identifiers, the user id and the app's statistics uploader, and drives consent, device activation and
 * the pages the ad core opens.
 * <p>
 * {@link #getInstance()} is a Context (the application's) with the per-network getters; some callers hand it to
 * the network layer.
 */
public class AdCoreManager {
    private static final String TAG = "AdCoreManager";
    private static final String PREFS = "adcore_manager";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CDID = "cdid";

    private static volatile Instance instance;
    private static volatile Application application;
    private static volatile AdCoreConfig params;
    private static volatile boolean onlyPreInit = true;
    private static volatile boolean initialized;
    private static volatile String testDeviceId;
    private static volatile String logPrefix;
    private static volatile String startFrom;
    private static volatile String currentUrl;
    private static final MdidInfo mdidInfo = new MdidInfo();
    private static final UserInfo userInfo = new UserInfo();
    private static IThirdPartyStatistics statistics;
    private static final List<Runnable> preloadTasks = new CopyOnWriteArrayList<>();

    protected AdCoreManager() {
    }

    /** The facade object (a Context over the application, with the per-network getters). */
    public static Instance getInstance() {
        if (instance == null || instance.getBaseContext() == null) {
            synchronized (AdCoreManager.class) {
                if (instance == null || instance.getBaseContext() == null) {
                    instance = new Instance(getApplication());
                }
            }
        }
        return instance;
    }

    /** What {@link #getInstance()} answers: the application as a Context, with the per-network getters. */
    public static final class Instance extends ContextWrapper {
        Instance(Context base) {
            super(base);
        }

        public boolean isDebugMode() {
            return isDebug();
        }

        public boolean isToastEnabled() {
            return isDebug();
        }

        public boolean isInstallCheckEnabled() {
            return params != null && params.isInstallCheckEnabled();
        }

        public String getAdChannel() {
            return getChannel();
        }

        /** Baidu's app sid (the app's native-ad app id parameter). */
        public String getAppSid() {
            return params == null ? null : params.getNativeAdAppId();
        }

        public String getBaiduAppSid() {
            return getAppSid();
        }

        public String getBaiduAppId() {
            return getAppSid();
        }
    }

    // ---- start ----

    /** Marks whether only the pre-start ran so far (true) or the ad core is started for real (false). */
    public static void setOnlyPreInit(Context context, boolean onlyPre) {
        attach(context);
        onlyPreInit = onlyPre;
    }

    /** Pre-start in the Application: keeps the application and the parameters, registers the module service. */
    public static void preInit(Application app, AdCoreConfig config) {
        attach(app);
        params = config;
        ServiceManager.registerService(IModuleSceneAdService.class, new ModuleService());
        loadStoredIds();
    }

    /** Full start, once the user agreed: device ids (TongDun, Shuzilm), user agent. */
    public static void init(Context context, AdCoreConfig config) {
        attach(context);
        params = config;
        ServiceManager.registerService(IModuleSceneAdService.class, new ModuleService());
        loadStoredIds();
        if (initialized) {
            return;
        }
        initialized = true;
        Application app = getApplication();
        DeviceInfo.initUserAgent(app);
        DeviceIdProvider.init(app);
        CdidManager.getInstance().init(app, config);
        StatisticsManager.getInstance(app);
        if (app != null) {
            PeriodicReporter.start();
        }
    }

    private static void attach(Context context) {
        if (context == null || application != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            application = (Application) appContext;
        } else if (context instanceof Application) {
            application = (Application) context;
        }
    }

    private static void loadStoredIds() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (TextUtils.isEmpty(mdidInfo.getCdid())) {
            mdidInfo.setCdid(prefs.getString(KEY_CDID, null));
        }
        if (userInfo.userId == null) {
            userInfo.userId = prefs.getString(KEY_USER_ID, null);
        }
    }

    private static SharedPreferences prefs() {
        Application app = getApplication();
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- context ----

    public static Application getApplication() {
        if (application == null) {
            try {
                application = Utils.getApp();
            } catch (Throwable ignored) {
            }
        }
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    // ---- parameters and flags ----

    public static AdCoreConfig getParams() {
        return params;
    }

    public static AdCoreConfig getConfig() {
        return params;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    /** Whether the debug log file is written (the app's log-to-file parameter). */
    public static boolean isLogEnabled() {
        return params != null && params.isLogToFile();
    }

    /** Analytics only run once the user agreed to the privacy terms. */
    public static boolean isAnalyticsEnabled() {
        return PrivacyAgreementManager.isAgreed(getContext());
    }

    public static boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    // ---- ids ----

    public static String getAppId() {
        return params == null ? null : params.getAppId();
    }

    public static String getProductId() {
        return params == null ? null : params.getProductId();
    }

    /** The product id, "" when none was passed. */
    public static String getProductIdOrEmpty() {
        String productId = getProductId();
        return productId == null ? "" : productId;
    }

    public static String getChannel() {
        return params == null ? null : params.getChannel();
    }

    /** The channel the app passed in; else the one packaged into the APK. */
    public static String getChannel(Context context) {
        String channel = getChannel();
        if (TextUtils.isEmpty(channel) && context != null) {
            channel = ChannelInfoReader.readChannel(context);
        }
        return channel;
    }

    /** The channel the app passed in, "" when none. */
    public static String getChannelOrEmpty() {
        String channel = getChannel();
        return channel == null ? "" : channel;
    }

    public static String getChannelId() {
        return getChannel();
    }

    /** Server environment the app chose: 0 test, 1 production, 2 preview. */
    public static int getAdLevel() {
        return params == null ? AdCoreConfig.NET_MODE_PRODUCTION : params.getNetMode();
    }

    /** The device maker, as the ad networks want it. */
    public static String getVendor(AdCoreConfig config) {
        return Build.MANUFACTURER;
    }

    /** Suffix of the debug property keys: keys are kept per product. */
    public static String getKeySuffix() {
        String productId = getProductId();
        return TextUtils.isEmpty(productId) ? "" : "_" + productId;
    }

    /** Lines of the shared debug file start with the product id, or with the prefix set in the debug menu. */
    public static String getLogPrefix() {
        return logPrefix != null ? logPrefix : getProductIdOrEmpty();
    }

    public static void setLogPrefix(String prefix) {
        logPrefix = prefix;
    }

    /** A product id typed in the debug menu, as a number (throws NumberFormatException when it is none). */
    public static String convertLogPrefix(String prefix) {
        return String.valueOf(Integer.parseInt(prefix == null ? "" : prefix.trim()));
    }

    public static String getAndroidId() {
        return DeviceInfo.getAndroidId(getContext());
    }

    /** The device id: the test id set in debug builds, else the device's unique id. */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(testDeviceId)) {
            return testDeviceId;
        }
        return DeviceInfo.getUniqueId(getContext());
    }

    public static void setTestDeviceId(String deviceId) {
        testDeviceId = deviceId;
    }

    public static MdidInfo getDeviceIdentifiers() {
        loadStoredIds();
        return mdidInfo;
    }

    public static MdidInfo getDeviceIds() {
        return getDeviceIdentifiers();
    }

    public static MdidInfo getIdentity() {
        return getDeviceIdentifiers();
    }

    public static void setCdid(String cdid) {
        mdidInfo.setCdid(cdid);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_CDID, cdid).apply();
        }
    }

    /** The browser user agent of this device. */
    public static String getUserAgent(Context context) {
        String ua = DeviceInfo.getWebViewUserAgent();
        if (TextUtils.isEmpty(ua) && context != null) {
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                ua = System.getProperty("http.agent");
            }
        }
        return ua;
    }

    // ---- user ----

    public static UserInfo getUserInfo() {
        loadStoredIds();
        return userInfo;
    }

    public static void setUserId(String userId) {
        getUserInfo().setUserId(userId);
    }

    /** Logs the user out of the ad core: the user id is cleared. */
    public static void logout(Activity activity) {
        setUserId("");
    }

    /** The user the ad core reports for. Kept across starts. */
    public static class UserInfo {
        private volatile String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putString(KEY_USER_ID, userId).apply();
            }
        }
    }

    // ---- start source, pages, events ----

    public static void setStartFrom(String from) {
        startFrom = from;
    }

    /** Keeps the page url an SDK action came with. */
    public static void updateUrl(String url) {
        currentUrl = url;
    }

    /** Opens an SDK page from its JSON description (the action handlers of DeepLinkHelper). */
    public static void launch(Context context, String json) {
        DeepLinkHelper.handleJsonAction(context, json);
    }

    /** Asks the app to open its launch page (the listener the app passed in the parameters). */
    public static void openLaunchPage() {
        if (params != null && params.getLaunchPageListener() != null) {
            params.getLaunchPageListener().openLaunchPage();
        }
    }

    /** Hands an event to the app's statistics uploader (the class the app passed in the parameters). */
    public static void trackEvent(String event, JSONObject properties) {
        IThirdPartyStatistics uploader = getStatistics();
        if (uploader != null) {
            uploader.execUpload(getContext(), event, properties);
        } else {
            LogUtils2.info(TAG, event + " " + properties);
        }
    }

    private static synchronized IThirdPartyStatistics getStatistics() {
        if (statistics == null && params != null && params.getThirdPartyStatisticsClass() != null) {
            try {
                statistics = params.getThirdPartyStatisticsClass().newInstance();
            } catch (Exception e) {
                LogUtils2.error(TAG, e);
            }
        }
        return statistics;
    }

    // ---- consent and activation ----

    /** Shows the privacy terms the first time; later starts pass straight through. */
    public static void checkPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        PrivacyAgreementManager.check(activity, callback);
    }

    /** Activates the device with the app's server; the answer goes to the callback. */
    public static void activate(int permissionState, DeviceActivateListener callback) {
        DeviceActivateManager.getInstance().activate(permissionState, callback);
    }

    public static void registerActivateCallback(Activity activity, DeviceActivateCallback callback) {
        DeviceActivateManager.getInstance().registerCallback(activity, callback);
    }

    public static boolean isActivated() {
        return DeviceActivateManager.getInstance().isActivated();
    }

    // ---- logins ----

    private static volatile IWxCallback pendingWxCallback;

    /**
     * WeChat authorization for the ad core's user (withdrawals): sends WeChat's auth request; the answer comes
     * back through {@link #onWxResp(BaseResp)}. Without WeChat (or without a WeChat app id) it fails at once.
     */
    public static void wxLogin(Context context, IWxCallback callback) {
        String wxAppId = params == null ? null : params.getWxAppId();
        if (context == null || TextUtils.isEmpty(wxAppId)) {
            deliverWxResult(callback, WxLoginResult.CODE_FAIL, "no WeChat app id");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId, true);
        api.registerApp(wxAppId);
        if (!api.isWXAppInstalled()) {
            deliverWxResult(callback, WxLoginResult.CODE_NOT_INSTALLED, "WeChat is not installed");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        pendingWxCallback = callback;
        if (!api.sendReq(req)) {
            pendingWxCallback = null;
            deliverWxResult(callback, WxLoginResult.CODE_FAIL, "WeChat did not take the request");
        }
    }

    /** WeChat's answer to the auth request (from the app's WeChat entry activity). */
    public static void onWxResp(BaseResp resp) {
        IWxCallback callback = pendingWxCallback;
        pendingWxCallback = null;
        if (callback == null || resp == null) {
            return;
        }
        callback.onResp(resp);
        deliverWxResult(callback, resp.errCode == BaseResp.ErrCode.ERR_OK ? WxLoginResult.CODE_SUCCESS : WxLoginResult.CODE_FAIL,
                resp.errStr);
    }

    private static void deliverWxResult(IWxCallback callback, int code, String message) {
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(new WxLoginResult(code, message));
        }
    }

    /** Alipay authorization, through the Alipay login service. */
    public static void aliLogin(Activity activity, IAliCallback callback) {
        ServiceManager.getService(IAliLoginService.class).callAliLoginAuthorize(activity, callback);
    }

    // ---- ads ----

    /** Adds work to run when the app asks the ad core to preload. */
    public static void addPreloadTask(Runnable task) {
        if (task != null) {
            preloadTasks.add(task);
        }
    }

    /** The app's main screen is up (not on a first start): runs the preload work the ad core registered. */
    public static void preload() {
        for (Runnable task : preloadTasks) {
            task.run();
        }
    }

    /** The splash ended: ad-install reminders may show now. */
    public static void onSplashFinished(Activity activity) {
        InstallTracker.getInstance().startCheck();
    }

    /** The ad core's module service: what other parts read about the app's parameters. */
    static final class ModuleService implements IModuleSceneAdService {
        @Override
        public Application getApplication() {
            return AdCoreManager.getApplication();
        }

        @Override
        public String getPrdId() {
            return getProductId();
        }

        @Override
        public boolean isDebug() {
            return AdCoreManager.isDebug();
        }

        @Override
        public boolean isDisableAndroidId() {
            return false;
        }

        @Override
        public boolean isOnlyPreInit() {
            return onlyPreInit;
        }

        @Override
        public int getAppVersionCode() {
            return params == null ? 0 : params.getAppVersionCode();
        }

        @Override
        public List<String> getFilterUploadEventList() {
            return params == null ? null : params.getChannelFilter();
        }

        @Override
        public int getNetMode() {
            return getAdLevel();
        }
    }
}
