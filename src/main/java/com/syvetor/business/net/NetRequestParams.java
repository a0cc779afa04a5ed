/*
 * Builds the shared JSON parameter block and the signed strings that network requests carry.
 * buildFullParams does most of the work: it gathers version, channel, user, device, OS, locale,
 * screen and network data plus a timestamp into one JSONObject, then signs a string made from the
 * product code, the device id and that same timestamp. The other builders wrap or vary that block,
 * or build delimited strings from a prefix chosen by getAccountIdOrDefault, getFixedDefaultValue
 * or getChannelOrDefault, followed by flags and the current time. getDeviceIdOrSaved supplies the
 * device id used in several places, and AppConfig.isEnabled decides whether stored values or
 * built-in defaults are used. Every method is static and the class keeps no fields.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.orderjson.OrderedJson;
import com.syvetor.base.utils.AppUtils2;
import unnamed.HashUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelUtils;
import unnamed.AppConfig;
import unnamed.DeviceInfoUtils;
import unnamed.DisplayHelper;
import unnamed.ServiceRouter;
import unnamed.SettingKeys;

public class NetRequestParams {

    /**
     * Same as buildParams(context, false): no plain device-id field, but the encrypted id and a
     * signature covering the id are still added.
     */
    public static JSONObject buildBaseParams(Context context) {
        return buildParams(context, false);
    }

    /**
     * Passes includeMaGid as true, so appendMaid alone decides whether the unencrypted device id
     * is added next to the encrypted one.
     */
    public static JSONObject buildParams(Context context, boolean appendMaid) {
        return buildFullParams(context, appendMaid, true);
    }

    /**
     * Returns an empty object when context is null. A JSONException stops filling at the put that
     * failed, and the object is returned holding only the fields added before it, so callers can
     * get a partial block.
     */
    public static JSONObject buildFullParams(Context context, boolean appendMaid, boolean includeMaGid) {
        JSONObject jsonObject = new JSONObject();
        if (context != null) {
            try {
                // getCachedIntValue returns a built-in default unless AppConfig is enabled.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedIntValue());
                // The plain id needs both flags: buildParams(ctx, true) adds it, but
                // buildWrappedParams never does because it passes appendMaid as false.
                if (appendMaid && includeMaGid) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdOrSaved(context));
                }
                if (includeMaGid) {
                    try {
                        // If encryption throws, the catch puts the raw id instead, so with
                        // includeMaGid true some form of the id is always added.
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceIdOrSaved(context)));
                    } catch (Exception e) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdOrSaved(context));
                    }
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtils.getChannel(context));
                // The user id comes from ServiceRouter's account service, not from the ARouter
                // lookup used by getAccountIdFromRouter.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceRouter.getInstance().getAccountService().getUserId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.VERSION.SDK_INT);// 系统版本序号
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.VERSION.RELEASE); // Android系统版本号
                // Four fields get the fixed value -1.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingKeys.PRODUCT_CODE);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemInfoUtils.getTimeZoneName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemInfoUtils.getTimeZoneId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemInfoUtils.getScreenSizeString(context));
                // Both resolve methods return null as written, so neither of these fields is
                // added. Each is called twice, once for the test and once for the put.
                if (resolveFallbackRouterValue(context) != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveFallbackRouterValue(context));
                }
                if (resolveDefaultRouterValue(context) != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveDefaultRouterValue(context));
                }
                // org.json removes the key when the value is null, so a missing provider or
                // nickname leaves this field out.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountIdFromRouter());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemInfoUtils.getNetworkTypeName(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getCachedDeviceId(context));
                // The OAID is added only when encryption succeeds; a failure drops the field,
                // unlike the device id above, which falls back to plain text. The CDID is added
                // unencrypted.
                MdidInfo mdidInfo = AdCoreManager.getDeviceIdentifiers();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(mdidInfo.getOaid()));
                        } catch (Exception e) {
                        }
                    }
                    if (mdidInfo.getCdid() != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayHelper.getInstance().getDisplayValue(AppHelper.getApplication().getResources()));
                // One clock read feeds both the payload field and the signature, so the two hold
                // the same value; reading the clock again could make them differ.
                long time = System.currentTimeMillis();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
                // signature: lower-case hash over the fixed parts, the device id and the timestamp
                StringBuilder tmp = new StringBuilder();
                // Signature input order: decoded part, product code, decoded part, the device id
                // only when includeMaGid is true, decoded part, timestamp, two decoded parts.
                // Leaving out the id here matches leaving it out of the payload.
                tmp.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(SettingKeys.PRODUCT_CODE).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeMaGid) {
                    tmp.append(getDeviceIdOrSaved(context));
                }
                tmp.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(time).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String md5Value = HashUtils.hashString(tmp.toString());
                // The hash is forced to lower case before it is stored, whatever case HashUtils
                // returns.
                String lowercaseSign = md5Value.toLowerCase();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lowercaseSign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * When AppConfig is enabled and the store holds a non-empty saved id, that id wins; otherwise
     * the first element of AppHelper.getDeviceIdAndMac is used. buildFullParams calls this up to
     * four times per build, and each call reads the store again.
     */
    public static String getDeviceIdOrSaved(Context context) {
        if (AppConfig.isEnabled()) {
            String savedId = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(savedId)) {
                return savedId;
            }
        }
        return AppHelper.getDeviceIdAndMac(context)[0];
    }

    /**
     * Wraps the full block with the encrypted device id and its share of the signature included.
     */
    public static JSONObject buildParamsWithDefaults(Context context) {
        return buildWrappedParams(context, true);
    }

    /**
     * Nests the buildFullParams result under one decoded key. appendMaid is always false here, so
     * b only toggles the encrypted id and the id's part of the signature.
     */
    public static JSONObject buildWrappedParams(Context context, boolean b) {
        JSONObject rootJsonObject = new JSONObject();
        try {
            rootJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildFullParams(context, false, b));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootJsonObject;
    }

    /**
     * Builds an envelope of 0, a flag that is 0 when b is true and 1 when it is false, and data.
     * For example, wrapResponse(d, false) yields the fields 0, 1 and d. If any put throws, the
     * original data is returned without the envelope.
     */
    public static JSONObject wrapResponse(JSONObject data, boolean b) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), b ? 0 : 1);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            data = jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The same envelope as wrapResponse, built as an OrderedJson.
     */
    public static OrderedJson wrapOrderJson(OrderedJson data, boolean b) {
        OrderedJson jsonObject = new OrderedJson();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), b ? 0 : 1);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            data = jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The prefix comes from getAccountIdOrDefault, so enabled picks both the prefix and the flag
     * inside the string.
     */
    public static String buildSignedParam(int type, String secret, boolean enabled) {
        return buildSignedParamRaw(type, secret, getAccountIdOrDefault(enabled), enabled);
    }

    /**
     * Layout: prefix, secret, two decoded parts, type, decoded part, flag, decoded part, 0,
     * decoded part, current millis. The flag is inverted, so enabled=true writes 0; type 3 with
     * enabled=true gives prefix, secret, …, 3, …, 0, …, 0, …, millis.
     */
    public static String buildSignedParamRaw(int type, String secret, String prefixValue, boolean enabled) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefixValue);
        sb.append(secret);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(type);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(!enabled ? 1 : 0);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(0);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * Resolves the prefix with getAccountIdOrDefault, then uses the four-argument overload.
     */
    public static String buildSignedUrl(String suffix, String path, boolean enabled) {
        return buildSignedUrl(getAccountIdOrDefault(enabled), suffix, path, enabled);
    }

    /**
     * Like buildSignedParamRaw, but path and suffix take the place of secret and type. They are
     * appended as path then suffix, the reverse of their order in the arguments.
     */
    public static String buildSignedUrl(String prefixValue, String suffix, String path, boolean enabled) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefixValue);
        sb.append(path);
        sb.append(suffix);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(!enabled ? 1 : 0);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(0);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * Reads AppConfig.isEnabled itself and leaves out the inverted flag and the 0 field, so its
     * string is shorter than the one from buildSignedParamRaw.
     */
    public static String buildSignedParamSimple(int type, String secret) {
        boolean enabledValue = AppConfig.isEnabled();
        String prefixValue = getAccountIdOrDefault(enabledValue);
        StringBuilder sb = new StringBuilder();
        sb.append(prefixValue);
        sb.append(secret);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(type);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    public static String buildSignedParamWithDefault(int type, String secret, boolean enabled) {
        return buildSignedParamRaw(type, secret, getFixedDefaultValue(enabled), enabled);
    }

    /**
     * Ignores enabled and returns the same decoded constant every time.
     */
    public static String getFixedDefaultValue(boolean enabled) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildSignedParamFromSource(int type, String secret, boolean enabled) {
        return buildSignedParamRaw(type, secret, getChannelOrDefault(enabled), enabled);
    }

    /**
     * Never returns the stored value itself, only maps it. A disabled flag or an empty value gives
     * DEFAULT_ALT_BASE_URL. Otherwise the three substring tests run in order, the first match
     * decides, and a value with no match also gives DEFAULT_ALT_BASE_URL.
     */
    public static String getChannelOrDefault(boolean enabled) {
        if (!enabled) {
            return SettingKeys.DEFAULT_ALT_BASE_URL;
        }
        String source = PropertyStore.getInstance().getValue();
        if (!source.isEmpty()) {
            if (source.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (source.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (source.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            return SettingKeys.DEFAULT_ALT_BASE_URL;
        }
        return SettingKeys.DEFAULT_ALT_BASE_URL;
    }

    /**
     * The stored value is used only when enabled is true and the value is non-empty; every other
     * case returns DEFAULT_BASE_URL.
     */
    public static String getAccountIdOrDefault(boolean enabled) {
        if (enabled) {
            String value = PropertyStore.getInstance().getValue();
            if (!value.isEmpty()) {
                return value;
            }
            return SettingKeys.DEFAULT_BASE_URL;
        }
        return SettingKeys.DEFAULT_BASE_URL;
    }

    /**
     * Like getAccountIdOrDefault, but one specific stored value is swapped for another decoded
     * value before the emptiness test.
     */
    public static String getNonEmptyAccountId(boolean enabled) {
        if (enabled) {
            String value = PropertyStore.getInstance().getValue();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!value.isEmpty()) {
                return value;
            }
            return SettingKeys.DEFAULT_BASE_URL;
        }
        return SettingKeys.DEFAULT_BASE_URL;
    }

    /**
     * Looks up a provider by an ARouter path and returns its getNickname result, or null when
     * navigation finds no provider.
     */
    public static String getAccountIdFromRouter() {
        IAccountService provider = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        if (provider != null) {
            return provider.getNickname();
        } else {
            return null;
        }
    }

    /**
     * Runs the router lookup but ignores the provider and always returns null.
     */
    public static String resolveDefaultRouterValue(Context context) {
        IAccountService provider = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        return null;
    }

    /**
     * Also always returns null after an unused lookup.
     */
    public static String resolveFallbackRouterValue(Context context) {
        IAccountService provider = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        return null;
    }

    /** The device's segment of a device-info URL: its id. */
    public static String getUrlSegment(Context context) {
        return getDeviceIdOrSaved(context);
    }

    /**
     * Ignores context and always returns -1.
     */
    public static int getDefaultCode(Context context) {
        return -1;
    }

    /**
     * Uses the stored int only when AppConfig is enabled; otherwise returns the built-in default.
     */
    public static int getCachedIntValue() {
        if (!AppConfig.isEnabled()) return SettingKeys.DEFAULT_STORED_INT;
        return AppSettings.getInstance().getStoredInt();
    }

    /**
     * Appends the timestamp only when the url lacks a decoded marker, so a second call on its own
     * result adds nothing more. A null url is returned unchanged.
     */
    public static String appendTimestamp(String url) {
        if (url != null && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(System.currentTimeMillis());
            return sb.toString();
        }
        return url;
    }

    /**
     * Plain concatenation with no separator added, so url must begin with whatever the prefix
     * expects to follow it.
     */
    public static String prependAccountPrefix(String url, boolean enabled) {
        return getAccountIdOrDefault(enabled) + url;
    }

    /**
     * Each of these three checks compares the resolved prefix with its own decoded constant. All
     * of them read AppConfig.isEnabled, so when it is disabled they compare DEFAULT_BASE_URL.
     */
    public static boolean isFirstMode() {
        return getAccountIdOrDefault(AppConfig.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSecondMode() {
        return getAccountIdOrDefault(AppConfig.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isThirdMode() {
        return getAccountIdOrDefault(AppConfig.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
