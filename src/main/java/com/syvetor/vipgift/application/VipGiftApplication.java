/*
 * Runs the process-wide startup for the app. On every launch it sets up crash reporting, ARouter,
 * screen helpers, Sensors Analytics, preferences, an ad SDK pre-init and the WebView cache. Share,
 * Umeng, full ad init and push wait in initSdks until a stored preference flag is set, or until
 * ensureSdksInitialized is called later; umInitialized makes sure only one of those two paths runs
 * initSdks. One lazily built ad config object is shared by the pre-init in preInitAdCore and the
 * full init in initAdSdk.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.download.update.DownloadNotificationFactory;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.router.RouteTables;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelFilter;
import com.syvetor.business.utils.DeviceChecker;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ExtraCallback;
import com.telmeno.core.adcore.core.NetParamsProvider;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.LaunchPageListener;
import com.telmeno.core.deviceActivate.DeviceIdRestriction;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.AppConfig;
import unnamed.LoginManager;
import unnamed.MainThreadHelper;
import unnamed.ChannelUtils;
import unnamed.SettingKeys;
import unnamed.NotificationHelper;
import unnamed.ServiceRouter;

/**
 * Application-level startup logic that works through the inherited application field rather than
 * being the Android Application itself; the wrapped Application comes in through the constructor.
 */
public class VipGiftApplication extends SubProcessProxy {

    private final boolean reservedFlag = false;

    /**
     * Becomes true just before initSdks runs, in onCreate or in ensureSdksInitialized; once set,
     * ensureSdksInitialized returns at once, so initSdks runs at most once through these two
     * paths.
     */
    private boolean umInitialized = false;

    public VipGiftApplication(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        // Crash reporting is set up first, before the parent's onCreate, so it is in place for the
        // rest of startup.
        new com.syvetor.business.crashreport.CrashReporter().init();

        super.onCreate();

        // Route tables and ARouter are set up before any service is fetched from ServiceRouter,
        // both here and later in initSdks.
        initRouter();
        ServiceRouter.getInstance().getAppService().requestConfig();

        ScreenUtils2.init(application);
        SensorsAnalytics.initSdk(application);

        // initPreferences runs on a worker thread, while initPrefValue runs on the calling thread
        // right after it.
        MainThreadHelper.runInWorkThread(SharedPrefsHelper::initPreferences);
        AppSettings.getInstance().initPrefValue();

        // Runs on every launch, even when the SDKs below are held back; it only pre-initialises
        // the ad SDK, and the full init happens in initAdSdk.
        preInitAdCore();

        // Third-party SDKs start right away only once the user agreement was accepted
        if (AppSettings.getInstance().getPrefFlagFalse()) {
            // The flag is set before initSdks so that a later ensureSdksInitialized call does
            // nothing.
            umInitialized = true;
            initSdks();
        }

        // The WebView cache is set up whether or not the SDKs were started.
        initWebViewCache();
    }

    private void initWebViewCache() {
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);

        // Both cache directories sit under the app cache dir; the size limit is 100 * 1024 * 1024
        // = 104857600 bytes, connect and read timeouts are 20 seconds each, and CacheType.FORCE is
        // used.
        builder.setCachePath(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}))).setDynamicCachePath(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}))).setCacheSize(100 * 1024 * 1024).setConnectTimeoutSecond(20).setReadTimeoutSecond(20).setCacheType(CacheType.FORCE);
        ren.yale.android.cachewebviewlib.config.a cacheConfig = new ren.yale.android.cachewebviewlib.config.a();
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The extension config must be attached before the builder is handed to the manager.
        builder.setCacheExtensionConfig(cacheConfig);
        builder.setDebug(AppConfig.isDebug());
        // All builder settings above only take effect through this call, so any new setting must
        // be placed before it.
        WebViewCacheManager.getInstance().init(builder);
    }

    /**
     * Static so it can be posted as a method reference to the main thread from initSdks; it turns
     * on auth when user info is fetched, then registers the WeChat, WeChat file provider, QQ Zone
     * and Sina Weibo platform keys.
     */
    public static void initUmengShare() {
        UMShareAPI.get(AppHelper.getContext());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppHelper.getContext()).setShareConfig(config);
        PlatformConfig.setWeixin(SettingKeys.WX_APP_ID, SettingKeys.WX_APP_SECRET);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(SettingKeys.QQ_APP_ID, SettingKeys.QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(SettingKeys.WEIBO_APP_KEY, SettingKeys.WEIBO_APP_SECRET, SettingKeys.WEIBO_REDIRECT_URL);
    }

    private void initRouter(){
        // Route tables are registered before ARouter.init.
        RouteTables.register();
        ARouter.init(application);
    }

    /**
     * Order: share setup is queued on the main thread, the ad SDK is fully initialised, Umeng and
     * its crash module are configured, user info and config are requested, and push starts last if
     * meta-data enables it.
     */
    private void initSdks() {
        MainThreadHelper.runInMainThread(VipGiftApplication::initUmengShare);

        initAdSdk();

        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String umengChannel = String.valueOf(ChannelUtils.getChannel(AppHelper.getContext()));
        // Final because the crash callback below captures it; debug builds report the int stored
        // in AppSettings, release builds report SettingKeys.VERSION_CODE.
        final String appVersion = Integer.toString(AppConfig.isDebug() ? AppSettings.getInstance().getStoredInt() : SettingKeys.VERSION_CODE);

        UMConfigure.init(AppHelper.getContext(), umengKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, SettingKeys.UMENG_PUSH_SECRET);

		// Version code and name are read for this package through AppUtils2 and passed to UMCrash
		// together with appVersion.
		String version = Integer.toString(AppUtils2.getVersionCode(AppHelper.getContext(), AppHelper.getContext().getPackageName()));
		String version_name = AppUtils2.getVersionName(AppHelper.getContext(), AppHelper.getContext().getPackageName());
		UMCrash.setAppVersion(version_name, appVersion, version);
		// The callback returns a fixed decoded prefix followed by appVersion.
		UMCrash.registerUMCrashCallback(new UMCrashCallback() {
			@Override
			public String onCallback() {
				return StringDecoder.decode(new byte[]{}, new byte[]{})+appVersion;
			}
		});

        // User info is requested only when there is a non-empty access token and AppSettings
        // reports no user info yet.
        if (!TextUtils.isEmpty(ServiceRouter.getInstance().getUserService().getAccessToken()) && !AppSettings.getInstance().hasUserInfo()) {
            ServiceRouter.getInstance().getAppService().requestUserInfo();
        }

        ServiceRouter.getInstance().getAppService().requestConfig();

        // Push starts only when the meta-data key checked in initPushIfConfigured is present.
        initPushIfConfigured();
    }

    /**
     * Public entry for starting the SDKs after launch; if onCreate already started them, nothing
     * happens. Otherwise it calls AppSettings.markPrefTrue, runs initSdks, then turns on Sensors
     * data collection and sets the Sensors identity. These last two steps happen only on this
     * path, not when onCreate starts the SDKs.
     */
    public void ensureSdksInitialized() {
        if (umInitialized) {
            return;
        }

        umInitialized = true;

        AppSettings.getInstance().markPrefTrue();

        initSdks();

        SensorsDataAPI.sharedInstance().enableDataCollect();

        // The identity is SENSORS_ID_PREFIX, a decoded part and the device id from
        // NetRequestParams, joined in that order.
        SensorsDataAPI.sharedInstance().identify(SettingKeys.SENSORS_ID_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetRequestParams.getDeviceIdOrSaved(AppHelper.getContext()));
    }

    /**
     * setOnlyPreInit(true) comes before preInit, and initAdSdk later turns it off before the full
     * init; both calls get the same config object from getAdParams.
     */
    private void preInitAdCore() {
        AdCoreManager.setOnlyPreInit(application, true);
        AdCoreManager.preInit(application, getAdParams());

        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreManager.getProductIdOrEmpty());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreManager.getChannelOrEmpty());
            // Super properties are attached by Sensors to every later event, so product id and
            // channel travel with all tracking from here on; on a JSONException they are not
            // registered and startup goes on.
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
        }
        if (AppConfig.isDebug()) {
            // In debug builds the device id is also set as the ad SDK's test device.
            AdCoreManager.setTestDeviceId(NetRequestParams.getDeviceIdOrSaved(application));
        }
    }

    /**
     * The WeChat channel from the user service is used when it is non-empty; otherwise the app
     * channel is used. Either value is sent to Sensors as a tracked event before the ad SDK is
     * initialised.
     */
    private static void initAdSdk() {

        String wxchannel = ServiceRouter.getInstance().getUserService().getWxChannel();

        if (TextUtils.isEmpty(wxchannel)) {
            wxchannel = ChannelUtils.getChannel(AppHelper.getContext());
        }

        try {
            JSONObject event = new JSONObject();
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wxchannel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pre-init-only flag must be cleared before init, or the ad SDK stays in pre-init
        // mode.
        AdCoreManager.setOnlyPreInit(AppHelper.getContext(), false);
        AdCoreManager.init(AppHelper.getContext(), getAdParams());
        com.telmeno.core.support.api.SupportManager.getInstance().init(AppHelper.getApplication());
        // ADSdkPageLaunchChecker is passed to AppSettings as its callback after the ad SDK is up.
        AppSettings.getInstance().setCallback(new ADSdkPageLaunchChecker());
    }

    /**
     * Built once on the first getAdParams call, normally from preInitAdCore, so channel, device
     * and channel-filter values are captured at that time and reused by the full init.
     */
    private static AdCoreConfig adConfig;

    private static AdCoreConfig getAdParams() {
        if (adConfig == null) {
            // netMode is 0 when isSecondMode is true, 2 when only isThirdMode is true, and 1
            // otherwise; isSecondMode is checked first, so if both are true the result is 0.
            adConfig = AdCoreParams.builder()
                    .debug(AppConfig.isDebug())
                    // Server environment passed to the ad SDK
                    .netMode(NetRequestParams.isSecondMode() ? 0 : NetRequestParams.isThirdMode() ? 2 : 1)
                    .productId(SettingKeys.AD_PRODUCT_ID)
                    .appId(SettingKeys.AD_APP_ID)
                    .appKey(SettingKeys.AD_APP_KEY)
                    .appSignKey(SettingKeys.AD_APP_KEY)
                    .appToken(SettingKeys.AD_APP_TOKEN)
                    .valueAk(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .valueM(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .channel(ChannelUtils.getChannel(AppHelper.getContext()))
                    .valueU(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .appPVersionCode(102)
                    .appVersionCode(AppConstants.APP_VERSION.intValue())
                    .appName(AppHelper.getContext().getResources().getString(R.string.app_name))
                    .valueR("")
                    .launchPageListener((LaunchPageListener) () -> {
                        // When the ad SDK signals a launch page, openLaunchPage is called.
                        openLaunchPage();
                    })
                    .merchantId(SettingKeys.MERCHANT_ID)
                    .merchantKey(SettingKeys.MERCHANT_KEY)
                    .wxAppId(SettingKeys.WX_APP_ID)
                    .netParamsProvider((NetParamsProvider) () -> buildNetParams())
                    .extraCallback((ExtraCallback) null)
                    .appDisplayName(AppHelper.getContext().getResources().getString(R.string.app_name))
                    .flagH(false)
                    .sensorsProject(SettingKeys.SENSORS_PROJECT)
                    .videoAdAppId(SettingKeys.VIDEO_AD_APP_ID)
                    .videoAdAppKey(SettingKeys.VIDEO_AD_APP_KEY)
                    .feedAdAppId(SettingKeys.FEED_AD_APP_ID)
                    .splashAdAppId(SettingKeys.SPLASH_AD_APP_ID)
                    .splashAdAppKey(SettingKeys.SPLASH_AD_APP_KEY)
                    .splashAdAppSecret(SettingKeys.SPLASH_AD_APP_SECRET)
                    .bannerAdAppId(SettingKeys.BANNER_AD_APP_ID)
                    .bannerAdAppKey(SettingKeys.BANNER_AD_APP_KEY)
                    .bannerAdAppSecret(SettingKeys.BANNER_AD_APP_SECRET)
                    .rewardAdAppId(SettingKeys.REWARD_AD_APP_ID)
                    .rewardAdAppKey(SettingKeys.REWARD_AD_APP_KEY)
                    .interstitialAdAppId(SettingKeys.INTERSTITIAL_AD_APP_ID)
                    .interstitialAdAppKey(SettingKeys.INTERSTITIAL_AD_APP_KEY)
                    .nativeAdAppId(SettingKeys.NATIVE_AD_APP_ID)
                    .reportAppId(SettingKeys.REPORT_APP_ID)
                    .umengAppKey(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .umengPushSecret(SettingKeys.UMENG_PUSH_SECRET)
                    .valueT(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .bannerAdAppKey(SettingKeys.BANNER_AD_APP_KEY)
                    .bannerAdAppSecret(SettingKeys.BANNER_AD_APP_SECRET)
                    .targetActivityClass(MainActivity.class)
                    .runInterceptorClass(ADSdkPageLaunchChecker.class)
                    .valueZ(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .logToFile(AppConfig.isDebug())
                    .installCheckEnabled(true)
                    .thirdPartyStatisticsClass(AdStatistics.class)
                    .deviceInfo(DeviceChecker.getDeviceInfo()).emulatorFlag(DeviceChecker.isEmulator() ? 1 : 0).riskFlag(0).riskInfo(DeviceChecker.getRiskInfo())
                    .prejudgeNatureHandler(new NatureChannelChecker())
                    .channelFilterTag(ChannelFilter.getDeviceCategory(AppHelper.getContext()))
                    .channelFilter(ChannelFilter.getChannelList())
                    .channelFilterEnabled(ChannelFilter.isAllowedByConfig())
                    .build();
        }

        // Repeated calls return the cached object, so changes made to the builder chain only apply
        // before the first call.
        return adConfig;
    }

    private static void openLaunchPage() {
        // Starts a login through LoginManager with a decoded key, the app context and no callback.
        LoginManager.getInstance().loginWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppHelper.getContext(), null);
    }

    private static JSONObject buildNetParams() {
        // The ad SDK calls this through its NetParamsProvider whenever it needs params, so the
        // values are fresh each time and not fixed at config build; the last argument is true only
        // while DeviceIdRestriction reports no restriction.
        return NetRequestParams.buildFullParams(AppHelper.getContext(), false, !DeviceIdRestriction.getInstance().isRestricted());
    }

    private void initPushIfConfigured() {
        ApplicationInfo appInfo = null;
        try {
            // If the package info lookup throws, appInfo stays null and push setup is skipped.
            appInfo = application.getPackageManager().getApplicationInfo(application
                            .getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appInfo == null) {
            return;
        }
        // Push is set up only when this meta-data value is non-empty.
        String getuiAppId = appInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(getuiAppId)) {
            IPushService service = ServiceRouter.getInstance().getPushService();
            // initPush runs first, then a notification channel is prepared for a download task,
            // then the device registers for push.
            service.initPush(application);
            NotificationHelper.getInstance(application).prepareChannel(DownloadNotificationFactory.createTask(), true, true);
            service.registerPush(AppHelper.getContext());
        }
    }
}
