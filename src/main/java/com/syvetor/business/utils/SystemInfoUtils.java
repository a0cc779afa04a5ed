/*
 * Gathers device, network, locale, clipboard and display facts from Android system services as
 * static helpers. Most methods fetch a service by a decoded name, read one value, and fall back to
 * a default, an empty string or null when the context, service, permission or network is missing.
 * Exceptions are mostly caught and logged instead of thrown. Three static caches hold the device
 * id, a secure setting and a reflected dimension after a successful read; null, empty or failed
 * reads leave a cache unset, so later calls try again.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.DeviceHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class SystemInfoUtils {

    /**
     * getDeviceType below returns only PHONE, TABLET or TV.
     */
    public static final int DEVICE_TYPE_PHONE = 1,
            DEVICE_TYPE_TABLET = 2,
            DEVICE_TYPE_TV = 3,
            DEVICE_TYPE_WATCH = 4,
            DEVICE_TYPE_CAR = 5,
            DEVICE_TYPE_OTHER = 6;

    /**
     * Tablet is checked before TV, so a device matching both reports TABLET, and anything else
     * defaults to PHONE.
     */
    public static int getDeviceType(){
        if (DeviceHelper.isTablet()){
            return DEVICE_TYPE_TABLET;
        }else if (DeviceHelper.isTv()){
            return DEVICE_TYPE_TV;
        }
        return DEVICE_TYPE_PHONE;
    }

    /**
     * Only the first identifier lookup decides whether a size is read; the pixel size comes from a
     * second, separate lookup. The method returns 0 when the first resource is not found.
     */
    public static int getResourceDimensionSize(Context context){
        int dimensionResId = context.getResources().getIdentifier(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        int dimensionSize = 0;
        if (dimensionResId != 0) {
            int screenAdapterIdentifier = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            dimensionSize = context.getResources().getDimensionPixelSize(screenAdapterIdentifier);
        }
        return dimensionSize;
    }

    /**
     * Calls a static two-String method on a class looked up by name. Any exception leaves the
     * default as the result.
     */
    private  static String invokeStringMethod(String key,String defaultKey){
        String stmp = defaultKey;
        try {
            Class targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getterMethod = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new Class[]{String.class, String.class});
            stmp =(String)getterMethod.invoke(targetClass,new Object[]{key,defaultKey});
        }catch (Exception e){

        }
        return stmp;
    }

    /**
     * Only NoSuchFieldError is caught here; other exceptions from the service lookup propagate to
     * the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        try{
            if (context != null) {
                // 得到网络连接信息
                ConnectivityManager cm = (ConnectivityManager)
                        context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 当前没有网时，cm.getActiveNetworkInfo()为空
                NetworkInfo info = cm == null? null: cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    isConnected = true;
                }
            }
        }catch (NoSuchFieldError error){
            error.printStackTrace();
        }
        return isConnected;
    }

    private static String cachedDeviceId = null;
    public static String getImei(Context paramContext) {
        // On Android Q and later, or when AppSettings reports its pref key, this returns ""
        // without reading or filling the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || AppSettings.getInstance().hasPrefKey()){
            return "";
        }
        if (cachedDeviceId != null){
            return cachedDeviceId;
        }
        TelephonyManager tm = (TelephonyManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})); // 获取系统服务
        // If the service is missing or the permission is denied, the cache stays null, so null is
        // returned and the next call retries.
        if(tm!=null&&ActivityCompat.checkSelfPermission(paramContext, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED){
            cachedDeviceId = tm.getDeviceId();
        }
        return cachedDeviceId ;
    }

    /**
     * Runs only on API 23 and later with a non-null activity. It calls requestPermissions with
     * request code 0 only while the decoded permission is not granted.
     */
    public static void requestPermissionIfNeeded(Activity context){
        if(context != null&&android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    context.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context,
                        new String[]{},
                        0);
            }
        }
    }


    /**
     * An empty string means not yet read, and only a non-empty value short-circuits later calls. A
     * null or empty setting is read again each time, and a null context returns null without
     * touching the cache.
     */
    private static String cachedSecureSettingValue = "";
    public static String getSecureSettingValue(Context paramContext){
        if (!TextUtils.isEmpty(cachedSecureSettingValue)){
            return cachedSecureSettingValue;
        }
        String settingValue = null;
        if (paramContext!=null){
            settingValue = Settings.Secure.getString(paramContext.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedSecureSettingValue = settingValue;
        }
        return settingValue;
    }

    public static String getLocaleCountryCode(Context ctx) {
        Locale locale = Locale.getDefault();

        String localeStr = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // A non-empty SIM country is paired with the default locale's language, both
                // lowercased and passed to the decoded format in that order.
                localeStr = tm.getSimCountryIso(); //sim卡所在国家简称
                if (localeStr != null && !localeStr.equals("")) {
                    localeStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            locale.getLanguage().toLowerCase(),
                            localeStr.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        // Without a SIM country, or when the telephony call threw, the locale's own country is
        // used instead.
        if (localeStr == null || localeStr.equals("")) {
            localeStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    locale.getLanguage().toLowerCase(),
                    locale.getCountry().toLowerCase());
        }
        if (localeStr == null) {
            localeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return localeStr;
    }

    public static String getSimCountryCode(Context ctx) {
        String simCountryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // If getSimCountryIso returns null, toLowerCase throws, the Throwable is
                // swallowed, and the locale country below is used.
                simCountryCode = tm.getSimCountryIso().toLowerCase(); //sim卡所在国家简称
            }
        } catch (Throwable e) {
        }

        if (simCountryCode == null || simCountryCode.equals("")) {
            simCountryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return simCountryCode;
    }

    public static String getSimOperator2(Context context) {
        // The decoded default is returned when the context is null or the service call throws. An
        // empty operator string from the SIM is returned as is.
        String simOpt = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                simOpt = tm.getSimOperator();
            }
        } catch (Throwable e) {

        }
        return simOpt;
    }

    public static String getNetworkTypeName(Context paramContext) {
        String localObject;
        try {
            // Any exception, including a null service, is logged and turns into "".
            ConnectivityManager connectivityManager = (ConnectivityManager)paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo localNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (localNetworkInfo == null) {
                return "";
            }
            if (localNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                localObject = StringDecoder.decode(new byte[]{}, new byte[]{});
                return localObject;
            }
            if (localNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subtype = localNetworkInfo.getSubtype();
                // Subtypes are TelephonyManager network type codes: 1, 2, 4, 7 and 11 share one
                // label, 3, 5, 6, 8, 9 and 10 share another, and any other code, such as 13, gets
                // the label after the switch.
                switch (subtype) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        localObject = StringDecoder.decode(new byte[]{}, new byte[]{});
                        return localObject;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        localObject = StringDecoder.decode(new byte[]{}, new byte[]{});
                        return localObject;
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Active networks that are neither Wi-Fi nor mobile get a separate label.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return "";
    }

    public static boolean isWifiConnected(Context paramContext) {
        boolean res = false;
        if (paramContext != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager)
                        paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                NetworkInfo activeNetwork = cm == null? null:cm.getActiveNetworkInfo();
                // True only for a connected active network of type Wi-Fi, and false on a null
                // context or any exception.
                if (activeNetwork !=null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    res = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    public static String getScreenSizeString(Context paramContext) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getDefaultDisplay()
                .getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Width and height in pixels from the default display's metrics are joined by the decoded
        // separator, so 1080 and 2340 give "1080", separator, "2340".
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    public static int getScreenWidth(Context paramContext) {
        return ((WindowManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getDefaultDisplay()
                .getWidth();
    }



    public static void copyToClipboard(Context ctx, String text) {
        ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The legacy ClipboardManager text API is used, and a null service here throws.
        cmb.setText(text);
    }

    public static CharSequence getClipboardText(Context ctx) {
        CharSequence result = null;
        try {
            ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Failures are logged and leave the result null.
            result = cmb.getText();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * -1 marks not yet resolved, and a failed lookup keeps it at -1, so the lookup is retried on
     * the next call.
     */
    private static int cachedReflectedDimensionSize = -1;

    // Reads a dimension resource id from a class field via reflection and caches its pixel size
    public static int getReflectedDimensionSize(Context context) {
        if (cachedReflectedDimensionSize != -1){
            return cachedReflectedDimensionSize;
        }
        Class<?> reflectedClass = null;
        Object obj = null;
        Field field = null;
        int resId = 0, size = 0;
        try {
            reflectedClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The class needs an accessible no-arg constructor. The field's value is parsed from
            // its string form, so a non-integer value throws and leaves the cache at -1.
            obj = reflectedClass.newInstance();
            field = reflectedClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            resId = Integer.parseInt(field.get(obj).toString());
            size = context.getResources().getDimensionPixelSize(resId);
            cachedReflectedDimensionSize = size;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return cachedReflectedDimensionSize;
    }

    public static void setViewHeightToReflectedDimension(Context context,View view) {
        // Below API 19 the view is left untouched.
        if ((Build.VERSION.SDK_INT < 19)) {
            return ;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int dimensionSize = SystemInfoUtils.getReflectedDimensionSize(context);

        if (lp != null) {
            // If the reflection failed, the height becomes -1, which LayoutParams treats as
            // MATCH_PARENT.
            lp.height = dimensionSize;
            view.setLayoutParams(lp);
        }
    }


    public static String getTimeZoneName() {
        TimeZone tz1 = TimeZone.getDefault();
        // The short standard-time name is used even while daylight saving time is in effect.
        return tz1.getDisplayName(false, TimeZone.SHORT);
    }

    public static String getTimeZoneId(){
        TimeZone tz1 = TimeZone.getDefault();
        return tz1.getID();
    }

    public static boolean isSpecialDevice() {
        // True as soon as any DeviceHelper check matches, evaluated in the listed order with
        // short-circuiting.
        return DeviceHelper.isSpecialModel()||DeviceHelper.isSpecialBrand()||DeviceHelper.isSpecialRom()
                ||DeviceHelper.isTv()||DeviceHelper.isSpecialManufacturer()||DeviceHelper.isSpecialHardware()
                ||DeviceHelper.isTablet();
    }
}
