/*
 * Builds the ad core's start parameters: the app chains setters on a Builder, and
 * AdCoreManager.preInit and init take the result and keep it as the object
 * AdCoreConfig.getInstance() returns. Every setter writes straight into one AdCoreParams the
 * Builder creates up front, and build() returns that very object, so setters called after build()
 * still change parameters already handed over. Nothing is checked or required: an unset field
 * keeps its AdCoreConfig default, which is production (1) for netMode, false for flags, 0 for ints
 * and null for the rest.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrejudgeNatureHandler;

/**
 * The ad core's parameters, with the builder the app uses:
 * {@code AdCoreParams.builder().debug(debug).netMode(netMode).productId(productId)...build()}. Values live in
 * {@link AdCoreConfig}.
 */
public class AdCoreParams extends AdCoreConfig {

    /**
     * Package-private, so outside this package instances come only from builder().
     */
    AdCoreParams() {
    }

    /** Starts a parameter builder. */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Created with the Builder, so each builder() call starts from fresh defaults.
         */
        private final AdCoreParams p = new AdCoreParams();

        Builder() {
        }

        /** debug build */
        public Builder debug(boolean debug) {
            // AdCoreManager.isDebug reads this, and through it the facade's isDebugMode and
            // isToastEnabled and the module service's isDebug.
            p.debug = debug;
            return this;
        }

        /** server environment: 0 test, 1 production, 2 preview */
        public Builder netMode(int netMode) {
            // Stored with no range check; AdCoreManager.getAdLevel and the module service's
            // getNetMode return it as is, and answer 1 only when no parameters were set at all.
            p.netMode = netMode;
            return this;
        }

        /** product id */
        public Builder productId(String productId) {
            // Sets the debug key suffix and the default log prefix: productId "123" gives suffix
            // "_123" and prefix "123" when no prefix was set in the debug menu, while null or
            // empty gives "" for both.
            p.productId = productId;
            return this;
        }

        public Builder appId(String appId) {
            p.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            p.appKey = appKey;
            return this;
        }

        public Builder appSignKey(String appSignKey) {
            p.appSignKey = appSignKey;
            return this;
        }

        public Builder appToken(String appToken) {
            p.appToken = appToken;
            return this;
        }

        public Builder valueAk(String value) {
            p.valueAk = value;
            return this;
        }

        public Builder valueM(String value) {
            p.valueM = value;
            return this;
        }

        /** channel */
        public Builder channel(String channel) {
            // AdCoreManager.getChannel(Context) uses this value and falls back to the channel
            // packaged in the APK only when it is null or empty.
            p.channel = channel;
            return this;
        }

        public Builder valueU(String value) {
            p.valueU = value;
            return this;
        }

        public Builder appPVersionCode(int appPVersionCode) {
            p.appPVersionCode = appPVersionCode;
            return this;
        }

        public Builder appVersionCode(int appVersionCode) {
            // Returned by the module service's getAppVersionCode, which answers 0 while no
            // parameters are set.
            p.appVersionCode = appVersionCode;
            return this;
        }

        public Builder appName(String appName) {
            p.appName = appName;
            return this;
        }

        public Builder valueR(String value) {
            p.valueR = value;
            return this;
        }

        /** opens the app's launch page when the ad core asks for it */
        public Builder launchPageListener(LaunchPageListener launchPageListener) {
            // When left null, AdCoreManager.openLaunchPage does nothing.
            p.launchPageListener = launchPageListener;
            return this;
        }

        public Builder merchantId(String merchantId) {
            p.merchantId = merchantId;
            return this;
        }

        public Builder merchantKey(String merchantKey) {
            p.merchantKey = merchantKey;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            p.wxAppId = wxAppId;
            // With this null or empty, AdCoreManager.wxLogin reports CODE_FAIL to its callback at
            // once without contacting WeChat.
            return this;
        }

        /** supplies the app's common request parameters */
        public Builder netParamsProvider(NetParamsProvider netParamsProvider) {
            p.netParamsProvider = netParamsProvider;
            return this;
        }

        public Builder extraCallback(ExtraCallback extraCallback) {
            p.extraCallback = extraCallback;
            return this;
        }

        public Builder appDisplayName(String appDisplayName) {
            p.appDisplayName = appDisplayName;
            return this;
        }

        public Builder flagH(boolean flag) {
            p.flagH = flag;
            return this;
        }

        public Builder sensorsProject(String sensorsProject) {
            p.sensorsProject = sensorsProject;
            return this;
        }

        public Builder videoAdAppId(String videoAdAppId) {
            p.videoAdAppId = videoAdAppId;
            return this;
        }

        public Builder videoAdAppKey(String videoAdAppKey) {
            p.videoAdAppKey = videoAdAppKey;
            return this;
        }

        public Builder feedAdAppId(String feedAdAppId) {
            p.feedAdAppId = feedAdAppId;
            return this;
        }

        public Builder splashAdAppId(String splashAdAppId) {
            p.splashAdAppId = splashAdAppId;
            return this;
        }

        public Builder splashAdAppKey(String splashAdAppKey) {
            p.splashAdAppKey = splashAdAppKey;
            return this;
        }

        public Builder splashAdAppSecret(String splashAdAppSecret) {
            p.splashAdAppSecret = splashAdAppSecret;
            return this;
        }

        public Builder bannerAdAppId(String bannerAdAppId) {
            p.bannerAdAppId = bannerAdAppId;
            return this;
        }

        public Builder bannerAdAppKey(String bannerAdAppKey) {
            p.bannerAdAppKey = bannerAdAppKey;
            return this;
        }

        public Builder bannerAdAppSecret(String bannerAdAppSecret) {
            p.bannerAdAppSecret = bannerAdAppSecret;
            return this;
        }

        public Builder rewardAdAppId(String rewardAdAppId) {
            p.rewardAdAppId = rewardAdAppId;
            return this;
        }

        public Builder rewardAdAppKey(String rewardAdAppKey) {
            p.rewardAdAppKey = rewardAdAppKey;
            return this;
        }

        public Builder interstitialAdAppId(String interstitialAdAppId) {
            p.interstitialAdAppId = interstitialAdAppId;
            return this;
        }

        public Builder interstitialAdAppKey(String interstitialAdAppKey) {
            p.interstitialAdAppKey = interstitialAdAppKey;
            return this;
        }

        public Builder nativeAdAppId(String nativeAdAppId) {
            p.nativeAdAppId = nativeAdAppId;
            // The facade's getAppSid, getBaiduAppSid and getBaiduAppId all return this one value.
            return this;
        }

        public Builder reportAppId(String reportAppId) {
            p.reportAppId = reportAppId;
            return this;
        }

        public Builder umengAppKey(String umengAppKey) {
            p.umengAppKey = umengAppKey;
            return this;
        }

        public Builder umengPushSecret(String umengPushSecret) {
            p.umengPushSecret = umengPushSecret;
            return this;
        }

        public Builder valueT(String value) {
            p.valueT = value;
            return this;
        }

        /** activity the ad core opens to bring the user back into the app */
        public Builder targetActivityClass(Class<?> targetActivityClass) {
            p.targetActivityClass = targetActivityClass;
            return this;
        }

        /** RunInterceptor class that may hold back the ad core's page launches */
        public Builder runInterceptorClass(Class<?> runInterceptorClass) {
            p.runInterceptorClass = runInterceptorClass;
            return this;
        }

        public Builder valueZ(String value) {
            p.valueZ = value;
            return this;
        }

        public Builder logToFile(boolean logToFile) {
            // Read back by AdCoreManager.isLogEnabled, which answers false while no parameters are
            // set.
            p.logToFile = logToFile;
            return this;
        }

        public Builder installCheckEnabled(boolean installCheckEnabled) {
            // Read back by the facade's isInstallCheckEnabled, which answers false while no
            // parameters are set.
            p.installCheckEnabled = installCheckEnabled;
            return this;
        }

        /** the app's statistics uploader, given the ad core's events */
        public Builder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
            // AdCoreManager creates one instance with newInstance() on the first trackEvent and
            // keeps it, so the class needs an accessible no-argument constructor; if creation
            // throws, the error is logged, the event only goes to the log, and creation is tried
            // again on the next event.
            p.thirdPartyStatisticsClass = statisticsClass;
            return this;
        }

        public Builder deviceInfo(JSONObject deviceInfo) {
            // Stored as given, not copied, so later changes to the caller's JSONObject show
            // through getDeviceInfo.
            p.deviceInfo = deviceInfo;
            return this;
        }

        public Builder emulatorFlag(int emulatorFlag) {
            p.emulatorFlag = emulatorFlag;
            return this;
        }

        public Builder riskFlag(int riskFlag) {
            p.riskFlag = riskFlag;
            return this;
        }

        public Builder riskInfo(JSONObject riskInfo) {
            // Also kept as the caller's own object, read through getRiskInfo.
            p.riskInfo = riskInfo;
            return this;
        }

        /** decides the nature (organic) channel before activation answers */
        public Builder prejudgeNatureHandler(PrejudgeNatureHandler handler) {
            p.prejudgeNatureHandler = handler;
            return this;
        }

        public Builder channelFilterTag(String channelFilterTag) {
            p.channelFilterTag = channelFilterTag;
            return this;
        }

        public Builder channelFilter(List<String> channelFilter) {
            // Copied so later edits to the caller's list do not reach the parameters; null stays
            // null, and the module service's getFilterUploadEventList returns this list.
            p.channelFilter = channelFilter == null ? null : new ArrayList<>(channelFilter);
            return this;
        }

        public Builder channelFilterEnabled(boolean channelFilterEnabled) {
            p.channelFilterEnabled = channelFilterEnabled;
            return this;
        }

        /** Builds the parameters. */
        public AdCoreParams build() {
            // Returns the Builder's own instance, not a copy, so calling build() twice yields the
            // same object.
            return p;
        }
    }
}
