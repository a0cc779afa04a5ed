package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrejudgeNatureHandler;

/**
 * The ad core's parameters under their obfuscated name, with the builder the app uses:
 * {@code i.N().a(debug).a(netMode).a(productId)...a()}. Values live in {@link AdCoreConfig}.
 */
public class i extends AdCoreConfig {

    i() {
    }

    /** Starts a parameter builder. */
    public static Builder N() {
        return new Builder();
    }

    /** Whether debug toasts/logs are on (same as {@link #isDebug()}). */
    public boolean Q() {
        return isDebug();
    }

    /** The channel the app passed in. */
    public String al() {
        return getChannel();
    }

    public static final class Builder {
        private final i p = new i();

        Builder() {
        }

        /** debug build */
        public Builder a(boolean debug) {
            p.debug = debug;
            return this;
        }

        /** server environment: 0 test, 1 production, 2 preview */
        public Builder a(int netMode) {
            p.netMode = netMode;
            return this;
        }

        /** product id */
        public Builder a(String productId) {
            p.productId = productId;
            return this;
        }

        public Builder b(String appId) {
            p.appId = appId;
            return this;
        }

        public Builder c(String appKey) {
            p.appKey = appKey;
            return this;
        }

        public Builder d(String appSignKey) {
            p.appSignKey = appSignKey;
            return this;
        }

        public Builder Q(String appToken) {
            p.appToken = appToken;
            return this;
        }

        public Builder ak(String value) {
            p.valueAk = value;
            return this;
        }

        public Builder m(String value) {
            p.valueM = value;
            return this;
        }

        /** channel */
        public Builder p(String channel) {
            p.channel = channel;
            return this;
        }

        public Builder u(String value) {
            p.valueU = value;
            return this;
        }

        public Builder b(int appPVersionCode) {
            p.appPVersionCode = appPVersionCode;
            return this;
        }

        public Builder c(int appVersionCode) {
            p.appVersionCode = appVersionCode;
            return this;
        }

        public Builder s(String appName) {
            p.appName = appName;
            return this;
        }

        public Builder r(String value) {
            p.valueR = value;
            return this;
        }

        /** opens the app's launch page when the ad core asks for it */
        public Builder a(LaunchPageListener launchPageListener) {
            p.launchPageListener = launchPageListener;
            return this;
        }

        public Builder g(String merchantId) {
            p.merchantId = merchantId;
            return this;
        }

        public Builder h(String merchantKey) {
            p.merchantKey = merchantKey;
            return this;
        }

        public Builder v(String wxAppId) {
            p.wxAppId = wxAppId;
            return this;
        }

        /** supplies the app's common request parameters */
        public Builder a(NetParamsProvider netParamsProvider) {
            p.netParamsProvider = netParamsProvider;
            return this;
        }

        public Builder a(ExtraCallback extraCallback) {
            p.extraCallback = extraCallback;
            return this;
        }

        public Builder aj(String appDisplayName) {
            p.appDisplayName = appDisplayName;
            return this;
        }

        public Builder h(boolean flag) {
            p.flagH = flag;
            return this;
        }

        public Builder G(String sensorsProject) {
            p.sensorsProject = sensorsProject;
            return this;
        }

        public Builder A(String videoAdAppId) {
            p.videoAdAppId = videoAdAppId;
            return this;
        }

        public Builder B(String videoAdAppKey) {
            p.videoAdAppKey = videoAdAppKey;
            return this;
        }

        public Builder H(String feedAdAppId) {
            p.feedAdAppId = feedAdAppId;
            return this;
        }

        public Builder j(String splashAdAppId) {
            p.splashAdAppId = splashAdAppId;
            return this;
        }

        public Builder k(String splashAdAppKey) {
            p.splashAdAppKey = splashAdAppKey;
            return this;
        }

        public Builder l(String splashAdAppSecret) {
            p.splashAdAppSecret = splashAdAppSecret;
            return this;
        }

        public Builder K(String bannerAdAppId) {
            p.bannerAdAppId = bannerAdAppId;
            return this;
        }

        public Builder L(String bannerAdAppKey) {
            p.bannerAdAppKey = bannerAdAppKey;
            return this;
        }

        public Builder M(String bannerAdAppSecret) {
            p.bannerAdAppSecret = bannerAdAppSecret;
            return this;
        }

        public Builder P(String rewardAdAppId) {
            p.rewardAdAppId = rewardAdAppId;
            return this;
        }

        public Builder O(String rewardAdAppKey) {
            p.rewardAdAppKey = rewardAdAppKey;
            return this;
        }

        public Builder ai(String interstitialAdAppId) {
            p.interstitialAdAppId = interstitialAdAppId;
            return this;
        }

        public Builder ah(String interstitialAdAppKey) {
            p.interstitialAdAppKey = interstitialAdAppKey;
            return this;
        }

        public Builder C(String nativeAdAppId) {
            p.nativeAdAppId = nativeAdAppId;
            return this;
        }

        public Builder f(String reportAppId) {
            p.reportAppId = reportAppId;
            return this;
        }

        public Builder S(String umengAppKey) {
            p.umengAppKey = umengAppKey;
            return this;
        }

        public Builder T(String umengPushSecret) {
            p.umengPushSecret = umengPushSecret;
            return this;
        }

        public Builder t(String value) {
            p.valueT = value;
            return this;
        }

        /** activity the ad core opens to bring the user back into the app */
        public Builder c(Class<?> targetActivityClass) {
            p.targetActivityClass = targetActivityClass;
            return this;
        }

        /** RunInterceptor class that may hold back the ad core's page launches */
        public Builder d(Class<?> runInterceptorClass) {
            p.runInterceptorClass = runInterceptorClass;
            return this;
        }

        public Builder z(String value) {
            p.valueZ = value;
            return this;
        }

        public Builder i(boolean logToFile) {
            p.logToFile = logToFile;
            return this;
        }

        public Builder b(boolean installCheckEnabled) {
            p.installCheckEnabled = installCheckEnabled;
            return this;
        }

        /** the app's statistics uploader, given the ad core's events */
        public Builder a(Class<? extends IThirdPartyStatistics> statisticsClass) {
            p.thirdPartyStatisticsClass = statisticsClass;
            return this;
        }

        public Builder k(JSONObject deviceInfo) {
            p.deviceInfo = deviceInfo;
            return this;
        }

        public Builder f(int emulatorFlag) {
            p.emulatorFlag = emulatorFlag;
            return this;
        }

        public Builder g(int riskFlag) {
            p.riskFlag = riskFlag;
            return this;
        }

        public Builder c(JSONObject riskInfo) {
            p.riskInfo = riskInfo;
            return this;
        }

        /** decides the nature (organic) channel before activation answers */
        public Builder a(PrejudgeNatureHandler handler) {
            p.prejudgeNatureHandler = handler;
            return this;
        }

        public Builder Z(String channelFilterTag) {
            p.channelFilterTag = channelFilterTag;
            return this;
        }

        public Builder a(List<String> channelFilter) {
            p.channelFilter = channelFilter == null ? null : new ArrayList<>(channelFilter);
            return this;
        }

        public Builder Y(boolean channelFilterEnabled) {
            p.channelFilterEnabled = channelFilterEnabled;
            return this;
        }

        /** Builds the parameters. */
        public i a() {
            return p;
        }
    }
}
