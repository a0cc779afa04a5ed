/*
 * Fakes coloured status and navigation bars on KitKat by adding plain views into the window's
 * decor view where the bars are. The constructor works out which bars to cover from the theme's
 * translucent attributes and the window flags. It then builds a SystemBarConfig, which measures
 * bar sizes and orientation, and adds a hidden view with a dark shade for each covered bar. The
 * setters show or hide those views or change their colour, resource, drawable or alpha, and do
 * nothing for a bar without a view. SystemBarConfig also reports insets and paddings that callers
 * can apply to content under translucent bars.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTint {

  /**
   * 此类用于设置系统栏色调的系统栏配置。
   */
  private final SystemBarConfig config;

  /**
   * 状态栏色调是否启用？
   */
  private boolean statusBarEnabled;
  /**
   * 导航栏色调是否启用？
   */
  private boolean navBarEnabled;

  // 分别覆盖在状态栏和导航栏位置上的着色视图
  private View statusBarView;
  /**
   * Each view stays null unless its hasStatusBar or hasNavBar flag was true at construction, which
   * is why every method that uses a view checks that flag first.
   */
  private View navBarView;

  /** 通过反射读取的系统属性，供导航栏判断使用 */
  private static String systemProperty;
  /**
   * An ARGB colour at about 60% alpha black, used as each tint view's background until a setter
   * changes it.
   */
  public static final int SHADE_COLOR = 0x99000000;

  /**
   * These decide whether a tint view exists and do not change after construction, unlike
   * statusBarEnabled and navBarEnabled.
   */
  private boolean hasStatusBar;
  private boolean hasNavBar;

  static {
    // Reads one system property by reflection, once per class load. Any failure leaves null, which
    // matches neither value that checkHasNavBar tests for.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        Method method = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
        method.setAccessible(true);
        systemProperty = (String) method.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } catch (Throwable e) {
        systemProperty = null;
      }
    }
  }

  /**
   * 创建一个新的SystemBarTint。
   *
   * @param activity 任务活动。
   */
  public SystemBarTint(Activity activity) {
    Window win = activity.getWindow();
    ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Values come back in array order: index 0 is the status bar attribute and index 1 the
      // navigation attribute. recycle runs in finally even if reading fails.
      TypedArray typedArray = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
      try {
        // 只有主题或窗口标志声明了半透明系统栏时才显示色调
        hasStatusBar = typedArray.getBoolean(0, false);
        hasNavBar = typedArray.getBoolean(1, false);
      } finally {
        typedArray.recycle();
      }
      final WindowManager.LayoutParams winParams = win.getAttributes();
      // A translucent flag set on the window can turn a bar on when the theme says false; nothing
      // here turns a bar off.
      if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0)
        hasStatusBar = true;
      if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0)
        hasNavBar = true;
    }
    // The config gets the flags before the navigation correction on the next line, so its
    // translucentNavBar can be true on a device reported as having no navigation bar.
    config = new SystemBarConfig(activity, hasStatusBar, hasNavBar);
    // 设备没有导航栏时不为导航栏着色
    if (!config.hasNavBarSpace()) hasNavBar = false;
    // addStatusBarView reads hasNavBar to decide on its right margin, so it must run after the
    // correction above.
    if (hasStatusBar) addStatusBarView(activity, decorViewGroup);
    if (hasNavBar) addNavBarView(activity, decorViewGroup);
  }

  /**
   * 启用/禁用状态栏色调。
   *
   * @param enabled 是否启用状态栏色调。
   */
  public void setStatusBarTintEnabled(boolean enabled) {
    // The flag is recorded even when no view exists, so isStatusBarEnabled reports what was asked
    // for, not what is shown.
    statusBarEnabled = enabled;
    if (hasStatusBar) statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  /**
   * 启用/禁用导航栏色调。
   *
   * @param enabled 是否启用导航栏色调。
   */
  public void setNavBarTintEnabled(boolean enabled) {
    navBarEnabled = enabled;
    if (hasNavBar) navBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  /**
   * 在支持的OEM设备上，将系统栏色调应用为给定的颜色。
   *
   * @param color 整数形式的颜色，例如0xFFFF0000为红色
   */
  public void setTintColor(int color) {
    // Applies to both bars in turn. A bar without a view is skipped by its own setter; the same
    // holds for the resource, drawable and alpha variants.
    setStatusBarColor(color);
    setNavBarColor(color);
  }

  /**
   * 在支持的OEM设备上，将系统栏色调应用为给定的颜色资源。
   *
   * @param res 颜色资源的id。
   */
  public void setTintResource(int res) {
    setStatusBarResource(res);
    setNavBarResource(res);
  }

  /**
   * 在支持的OEM设备上，将系统栏色调应用为给定的可绘制对象。
   *
   * @param drawable 为色调设置的可绘制对象。
   */
  public void setTintDrawable(Drawable drawable) {
    setStatusBarDrawable(drawable);
    setNavBarDrawable(drawable);
  }

  /**
   * 将系统栏色调的Alpha设置为在支持的OEM设备上使用。
   *
   * @param alpha 色调的Alpha。
   */
  public void setTintAlpha(float alpha) {
    setStatusBarAlpha(alpha);
    setNavBarAlpha(alpha);
  }

  /**
   * 在支持的OEM设备上将状态栏着色设置为给定的颜色。
   *
   * @param color 整数形式的颜色，例如0xFFFF0000为红色。
   */
  public void setStatusBarColor(int color) {
    if (hasStatusBar) statusBarView.setBackgroundColor(color);
  }

  /**
   * 在支持的OEM设备上将状态栏色调设置为给定的颜色资源。
   *
   * @param res 颜色资源的id。
   */
  public void setStatusBarResource(int res) {
    if (hasStatusBar) statusBarView.setBackgroundResource(res);
  }

  /**
   * 在支持的OEM设备上将状态栏着色设置为给定的可绘制对象。
   *
   * @param drawable 为状态栏着色设置的可绘制对象。
   */
  public void setStatusBarDrawable(Drawable drawable) {
    if (hasStatusBar) statusBarView.setBackgroundDrawable(drawable);
  }

  /**
   * 将状态栏的Alpha色调设置为在支持的OEM设备上使用。
   *
   * @param alpha 状态栏色调的Alpha。
   */
  public void setStatusBarAlpha(float alpha) {
    // View.setAlpha exists only from Honeycomb, so on older levels the call is skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && hasStatusBar) {
      statusBarView.setAlpha(alpha);
    }
  }

  /**
   * 在支持的OEM设备上将导航栏色调设置为给定的颜色。
   *
   * @param color 整数形式的颜色，例如0xFFFF0000为红色。
   */
  public void setNavBarColor(int color) {
    if (hasNavBar) navBarView.setBackgroundColor(color);
  }

  /**
   * 在支持的OEM设备上将导航栏色调设置为给定的颜色资源。
   *
   * @param res 颜色资源的id。
   */
  public void setNavBarResource(int res) {
    if (hasNavBar) navBarView.setBackgroundResource(res);
  }


  /**
   * 在支持的OEM设备上将导航栏着色设置为给定的可绘制对象。
   *
   * @param drawable 将给定的可绘制对象设置为导航栏的着色。
   */
  public void setNavBarDrawable(Drawable drawable) {
    if (hasNavBar) navBarView.setBackgroundDrawable(drawable);
  }


  /**
   * 将导航栏的Alpha色调设置为在支持的OEM设备上使用。
   *
   * @param alpha 导航栏色调的Alpha。
   */
  public void setNavBarAlpha(float alpha) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && hasNavBar) {
      navBarView.setAlpha(alpha);
    }
  }

  public SystemBarConfig getConfig() {
    return config;
  }

  /**
   * 状态栏色调是否启用？
   */
  public boolean isStatusBarEnabled() {
    return statusBarEnabled;
  }

  /**
   * 导航栏色调是否启用？
   */
  public boolean isNavBarEnabled() {
    return navBarEnabled;
  }

  /**
   * 为状态栏着色添加一个视图。
   *
   * @param context The context
   */
  private void addStatusBarView(Context context, ViewGroup windowViewGroup) {
    statusBarView = new View(context);
    // Full width of the decor view and exactly the measured status bar height, pinned to the top
    // by the gravity below.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
    params.gravity = Gravity.TOP;
    // When the navigation bar sits on the right (isTablet false), the status tint stops short by
    // its width so the two tint views do not overlap.
    if (hasNavBar && !config.isTablet()) {
      params.rightMargin = config.getNavBarWidth();
    }
    statusBarView.setLayoutParams(params);
    // New views start hidden; setStatusBarTintEnabled(true) or setNavBarTintEnabled(true) must be
    // called before a tint shows.
    statusBarView.setBackgroundColor(SHADE_COLOR);
    statusBarView.setVisibility(View.GONE);
    // Added as the last child, so it draws above the decor view's existing content.
    windowViewGroup.addView(statusBarView);
  }

  /**
   * 为导航栏着色添加一个视图。
   *
   * @param context       上下文。
   * @param winContent 窗口的DecorView。
   */
  private void addNavBarView(Context context, ViewGroup winContent) {
    navBarView = new View(context);
    FrameLayout.LayoutParams params;
    // When isTablet is true the navigation bar runs along the bottom with navBarHeight. Otherwise
    // it is a strip on the right with navBarWidth.
    if (config.isTablet()) {
      params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
      params.gravity = Gravity.BOTTOM;
    } else {
      params = new FrameLayout.LayoutParams(config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
      params.gravity = Gravity.RIGHT;
    }
    navBarView.setLayoutParams(params);
    navBarView.setBackgroundColor(SHADE_COLOR);
    navBarView.setVisibility(View.GONE);
    winContent.addView(navBarView);
  }

  /**
   * 系统栏工具方法。
   */
  public static class SystemBarConfig {
    /**
     * Names looked up with getIdentifier, through getDimensionByName or checkHasNavBar, so a name
     * the device lacks gives 0 or the fallback, not an exception.
     */
    private static final String reservedResName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String navBarHeightPortraitRes = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String navBarHeightLandRes = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String navBarWidthRes = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String showNavBarRes = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fixed at construction; bar sizes and placement reflect the orientation at that moment, and a
     * rotation needs a new SystemBarTint.
     */
    private final boolean isPortrait;
    /**
     * 屏幕最小宽度(dp)
     */
    private final float smallestWidthDp;
    /**
     * 状态栏高度
     */
    private final int statusBarHeight;
    /**
     * 动作条高度
     */
    private final int actionBarHeight;
    /**
     * 是否有导航栏
     */
    private final boolean hasNavBarSpace;
    /**
     * 导航栏高度
     */
    private final int navBarHeight;
    /**
     * Width used when the navigation bar is on the right. It is 0 when checkHasNavBar says there
     * is no bar or the resource is missing.
     */
    private final int navBarWidth;
    private final boolean translucentStatusBar;
    private final boolean translucentNavBar;

    /**
     * Order matters: isPortrait must be set before calcNavBarHeight reads it to choose the
     * portrait or landscape resource.
     */
    private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean traslucentNavBar) {
      Resources res = activity.getResources();
      isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
      smallestWidthDp = calcSmallestWidthDp(activity);
      statusBarHeight = getDimensionByName(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
      actionBarHeight = calcActionBarHeight(activity);
      navBarHeight = calcNavBarHeight(activity);
      navBarWidth = calcNavBarWidth(activity);
      // Depends only on the height, so a device that reports a width but no height counts as
      // having no navigation bar space.
      hasNavBarSpace = navBarHeight > 0;
      this.translucentStatusBar = translucentStatusBar;
      this.translucentNavBar = traslucentNavBar;
    }

    private int calcActionBarHeight(Context context) {
      int result = 0;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        // Turns the theme's dimension into pixels; for example 56dp at density 3.0 gives 168px.
        // Below Ice Cream Sandwich the result stays 0.
        result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
      }
      return result;
    }

    private int calcNavBarHeight(Context context) {
      Resources res = context.getResources();
      int h = 0;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && checkHasNavBar(context)) {
        // The resource is chosen by the orientation captured at construction.
        h = getDimensionByName(res, isPortrait ? navBarHeightPortraitRes : navBarHeightLandRes);
      }
      return h;
    }

    private int calcNavBarWidth(Context context) {
      Resources res = context.getResources();
      int h = 0;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && checkHasNavBar(context)) {
        h = getDimensionByName(res, navBarWidthRes);
      }
      return h;
    }

    private boolean checkHasNavBar(Context context) {
      Resources res = context.getResources();
      // An id of 0 means the device does not define the resource, and the else branch falls back
      // to the menu-key check.
      int resourceId = res.getIdentifier(showNavBarRes, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (resourceId != 0) {
        // With the resource present, the property is compared with two values. Any other value, or
        // null after a failed reflective read, keeps the resource's answer.
        boolean hasNav = res.getBoolean(resourceId);
        // 系统属性可强制覆盖资源中的配置
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(systemProperty)) {
          hasNav = false;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(systemProperty)) {
          hasNav = true;
        }
        return hasNav;
      } else {
        // A device with a hardware menu key is taken to have no on-screen navigation bar.
        boolean hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
        return hasNav;
      }
    }


    private int getDimensionByName(Resources res, String stringDef) {
      int resourceId = res.getIdentifier(stringDef, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      // A missing resource gives 0 instead of throwing, so every size built on it falls back to 0.
      return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    private float calcSmallestWidthDp(Activity activity) {
      DisplayMetrics metrics = new DisplayMetrics();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        // getRealMetrics includes the system bar areas, so from Jelly Bean the full screen is
        // measured. Before that, only the app's display area is measured.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
      } else {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      }
      // Example: 1080x1920 px at density 3.0 gives 360x640 dp, so the smallest width is 360.
      float widthDp = metrics.widthPixels / metrics.density;
      float heightDp = metrics.heightPixels / metrics.density;
      return Math.min(widthDp, heightDp);
    }

    /**
     * 导航栏是否位于屏幕底部（最小宽度不小于600dp或竖屏时）。
     *
     * @return 导航栏在底部时为true，在右侧时为false
     */
    public boolean isTablet() {
      // Example: a 360dp phone in landscape gives false, so the bar is on the right. An 800dp
      // screen gives true in either orientation.
      return smallestWidthDp >= 600 || isPortrait;
    }

    /**
     * 获取状态栏高度。
     *
     * @return statusBarHeight 状态栏高度
     */
    public int getStatusBarHeight() {
      return statusBarHeight;
    }

    /**
     * 获取ActionBar的高度
     *
     * @return actionBarHeight ActionBar高度
     */
    public int getActionBarHeight() {
      return actionBarHeight;
    }

    /**
     * 获取设备上是否显示导航栏
     *
     * @return True if the device has a navigation bar, False otherwise.
     */
    public boolean hasNavBarSpace() {
      return hasNavBarSpace;
    }

    /**
     * 获取导航栏高度
     *
     * @return navBarHeight 导航栏高度
     */
    public int getNavBarHeight() {
      return navBarHeight;
    }

    /**
     * 获取导航栏宽度
     *
     * @return navBarWidth
     */
    public int getNavBarWidth() {
      return navBarWidth;
    }

    /**
     * Gets the layout inset for any system UI that appears at the top of the screen.
     *
     * @param withActionBar True to include the ActionBar height.
     * @return The layout inset in pixels.
     */
    public int getInsetHeight(boolean withActionBar) {
      int insetHeight = 0;
      // Example: a translucent 72px status bar plus a 168px action bar gives 240. Without
      // translucency and with the action bar, the inset is 168.
      if (translucentStatusBar) insetHeight += statusBarHeight;
      if (withActionBar) insetHeight += actionBarHeight;
      return insetHeight;
    }

    /**
     * Gets the bottom padding needed for a translucent navigation bar at the bottom.
     *
     * @return the navigation bar height, or 0
     */
    public int getNavBarPaddingBottom() {
      // The bottom and right paddings never both apply: isTablet picks one side, and both are 0
      // unless the navigation bar was declared translucent.
      if (translucentNavBar && isTablet())
        return navBarHeight;
      else
        return 0;
    }

    /**
     * Gets the right padding needed for a translucent navigation bar on the right side.
     *
     * @return the navigation bar width, or 0
     */
    public int getNavBarPaddingRight() {
      if (translucentNavBar && !isTablet())
        return navBarWidth;
      else
        return 0;
    }
  }
}
