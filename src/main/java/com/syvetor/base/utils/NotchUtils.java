/*
 * Prepares an Activity window for display cutouts and reports the status bar height. applyNotch
 * sets short-edges cutout mode on Android 9 and later. On Android 8.0 and 8.1, when the device
 * brand and a reflective lookup both equal decoded strings, it calls a Window method by reflection
 * with two layout flags. The status bar height comes from DisplayHelper and is cached in a static
 * field after the first call with a non-null Activity.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.DisplayHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class NotchUtils {
    public static final int FLAG_LAYOUT_STABLE = 0x00000100;
    public static final int FLAG_LAYOUT_HIDE_NAVIGATION = 0x00000200;
    public static final int FLAG_LAYOUT_FULLSCREEN = 0x00000400;

    /**
     * -1 means not yet measured. The value is shared by every Activity and is never refreshed
     * afterwards.
     */
    private static int statusBarHeight = -1;

    public static void applyNotch(Activity activity) {
        setLayoutInDisplayCutoutMode(activity);
        applyLegacyNotch(activity);
    }

    public static void setLayoutInDisplayCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Short-edges mode lets the window lay out into the cutout on the short screen edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    public static void applyLegacyNotch(Activity activity) {
        applyDeviceSpecificFlags(activity);
    }

    public static void applyDeviceSpecificFlags(Activity activity) {
        //Android 8.0/8.1 上特定品牌且查询值匹配时，通过反射给窗口设置标志
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // callStaticString returns its second argument when reflection fails, so in that case
            // the comparison uses that default.
            if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                    callStaticString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // The method is looked up by decoded name with one int parameter. Any failure
                    // is printed and ignored.
                    Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            int.class);
                    method.invoke(activity.getWindow(), FLAG_LAYOUT_STABLE
                            | FLAG_LAYOUT_HIDE_NAVIGATION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String callStaticString(String key, String defaultValue) {
        String result = defaultValue;
        try {
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The method is invoked with the Class as receiver, which Java ignores for a static
            // method. A result that is not a String lands in the catch and leaves the default.
            result = (String) clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class)
                    .invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //判断是否有刘海屏
    public static boolean hasNotch(Activity activity) {
        return DisplayHelper.hasNotch(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // This returns 0 for a null Activity without touching the cache.
        if (statusBarHeight == -1) {
            statusBarHeight = DisplayHelper.getStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

}
