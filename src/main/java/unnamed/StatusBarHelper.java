/*
 * Static facade over StatusBarUtil for status bar appearance, translucent windows and bar heights.
 * Each method forwards its arguments unchanged, except getNavigationBarHeight, which reads the
 * system dimension itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarHelper {

    
    public static void setTransparentStatusBar(Activity activity) {

        long startTime = System.currentTimeMillis();
        StatusBarUtil.setTranslucent(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * The boolean is passed on as the tint flag of setTranslucentWithTint, which decides what it
     * means.
     */
    public static void setStatusBarLightMode(Activity activity, boolean dark) {

        long startTime = System.currentTimeMillis();
        StatusBarUtil.setTranslucentWithTint(activity, dark);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the height exactly as StatusBarUtil computes it from these resources.
     */
    public static int getStatusBarHeight(Resources resources) {

        long startTime = System.currentTimeMillis();
        int height = StatusBarUtil.getStatusBarHeight(resources);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }


    /**
     * Looks up the framework dimension by name; getIdentifier returns 0 when it does not exist, so
     * such devices get 0 instead of an exception.
     */
    public static int getNavigationBarHeight(Resources resources) {

        long startTime = System.currentTimeMillis();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getDimensionPixelSize converts to whole pixels, e.g. 48dp at density 2.75 gives 132.
        int height = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }


    
    /**
     * Both colors are handed over, and applyStatusBar makes the choice between them using
     * isTransparent.
     */
    public static void setStatusBarStyle(Activity activity, boolean isTransparent, int lightColor, int darkColor) {

        long startTime = System.currentTimeMillis();
        StatusBarUtil.applyStatusBar(activity, isTransparent, lightColor, darkColor);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * The work is done by StatusBarUtil.setLightStatusBar, so any clearing of translucency happens
     * there.
     */
    public static void clearTransparentStatusBar(Activity activity) {

        long startTime = System.currentTimeMillis();
        StatusBarUtil.setLightStatusBar(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * The view is passed with its context to adjustViewHeight, which does the resizing.
     */
    public static void addStatusBarPadding(Context context, View top) {

        long startTime = System.currentTimeMillis();
        StatusBarUtil.adjustViewHeight(context, top);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Works on a bare Window and not an Activity, passing it to StatusBarUtil.setFullScreen.
     */
    public static void makeWindowTranslucent(Window window) {

        long startTime = System.currentTimeMillis();
        StatusBarUtil.setFullScreen(window);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
