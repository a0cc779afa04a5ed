package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CdidCallback;
import unnamed.PrejudgeNatureHandler;

/**
 * The ad core's parameters, as the app hands them over once at start (built with
 * {@code AdCoreParams.builder()...build()}). Readable getters.
 */
public class AdCoreConfig {

    /** Server environment: 0 test, 1 production, 2 preview (as VipGiftApplication passes it). */
    public static final int NET_MODE_TEST = 0;
    public static final int NET_MODE_PRODUCTION = 1;
    public static final int NET_MODE_PREVIEW = 2;

    boolean debug;
    int netMode = NET_MODE_PRODUCTION;
    String productId;
    String appId;
    String appKey;
    String appSignKey;
    String appToken;
    String channel;
    int appPVersionCode;
    int appVersionCode;
    String appName;
    String appDisplayName;
    String merchantId;
    String merchantKey;
    String wxAppId;
    String sensorsProject;
    String videoAdAppId;
    String videoAdAppKey;
    String feedAdAppId;
    String splashAdAppId;
    String splashAdAppKey;
    String splashAdAppSecret;
    String bannerAdAppId;
    String bannerAdAppKey;
    String bannerAdAppSecret;
    String rewardAdAppId;
    String rewardAdAppKey;
    String interstitialAdAppId;
    String interstitialAdAppKey;
    String nativeAdAppId;
    String reportAppId;
    String umengAppKey;
    String umengPushSecret;
    /** Values the app passes from hidden strings; what they name is not shown by the callers. */
    String valueAk;
    String valueM;
    String valueU;
    String valueR;
    String valueT;
    String valueZ;
    boolean flagH;
    boolean logToFile;
    boolean installCheckEnabled;
    JSONObject deviceInfo;
    JSONObject riskInfo;
    int emulatorFlag;
    int riskFlag;
    Class<?> targetActivityClass;
    Class<?> runInterceptorClass;
    Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    PrejudgeNatureHandler prejudgeNatureHandler;
    String channelFilterTag;
    List<String> channelFilter;
    boolean channelFilterEnabled;
    LaunchPageListener launchPageListener;
    NetParamsProvider netParamsProvider;
    ExtraCallback extraCallback;
    CdidCallback cdidCallback;
    String shuzilmKey;
    final List<String> adSourceNames = new ArrayList<>();

    /**
     * The parameters the ad core was started with (null before {@code AdCoreManager.preInit(..)}/
     * {@code AdCoreManager.init(..)}).
     */
    public static AdCoreConfig getInstance() {
        return AdCoreManager.getParams();
    }

    public boolean isDebug() {
        return debug;
    }

    public int getNetMode() {
        return netMode;
    }

    public String getProductId() {
        return productId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getNativeAdAppId() {
        return nativeAdAppId;
    }

    public boolean isLogToFile() {
        return logToFile;
    }

    public boolean isInstallCheckEnabled() {
        return installCheckEnabled;
    }

    public JSONObject getDeviceInfo() {
        return deviceInfo;
    }

    public JSONObject getRiskInfo() {
        return riskInfo;
    }

    public Class<?> getTargetActivityClass() {
        return targetActivityClass;
    }

    public Class<?> getRunInterceptorClass() {
        return runInterceptorClass;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public PrejudgeNatureHandler getPrejudgeNatureHandler() {
        return prejudgeNatureHandler;
    }

    public List<String> getChannelFilter() {
        return channelFilter;
    }

    public LaunchPageListener getLaunchPageListener() {
        return launchPageListener;
    }

    public NetParamsProvider getNetParamsProvider() {
        return netParamsProvider;
    }

    public CdidCallback getCdidCallback() {
        return cdidCallback;
    }

    /** Shuzilm (CDID) key; none is set by the app's parameter chain, so CDID queries answer "no key". */
    public String getShuzilmKey() {
        return shuzilmKey;
    }

    /** Names of the ad sources the ad core has registered (see {@link #addAdSourceName(String)}). */
    public List<String> getAdSourceNames() {
        synchronized (adSourceNames) {
            return Collections.unmodifiableList(new ArrayList<>(adSourceNames));
        }
    }

    /** Called by the ad core when it sets up an ad source, so debug tools can list it. */
    public void addAdSourceName(String name) {
        synchronized (adSourceNames) {
            if (name != null && !adSourceNames.contains(name)) {
                adSourceNames.add(name);
            }
        }
    }
}
