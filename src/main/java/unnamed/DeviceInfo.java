/*
 * Gathers device, network, telephony, screen, package and location details for other code through
 * static helper methods. Several lookups store their result in static fields (IMEI, Android ID,
 * MAC address, first install time, location, screen size class), so a later call returns the
 * stored value without asking the system again; these fields have no synchronization. The
 * identifier methods ask ServiceManager for IModuleSceneAdService on each call and use its flags
 * to skip or gate a lookup. initUserAgent has to run before getHttpAgent or getWebViewUserAgent
 * can return anything but null, because it fills both fields on a worker thread. Every method
 * times itself with System.currentTimeMillis and prints the elapsed value only when it exceeds a
 * fixed constant.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Device information helper — static utility.
 * Fetches device properties (IMEI, location, network type, etc.).
 */
public class DeviceInfo {

    /**
     * Computed once, when the class loads, from the SDK level of the running device.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Null means not yet looked up; getImei may also store an empty string here, which counts as a
     * cached answer.
     */
    private static String imeiCache = null;
    /**
     * Shared by getAndroidId and getUniqueId; whichever fills it first decides what both return
     * afterwards.
     */
    private static String androidIdCache = null;
    /**
     * Only a non-null result is stored, so a null from the Wi-Fi path leads to a new lookup on the
     * next call.
     */
    private static String macAddressCache = null;
    /**
     * Written by the worker posted in initUserAgent; readers may see null until that task has run.
     */
    private static String httpAgent;
    private static String webViewUserAgent;
    /**
     * Set as soon as the task is posted, not when it finishes, so initUserAgent posts at most one
     * task.
     */
    private static boolean userAgentInitDone;
    /**
     * Zero means not cached; because a failed lookup also stores zero, failures are retried on
     * later calls.
     */
    private static long firstInstallTimeCache;
    /**
     * Holds longitude at index 0 and latitude at index 1, matching the order built in getLocation.
     */
    private static double[] locationCache;
    /**
     * Once true, largeScreenCached is returned from then on, even if the configuration changes
     * later.
     */
    private static boolean screenCheckDone;
    private static boolean largeScreenCached;

    /**
     * Masks screenLayout down to its size bits and compares them with SCREENLAYOUT_SIZE_LARGE, so
     * both large and xlarge count; for example xlarge (4) >= large (3) gives true, while normal
     * (2) gives false.
     */
    private static boolean isLargeScreen(Context context) {
        long start = System.currentTimeMillis();
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        boolean isLarge = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLarge;
    }

    /**
     * The first call computes the size class through isLargeScreen and stores it; every later call
     * returns the stored value without reading the configuration again.
     */
    public static boolean isLargeScreenCached(Context context) {
        long start = System.currentTimeMillis();
        if (screenCheckDone) {
            boolean result = largeScreenCached;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        screenCheckDone = true;
        boolean result = largeScreenCached = isLargeScreen(context);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * context, a missing ConnectivityManager or any exception (which is printed) leaves the result
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        long start = System.currentTimeMillis();
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager)
                        context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    result = info != null && info.isConnected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the cached value when one exists, including an empty string, and logs it only when
     * it is non-empty; otherwise chooses a source by API level, service state and permission.
     */
    public static String getImei(Context context) {
        long start = System.currentTimeMillis();
        String imei = null;
        if (imeiCache != null) {
            if (!TextUtils.isEmpty(imeiCache)) {
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + imeiCache);
            }
            String result = imeiCache;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // The service is looked up on every uncached call, since its pre-init state can change
        // between calls.
        IModuleSceneAdService sceneAd = ServiceManager.getService(IModuleSceneAdService.class);

        // From API 29 on the method never touches TelephonyManager and answers with an empty
        // string, which is then cached so later calls end at the first check.
        if (Build.VERSION.SDK_INT >= 29) {
            LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            imei = "";
        } else if (sceneAd.isOnlyPreInit() ||
                ActivityCompat.checkSelfPermission(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Reached only below API 29, when the service is past pre-init and the permission is
            // granted; getImei is used from API 26 and getDeviceId before that.
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? tm.getImei() : tm.getDeviceId();
            if (imei == null) {
                imeiCache = "";
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
        }

        // Stores whatever the chosen branch produced: an empty string on API 29 and later, null
        // when gated by pre-init or permission or when the platform returned none (so the next
        // call retries), or the identifier.
        imeiCache = imei;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imei;
    }

    /**
     * A cached value wins; otherwise, when the service disables the Android ID, an empty string is
     * returned without caching, so clearing that flag takes effect on the next call.
     */
    public static String getAndroidId(Context context) {
        long start = System.currentTimeMillis();
        String id;
        if (androidIdCache != null) {
            id = androidIdCache;
        } else {
            IModuleSceneAdService sceneAd = ServiceManager.getService(IModuleSceneAdService.class);
            if (sceneAd.isDisableAndroidId()) {
                String result = "";
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871374554L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            id = null;
            // With a null context the result stays null and nothing is cached; a null from
            // Settings is stored as null, which also means a retry later.
            if (context != null) {
                id = Settings.Secure.getString(context.getContentResolver(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                androidIdCache = id;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Chooses in order: the channel from ChannelStore when the service is in debug mode and the
     * channel is non-empty, then the cached Android ID, then an empty string if the Android ID is
     * disabled, then a fresh getAndroidId lookup.
     */
    public static String getUniqueId(Context context) {
        long start = System.currentTimeMillis();
        IModuleSceneAdService sceneAd = ServiceManager.getService(IModuleSceneAdService.class);
        if (sceneAd != null && sceneAd.isDebug()) {
            String channel = ChannelStore.getChannel(context, sceneAd.getPrdId());
            if (!TextUtils.isEmpty(channel)) {
                String result = channel;
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871374554L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        // The cache is checked before the disable flag, so an ID cached earlier keeps being
        // returned even after the service starts disabling it.
        if (androidIdCache != null) {
            String result = androidIdCache;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (sceneAd.isDisableAndroidId()) {
            String result = "";
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // getAndroidId already stores a non-null result in androidIdCache; this repeats the store
        // only for a non-empty value.
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            androidIdCache = androidId;
        }
        String result = androidId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when the active network is connected and its type is TYPE_WIFI; mobile, other
     * types or no active network give false, and exceptions are printed and also give false.
     */
    public static boolean isWifiConnected(Context context) {
        long start = System.currentTimeMillis();
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.
                        getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    result = ni != null && ni.isConnected() &&
                            ni.getType() == ConnectivityManager.TYPE_WIFI;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Starts from a default produced by StringDecoder and replaces it with getSimOperator; a null
     * context or any Throwable, including a null TelephonyManager, keeps the default.
     */
    public static String getSimOperator4(Context context) {
        long start = System.currentTimeMillis();
        String carrier = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager)
                        context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                carrier = tm.getSimOperator();
            } catch (Throwable e) {
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return carrier;
    }

    /**
     * Uses the SIM country ISO code when it is non-empty, otherwise the default locale's country
     * in lower case; for example no SIM and a default locale of en_US yields "us". A null context
     * throws inside the try, is swallowed, and so also reaches the locale fallback.
     */
    public static String getSimCountryCode(Context context) {
        long start = System.currentTimeMillis();
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                country = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return country;
    }

    /**
     * Builds the result by formatting the lower-cased language of the default locale with a
     * country code, preferring the SIM country and falling back to the locale country.
     */
    public static String getLocaleString(Context context) {
        long start = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String locStr = null;
        try {
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // For example language "en" and SIM country "GB" pass "en" and "gb" to the format
                // pattern.
                locStr = tm.getSimCountryIso();
                if (locStr != null && !locStr.equals("")) {
                    locStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            locale.getLanguage().toLowerCase(), locStr.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // Reached when there is no TelephonyManager, the SIM country is empty, or an exception was
        // swallowed; the country then comes from the default locale.
        if (locStr == null || locStr.equals("")) {
            locStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (locStr == null) {
            locStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return locStr;
    }

    /**
     * Maps the active connection to a label: empty when there is no active network or on any
     * exception, one label for Wi-Fi, one label per group of mobile subtypes, and one for every
     * other connection type.
     */
    public static String getNetworkType(Context context) {
        long start = System.currentTimeMillis();
        String type = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.
                    getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null ConnectivityManager throws here; the catch turns that into the empty initial
            // value.
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null) {
                return "";
            }
            // Returning from inside the try still runs the finally block below, so each exit path
            // is timed.
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                // GPRS and EDGE share one label; the long list below shares a second; LTE has its
                // own; any subtype not listed, including unknown ones, falls to the default label.
                switch (ni.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return type;
        } catch (Exception e) {
            return type;
        } finally {
            // Runs after every return in the try and after the catch, whichever path was taken.
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Get application version name string
     */
    public static String getVersionName(Context context) {
        // Returns the versionName field of this package; failures are printed and give an empty
        // string, while a package that declares no version name can still give null.
        long start = System.currentTimeMillis();
        String version;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    /**
     * Reads the integer versionCode of this package; any failure is printed and leaves 0.
     */
    public static int getVersionCode(Context context) {
        long start = System.currentTimeMillis();
        int code = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    /**
     * Reads the width in pixels of the default display through WindowManager; nothing here guards
     * against a null manager.
     */
    public static int getScreenWidth(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)
                context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return width;
    }

    /**
     * Same lookup as getScreenWidth, returning heightPixels instead.
     */
    public static int getScreenHeight(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)
                context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * Concatenates width, a separator from StringDecoder and height; for example 1080 and 2340
     * give "1080", the separator, then "2340".
     */
    public static String getScreenResolution(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)
                context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        String resolution = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolution;
    }

    /**
     * Below API 19 the method returns true without any check; from API 19 it looks up this app's
     * uid and package name and asks AppOpsManager with checkOpNoThrow.
     */
    public static boolean isOpAllowed(Context context) {
        long start = System.currentTimeMillis();
        boolean allowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().
                        getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                int mode = appOps.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        appInfo.uid, appInfo.packageName);
                mode = appOps.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        appInfo.uid, appInfo.packageName);
                // Only MODE_ALLOWED counts as allowed; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED
                // all give false, and any exception also gives false.
                allowed = (mode == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
                allowed = false;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }

    public static int getCpuCount() {
        long start = System.currentTimeMillis();
        // Reports the processors currently available to the runtime, a count that can change while
        // the app runs.
        int cpuCount = Runtime.getRuntime().availableProcessors();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cpuCount;
    }

    /**
     * Returns a default from StringDecoder when the permission is not granted, an empty string
     * from API 29 on, and otherwise whatever getSubscriberId gives, which may be null.
     */
    public static String getSubscriberId2(Context context) {
        long start = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) !=
                PackageManager.PERMISSION_GRANTED) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        TelephonyManager tm = (TelephonyManager) context.
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String subscriberId = Build.VERSION.SDK_INT >= 29 ? "" : tm.getSubscriberId();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subscriberId;
    }

    /**
     * Get MAC address, choosing the source by API level
     */
    public static String getMacAddress(Context context) {
        // Picks the source by API level: WifiInfo below API 23, the shell command on API 23 only,
        // and the network interface list from API 24 on.
        long start = System.currentTimeMillis();
        if (macAddressCache != null) {
            String result = macAddressCache;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        String mac = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = getMacFromShell();
        } else {
            mac = getHardwareMacAddress();
        }
        // An empty string is not null and is cached, so an empty result from the interface path
        // sticks for the life of the process; only null leads to a retry.
        if (mac != null) {
            macAddressCache = mac;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Walks the network interfaces, skipping any whose name does not match the name from
     * StringDecoder ignoring case, and formats the hardware address of the first match.
     */
    private static String getHardwareMacAddress() {
        long start = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (true) {
                // When no interface matches, nextElement throws once the enumeration is used up;
                // the catch prints it and the method falls through to return an empty string.
                NetworkInterface ni = en.nextElement();
                if (ni == null) {
                    break;
                }
                if (!ni.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) continue;
                byte[] mac = ni.getHardwareAddress();
                // A matching interface without a hardware address returns an empty string right
                // away instead of going on to other interfaces.
                if (mac == null) {
                    String result = "";
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1692871374554L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                StringBuilder sb = new StringBuilder();
                // Each byte goes through the format pattern in turn; for a six-byte address that
                // appends six formatted pieces.
                for (byte b : mac) {
                    sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                }
                // Removes the last character appended after the final byte, and the guard keeps
                // deleteCharAt from throwing when the address has zero bytes.
                if (!TextUtils.isEmpty(sb)) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                String result = sb.toString();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871374554L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost0 = System.currentTimeMillis() - start;
        if (cost0 > 1692871374554L) {
            System.out.println(cost0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * A null context gives an empty string; a null WifiInfo, including when getConnectionInfo
     * throws, gives null, which getMacAddress does not cache.
     */
    private static String getWifiMacAddress(Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            String result = "";
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The WifiManager is fetched through the application context rather than the context
        // passed in.
        WifiManager wm = (WifiManager) context.getApplicationContext().
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo info = null;
        try {
            info = wm.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String mac = info.getMacAddress();
        // Upper-cases with Locale.ENGLISH so the hex letters convert the same way whatever the
        // default locale is; null or empty values are returned unchanged.
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Runs the command from StringDecoder and returns its first line, trimmed; no output at all or
     * an IOException gives null.
     */
    private static String getMacFromShell() {
        long start = System.currentTimeMillis();
        try {
            Process process = Runtime.getRuntime().
                    exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader reader = new InputStreamReader(process.getInputStream());
            LineNumberReader lineReader = new LineNumberReader(reader);
            String line = "";
            // The loop only ends on a null line; any non-null line, even a blank one, is returned
            // at once, so at most one line is used.
            while (line != null) {
                line = lineReader.readLine();
                if (line == null) continue;
                String result = line.trim();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871374554L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long cost0 = System.currentTimeMillis() - start;
        if (cost0 > 1692871374554L) {
            System.out.println(cost0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Posts one worker task that fills httpAgent and then webViewUserAgent; the guard skips
     * posting when the flag is set or either value is already present.
     */
    public static void initUserAgent(final Context context) {
        long start = System.currentTimeMillis();
        if (!userAgentInitDone && webViewUserAgent == null && httpAgent == null) {
            MainThreadHandler.postToWorkerThread(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    try {
                        {
                            long s = System.currentTimeMillis();
                            // Written first, so it can still be set when the WebView step after it
                            // fails.
                            httpAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long cost = System.currentTimeMillis() - s;
                            if (cost > 1692871374554L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        {
                            long s = System.currentTimeMillis();
                            // If this throws, the Throwable is printed and webViewUserAgent stays
                            // null; because userAgentInitDone is already set, initUserAgent never
                            // posts another try.
                            webViewUserAgent = WebSettings.getDefaultUserAgent(context);
                            long cost = System.currentTimeMillis() - s;
                            if (cost > 1692871374554L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long cost = System.currentTimeMillis() - runStart;
                    if (cost > 1692871374554L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Set right after posting, so a second call made before the worker runs does not post
            // again.
            userAgentInitDone = true;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the field as the worker left it: null before initUserAgent has run, while its task
     * is pending, or if the read failed.
     */
    public static String getHttpAgent() {
        long start = System.currentTimeMillis();
        String result = httpAgent;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null until the worker has stored the WebView user agent, and stays null if that step
     * threw.
     */
    public static String getWebViewUserAgent() {
        long start = System.currentTimeMillis();
        String result = webViewUserAgent;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Resolves the device flag with {@code true} as the requested value.
     */
    public static boolean getDeviceFlag() {
        long start = System.currentTimeMillis();
        // For example an identifier ending in '7' (char code 55, odd) gives true, while one ending
        // in '8' (code 56, even) gives false.
        boolean result = resolveDeviceFlag(true);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the requested value, inverted when the last character of the
     * application's identifier is even.
     * @param requested  value returned for an odd last character
     * @return flag value, or false when no identifier is available
     */
    public static boolean resolveDeviceFlag(boolean requested) {
        long start = System.currentTimeMillis();
        // The service and its application are read on each call; a null application leads to the
        // empty-identifier path and false.
        IModuleSceneAdService svc = ServiceManager.getService(IModuleSceneAdService.class);
        Application app = svc.getApplication();
        String suffix = app == null ? "" : NetUtils.getIdentifier(app);
        // With no identifier the method returns false whatever value was requested.
        if (TextUtils.isEmpty(suffix)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Parity comes from the char code, not a digit value: '3' is 51 and odd, 'a' is 97 and
        // odd, 'b' is 98 and even; for example requested false with a final '4' (52) gives true.
        char flagChar = suffix.charAt(suffix.length() - 1);
        boolean result = (flagChar % 2 == 1) ? requested : !requested;
        LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + flagChar
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the cached install time once it is positive; otherwise reads firstInstallTime, in
     * milliseconds since the epoch, from this package's PackageInfo.
     */
    public static long getFirstInstallTime(Context context) {
        long start = System.currentTimeMillis();
        if (firstInstallTimeCache > 0L) {
            long result = firstInstallTimeCache;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        PackageManager pm = context.getPackageManager();
        long firstInstall = 0L;
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstall = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A failed lookup stores 0, which fails the positive check above, so the next call asks
        // PackageManager again.
        firstInstallTimeCache = firstInstall;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstall;
    }

    public static boolean isDevelopmentEnabled(Context context) {
        long start = System.currentTimeMillis();
        // Reads an integer from Settings.Secure with a default of 0, so a missing setting counts
        // as false and any non-zero value as true.
        boolean result = Settings.Secure.
                getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isAdbEnabled(Context context) {
        long start = System.currentTimeMillis();
        // Same pattern as isDevelopmentEnabled with a different key: non-zero means true, and
        // missing means false.
        boolean result = Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the cached coordinates when present; otherwise picks the most accurate last-known
     * fix from the enabled providers and caches it.
     */
    public static double[] getLocation(Context context) {
        long start = System.currentTimeMillis();
        if (locationCache != null) {
            double[] result = locationCache;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Gives up only when neither permission is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374554L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        double[] location = null;
        if (isLocationEnabled(context)) {
            LocationManager lm = (LocationManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Location bestLoc = null;
            // getProviders(true) lists only enabled providers; a provider with no last-known fix
            // is skipped.
            for (String provider : lm.getProviders(true)) {
                Location loc = lm.getLastKnownLocation(provider);
                if (loc == null) continue;
                // A smaller accuracy radius wins; for example fixes with 25 m and 12 m give the 12
                // m one, and the fix's age is not compared.
                if (bestLoc == null || loc.getAccuracy() < bestLoc.getAccuracy()) {
                    bestLoc = loc;
                }
            }
            if (bestLoc != null) {
                // Longitude comes first and latitude second.
                location = new double[]{bestLoc.getLongitude(), bestLoc.getLatitude()};
                locationCache = location;
                long cost = System.currentTimeMillis() - start;
                if (cost > 1692871374554L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return location;
            }
        }
        // With location off or no fix at all the method returns null and caches nothing, so a
        // later call tries again.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * True when either of the two providers named by StringDecoder is enabled; a null
     * LocationManager throws, and getLocation does not catch it.
     */
    private static boolean isLocationEnabled(Context context) {
        long start = System.currentTimeMillis();
        LocationManager lm = (LocationManager)
                context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean gps = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean network = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean result = gps || network;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374554L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
