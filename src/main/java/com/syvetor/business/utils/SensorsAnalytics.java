/*
 * Starts the Sensors Data analytics SDK and wraps its tracking and user-profile calls for the rest
 * of the app. initSdk picks a server URL, configures and starts the SDK, registers properties
 * attached to every event, then writes the device profile and records an install. Profile writes
 * go through setProfile, which stamps the current time and chooses set-once or overwrite. Every
 * property key and URL comes from StringDecoder, so callers only supply values.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ChannelUtils;
import unnamed.ServiceRouter;
import unnamed.SettingKeys;

import wendu.dsbridge.DWebView;

public class SensorsAnalytics {
    public static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void initSdk(Application context) {
        String oldChannel = NetRequestParams.getAccountIdOrDefault(AppConfig.isDebug());
        // Three-way choice: when the account id equals settingKey42, isTestChannel selects between
        // two URLs; any other account id gets the third.
        String sensorsUrl = SettingKeys.settingKey42.equals(oldChannel)
                ? (isTestChannel() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        SAConfigOptions saConfigOptions = new SAConfigOptions(sensorsUrl);
        // Auto-track types are bit flags, so 3 is 1 | 2, enabling the first two types together.
        saConfigOptions.setAutoTrackEventType(3).enableLog(AppConfig.isDebug());
        // When the preference returns false, the SDK still starts but with data collection
        // disabled.
        if (!AppSettings.getInstance().getPrefFlagFalse()) {
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);

        try {
            // Super properties are attached by the SDK to every later event; a failure while
            // building them is ignored and startup continues.
            JSONObject registerProperties = new JSONObject();
            registerProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingKeys.settingKey40);
            registerProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtils.getChannel(context));
            registerProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            registerProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingKeys.settingIntA);
            registerProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(registerProperties);
        } catch (Exception e) {
        }

        // Both calls use sharedInstance, so they must run after startWithConfigOptions.
        reportDeviceProfile(context);
        trackInstall();


    }

    /**
     * True only when settingKey40 matches one of two decoded strings exactly.
     */
    private static boolean isTestChannel() {
        String code = SettingKeys.settingKey40;
        return code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportDeviceProfile(Context context) {
        String loginId = ServiceRouter.getInstance().getAccountService().getUserId();
        String channel = ChannelUtils.getChannel(context);
        String userId;
        // An empty or null login id falls back to the channel, e.g. loginId "" with channel "abc"
        // gives userId "abc".
        if (TextUtils.isEmpty(loginId)) {
            userId = channel;
        } else {
            userId = loginId;
        }
        try {
            // This batch is written with set-once, so values already on the profile are kept.
            JSONObject deviceProfile = new JSONObject();
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingKeys.settingKey40);
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingKeys.settingKey59);
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            setProfile(deviceProfile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // This batch overwrites on each call, so version code and the feature check stay
            // current.
            JSONObject deviceProfile = new JSONObject();
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectiveFeatureCheck.isSupported());
            setProfile(deviceProfile, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void trackEvent(String event, JSONObject properties) {
        // The event is always sent; the wrapped copy below is built only for debug logging.
        SensorsDataAPI.sharedInstance().track(event, properties);
        if (AppConfig.isDebug()) {
            try {
                JSONObject innerProperties = new JSONObject();
                innerProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                innerProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(innerProperties.toString()));
            } catch (JSONException e) {
            }
        }
    }

    public static void setOnceProperty(String url) {
        try {
            JSONObject no1Properties = new JSONObject();
            // Written set-once, so only the first URL reported for a profile is stored.
            no1Properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            setProfile(no1Properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void enableWebViewTracking(DWebView dWebView) {
        // A null WebView is ignored instead of being passed to the SDK.
        if (dWebView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(dWebView, true, true);
        }
    }

    public static void setProfile(JSONObject deviceProfile, boolean setOnce) {
        // Null profiles are skipped; otherwise the caller's object is modified by adding a
        // timestamp entry before it is sent.
        if (deviceProfile == null) {
            return;
        }

        try {
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.formatNowTime());
            // profileSetOnce keeps existing values, while profileSet replaces them.
            if (setOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(deviceProfile);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(deviceProfile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void logout() {
        // Ends the logged-in identity in the SDK, so later events are no longer tied to the login
        // id.
        SensorsDataAPI.sharedInstance().logout();
    }

    public static void placeholder() {

    }
}
