/*
 * Configures an activity window's status bar: it makes the bar transparent or translucent, picks
 * its background and icon colours by API level, and measures its height so a view can be sized to
 * match. Height lookups go through getStatusBarHeight, which caches a result in a static field and
 * tries reflection, then a resource identifier lookup, then a fixed dp fallback.
 * setTranslucentWithTint feeds applyStatusBar, which calls setLightStatusBar on API 23 and above.
 * The cache is shared by every caller, and once it holds a positive height it is not recomputed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class StatusBarUtil {

    private static final int DEFAULT_HEIGHT_DP = 36;
    /**
     * Cached height in pixels; 0 means not measured yet, and any value of 0 or less makes
     * getStatusBarHeight run its lookups again.
     */
    private static int statusBarHeight = 0;

    /**
     * Last-resort height: DEFAULT_HEIGHT_DP converted to pixels by DensityUtil.
     */
    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        int heightPx = DensityUtil.dpToPx(DEFAULT_HEIGHT_DP);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return heightPx;
    }

    /**
     * A null activity or window leaves everything unchanged. Below API 19 nothing is applied.
     */
    public static void setTranslucent(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so the
                    // flag is cleared before the colour is applied.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // Content is laid out under the status bar from here on, so the caller must
                    // leave room for it, for example with adjustViewHeight.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * darkTint false means dark icons are wanted on API 23 and above; on API 19 to 22 a
     * translucent black scrim is used instead. darkTint true leaves the bar fully transparent on
     * every level.
     */
    public static void setTranslucentWithTint(Activity activity, boolean darkTint) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374381L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 根据背景色深浅决定文字颜色
        boolean lightStatusBar = !darkTint;
        // Alpha 0x33 is 51 of 255, so the scrim is about 20% opaque black.
        int defaultColor = lightStatusBar ? 0x33000000 : Color.TRANSPARENT;

        applyStatusBar(activity, lightStatusBar, Color.TRANSPARENT, defaultColor);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null res returns the fallback height without reading or filling the cache.
     */
    public static int getStatusBarHeight(android.content.res.Resources res) {
        long startTime = System.currentTimeMillis();
        if (res == null) {
            int defaultHeight = getDefaultStatusBarHeight();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374381L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return defaultHeight;
        }
        // Reflection is tried only while nothing is cached.
        if (statusBarHeight <= 0) {
            try {
                // Read the dimension resource id through reflection
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // newInstance needs an accessible no-argument constructor. Any failure here
                // (missing class or field, failed parse, unknown resource id) is logged and leaves
                // the cache at 0, so the next fallback runs.
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The field value goes through toString before parsing, so an Integer or any value
                // that prints as an int is accepted.
                int resourceId = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = res.getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = getStatusBarHeightFromResources(res);
        }
        // The fallback is cached too, so later calls return it without retrying the lookups.
        if (statusBarHeight <= 0) {
            statusBarHeight = getDefaultStatusBarHeight();
        }
        int height = statusBarHeight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return height;
    }

    /**
     * Resources.getIdentifier returns 0 when nothing matches, and that case is mapped to -1 so the
     * caller's check for 0 or less moves on.
     */
    private static int getStatusBarHeightFromResources(android.content.res.Resources res) {
        long startTime = System.currentTimeMillis();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        int height = resourceId > 0 ? res.getDimensionPixelSize(resourceId) : -1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return height;
    }

    /**
     * Returns 0 below API 19; otherwise returns the same value as getStatusBarHeight.
     */
    public static int getStatusBarHeightSafe(android.content.res.Resources res) {
        long startTime = System.currentTimeMillis();
        int height;
        height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(res) : 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * 应用状态栏设置
     * @param activity Activity
     * @param lightStatusBar 状态栏文字是否为深色
     * @param statusBarColor 状态栏背景颜色（Android 6.0 及以上使用）
     * @param defaultStatusBarColor 默认状态栏颜色（Android 6.0 以下使用）
     */
    public static void applyStatusBar(Activity activity, boolean lightStatusBar, int statusBarColor, int defaultStatusBarColor) {
        long startTime = System.currentTimeMillis();
        // activity must be non-null. Example: setTranslucentWithTint(activity, false) on API 22
        // lands in the else branch and paints 0x33000000 without dark icons; on API 23 it paints
        // transparent and turns dark icons on.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(statusBarColor);
                if (lightStatusBar) {
                    // This must run after the setSystemUiVisibility call above, because it ORs
                    // into the current flags; in the reverse order that call would overwrite the
                    // light-status-bar bit.
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(defaultStatusBarColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Any exception from the tint helper is swallowed, which leaves a translucent bar with
            // no tint.
            try {
                SystemBarTint tintHelper = new SystemBarTint(activity);
                tintHelper.setStatusBarTintEnabled(true);
                tintHelper.setStatusBarColor(defaultStatusBarColor);
            } catch (Exception ignored) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏文字为深色
     */
    public static void setLightStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Reading the current flags first keeps the layout flags set by applyStatusBar; below
            // API 23 this method does nothing.
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the view's height to the status bar height so it can act as a spacer under a
     * transparent bar. context and view must be non-null, and a view without layout params is left
     * unchanged.
     */
    public static void adjustViewHeight(Context context, android.view.View view) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            if (lp != null) {
                lp.height = statusBarHeight;
                view.setLayoutParams(lp);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setFullScreen(Window window) {
        long startTime = System.currentTimeMillis();
        // setFlags(flag, flag) touches only that bit. Below API 19 the bar is hidden outright;
        // from API 19 on it stays visible and translucent over the content.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
