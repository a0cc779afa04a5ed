/*
 * Gathers device identity and risk signals into JSON objects. getDeviceInfo copies the Build
 * fields, and getRiskInfo merges several checks into one object of booleans: isEmulator, isRooted,
 * the app's debuggable flag, the ADB setting, the proxy system property, and the blacklist check.
 * isNotBlacklisted matches SettingKeys.DEVICE_INFO against a fixed list. isInWhitelist matches the
 * install channel against decoded constants. No state is kept besides the constant SU_PATHS table,
 * so the methods can be called in any order.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import com.syvetor.vipgift.StringCrypto;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChannelUtils;
import unnamed.SettingKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceChecker {

    /**
     * Returns false at the first exact match of the device info string in the block list and true
     * otherwise, logging a message with the device info in either case; getRiskInfo reports the
     * inverse as its blacklisted flag.
     */
    public static boolean isNotBlacklisted(){
        String deviceInfo= SettingKeys.DEVICE_INFO;
        List<String> blockedValues= Arrays.asList(new String[]{});
        for(String item:blockedValues){
            if(deviceInfo.equals(item)){
                LogUtils.log(StringCrypto.decodeString(new byte[]{}, new byte[]{}),
                        StringCrypto.decodeString(new byte[]{}, new byte[]{})+deviceInfo
                        +StringCrypto.decodeString(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        LogUtils.log(StringCrypto.decodeString(new byte[]{}, new byte[]{}),
                StringCrypto.decodeString(new byte[]{}, new byte[]{})+deviceInfo
                +StringCrypto.decodeString(new byte[]{}, new byte[]{}));
        return true;
    }

    public static boolean isInWhitelist(){
        // The channel is read from the application object, so this depends on AppHelper having an
        // application set.
        String channel=ChannelUtils.getChannel(AppHelper.getApplication());
        // Ten decoded constants are tried in order; the first one equal to the channel returns
        // true, and if none match the method falls through to false.
        if ((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }
        return false;
    }

    /**
     * Builds a new mutable list of two decoded strings on each call, so callers may change it
     * without affecting later calls.
     */
    public static List<String> getPresetStrings() {
        ArrayList<String> presets = new ArrayList<String>();
        presets.add(StringCrypto.decodeString(new byte[]{}, new byte[]{}));
        presets.add(StringCrypto.decodeString(new byte[]{}, new byte[]{}));
        return presets;
    }
    /**
     * Files whose mere presence marks the device as rooted in isRooted; the list is checked in
     * this order and the first existing path ends the search.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su"};

    /** The device as the ad core reports it: the build's identity. */
    public static JSONObject getDeviceInfo() {
        JSONObject info = new JSONObject();
        // A JSONException leaves the keys put before the failing one in place, so callers can
        // receive a partially filled object rather than an exception.
        try {
            info.put("brand", Build.BRAND);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("device", Build.DEVICE);
            info.put("product", Build.PRODUCT);
            info.put("hardware", Build.HARDWARE);
            info.put("fingerprint", Build.FINGERPRINT);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("release", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /** Whether the app runs in an emulator, judged from the build's identity. */
    public static boolean isEmulator() {
        // String.valueOf turns a null Build field into the text null, so every test below runs
        // without a null check; for example a HARDWARE of ranchu makes the final test true.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || String.valueOf(Build.HARDWARE).contains("goldfish")
                || String.valueOf(Build.HARDWARE).contains("ranchu");
    }

    /** Risk signals of the device for the ad core: emulator, root, debuggable app, USB debugging, proxy, blacklist. */
    public static JSONObject getRiskInfo() {
        JSONObject risk = new JSONObject();
        // The application context may be null, in which case the debuggable and adb flags are
        // reported as false instead of failing.
        Context context = AppHelper.getApplication();
        try {
            risk.put("emulator", isEmulator());
            risk.put("root", isRooted());
            // Reads FLAG_DEBUGGABLE from this app's own ApplicationInfo, so it reflects how the
            // app was built, not the device.
            risk.put("debuggable", context != null
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            // A missing ADB_ENABLED setting reads as the default 0 and is reported as false.
            risk.put("adb", context != null
                    && Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1);
            // Only checks that the JVM-wide http.proxyHost property is set; its value is not
            // inspected.
            risk.put("proxy", System.getProperty("http.proxyHost") != null);
            // Inverted so that true means the device info matched the block list.
            risk.put("blacklisted", !isNotBlacklisted());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return risk;
    }

    /**
     * Returns true if any su path exists; otherwise falls back to whether the build tags contain
     * test-keys, with a null TAGS read as the text null and so giving false.
     */
    private static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return String.valueOf(Build.TAGS).contains("test-keys");
    }
}
