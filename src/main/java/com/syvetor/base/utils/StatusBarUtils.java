/*
 * Changes an activity's status bar color and icon tint through members that the static initializer
 * looks up once by reflection, using names returned by StringDecoder.decode. A failed lookup is
 * printed and leaves its member null or zero, and that choice decides the branch later calls take.
 * setStatusBarColor tries the activity method first; otherwise it judges the color by luminance
 * and goes through setLightStatusBarInternal, setWindowStatusColor or setLightStatusBar. Below API
 * 23 the light flag is written into a LayoutParams int field; from API 23 on it goes into the
 * decor view's system UI visibility bits.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Activity method taking an int; when it is null, setStatusBarColor takes the luminance
     * fallback.
     */
    private static Method statusBarFlagMethod;

    /**
     * Activity method taking a boolean, tried first by setLightStatusBarInternal; null when not
     * found.
     */
    private static Method darkIconMethod;

    /**
     * Public int field of WindowManager.LayoutParams; when it is null, setWindowExtraFlag does
     * nothing and setStatusBarColor skips applying the color.
     */
    private static Field extraFlagsField;

    /**
     * Static int of View that is set in or cleared from the system UI visibility; it stays 0 on
     * lookup failure, so setLightSystemUiFlag then changes nothing.
     */
    private static int lightStatusBarFlag;

    static {
        try {
            // Each lookup has its own try, so one missing member does not stop the others from
            // resolving.
            statusBarFlagMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            darkIconMethod = Activity.class.getMethod(decode, boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            extraFlagsField = WindowManager.LayoutParams.class.getField(decode2);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            String decode3 = StringDecoder.decode(new byte[]{}, new byte[]{});
            // getInt(null) reads a static field, so no View instance is needed.
            lightStatusBarFlag = View.class.getField(decode3).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * For example 0x333333 has luminance 51, so with threshold 50 it is not dark.
     */
    public static boolean isDarkColor(int color, int threshold) {
        int lum = getColorLuminance(color);
        return lum < threshold;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (statusBarFlagMethod != null) {
            try {
                statusBarFlagMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // isDark is passed both as the light value and as internal, so the window fallback in
            // setLightStatusBarInternal runs only for dark colors.
            boolean isDark = isDarkColor(color, 50);
            if (extraFlagsField != null) {
                setLightStatusBarInternal(activity, isDark, isDark);
                // The color goes into the extra-flags field, and on API 23+ the light flag is
                // always set, whatever isDark is.
                setWindowStatusColor(activity.getWindow(), color);
            } else {
                // Without the field only the light flag changes; the color itself is not applied.
                setLightStatusBar(activity, isDark);
            }
        }

    }


    /**
     * 设置窗口的状态栏标志，并在 Android 6.0 以上开启浅色状态栏标志
     */
    public static void setWindowStatusColor(Window window, int color) {
        // Exceptions from either step are printed and swallowed.
        try {
            setWindowExtraFlag(window, color);
            if (Build.VERSION.SDK_INT > 22) {    // android 6.0以上才有
                setLightSystemUiFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态栏文字颜色
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // internal is always true here, so the window path runs when the boolean activity method
        // is absent.
        setLightStatusBarInternal(activity, light, true);
    }

    /**
     * Treats the int in the declared field named key as a bit mask and sets or clears those bits
     * in a second declared field of the same LayoutParams. It returns true only when the stored
     * value changed, and every failure is printed and yields false. It changes only the
     * LayoutParams object and never calls Window.setAttributes.
     */
    private static boolean updateLayoutFlag(WindowManager.LayoutParams attrs, String key, boolean value) {
        try {
            Field field = attrs.getClass().getDeclaredField(key);
            field.setAccessible(true);
            int bits = field.getInt(attrs);
            // This local shadows the static field; getDeclaredField on the runtime class plus
            // setAccessible can reach a non-public field.
            Field extraFlagsField = attrs.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extraFlagsField.setAccessible(true);
            int extraFlags = extraFlagsField.getInt(attrs);
            if (value) {
                extraFlags |= bits;
            } else {
                extraFlags &= ~bits;
            }
            // Setting mask 0x10 on a value that already has 0x10 writes nothing and returns false.
            if (extraFlags != extraFlagsField.getInt(attrs)) {
                extraFlagsField.setInt(attrs, extraFlags);
                return true;
            }
            return false;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * setSystemUiVisibility is called only when the bits actually change.
     */
    private static void setLightSystemUiFlag(View view, boolean light) {
        int flags = view.getSystemUiVisibility();
        if (light) {
            flags |= lightStatusBarFlag;
        } else {
            flags &= ~lightStatusBarFlag;
        }
        if (flags != view.getSystemUiVisibility()) {
            view.setSystemUiVisibility(flags);
        }
    }

    /**
     * setAttributes is called only when the value differs, so repeat calls with the same value
     * cause no window update.
     */
    private static void setWindowExtraFlag(Window window, int extraFlag) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (extraFlagsField != null) {
            try {
                if (extraFlagsField.getInt(attrs) != extraFlag) {
                    extraFlagsField.set(attrs, extraFlag);
                    window.setAttributes(attrs);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setLightStatusBar(Window window, boolean light) {
        // The return value of updateLayoutFlag is ignored here.
        if (Build.VERSION.SDK_INT < 23) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            String extraFlagField = StringDecoder.decode(new byte[]{}, new byte[]{});
            updateLayoutFlag(attrs, extraFlagField, light);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setLightSystemUiFlag(decorView, light);
                // After the system UI flag is set, the cached extra-flags field is reset to 0.
                setWindowExtraFlag(window, 0);
            }
        }
    }

    /**
     * When the method is absent and internal is false, the call does nothing.
     */
    private static void setLightStatusBarInternal(Activity activity, boolean light, boolean internal) {
        if (darkIconMethod != null) {
            try {
                darkIconMethod.invoke(activity, light);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (internal) {
            setLightStatusBar(activity.getWindow(), light);
        }
    }

    /**
     * 近似计算颜色亮度（0~255）
     */
    public static int getColorLuminance(int color) {
        // Alpha bits are masked off; each channel ends up in 0..255.
        final int r = (color & 0xff0000) >> 16;

        final int g = (color & 0xff00) >> 8;

        final int b = color & 0xff;

        // The weights sum to 128, so shifting right by 7 gives a weighted average in 0..255: white
        // gives 255 and pure red 0xFF0000 gives 9690 >> 7 = 75.
        return (r * 38 + g * 75 + b * 15) >> 7;
    }

}
