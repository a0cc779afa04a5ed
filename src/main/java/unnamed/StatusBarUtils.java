/*
 * Helpers that let content draw behind the status bar and then make up for it. The status bar
 * height is measured once, from the window's visible frame or from a system dimension, and cached.
 * Methods that shift, pad or size views by that height all reuse it. The colour and translucency
 * methods pick window APIs by SDK level: window status bar colour from Lollipop, the light-icon
 * flag from Marshmallow, and on KitKat a SystemBarTint view laid over a translucent bar.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {
  /**
   * Static and written only while it is zero or negative, so the first good measurement is kept
   * for every later activity.
   */
  private static int statusBarHeight;  // in px

  /**
   * 加载并缓存状态栏高度。
   *
   * @param activity 目标Activity
   */
  public static void loadStatusBarHeight(Activity activity) {
    if (statusBarHeight <= 0) {
      Rect rect = new Rect();
      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
      // rect.top is the space taken above the visible frame. It is 0 before the window has been
      // laid out, for example early in onCreate, which triggers the resource fallback below.
      statusBarHeight = rect.top;
      if (statusBarHeight <= 0) {
        // 取不到可见区域时从系统资源读取
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        statusBarHeight = resources.getDimensionPixelSize(resourceId);
      }
    }
  }

  public static int getStatusBarHeight(Activity activity) {
    if (statusBarHeight <= 0)
      loadStatusBarHeight(activity);
    return statusBarHeight;
  }


  /**
   * darkStatusBarColor is used only from Marshmallow on. useWhiteStatusBarColor is used on
   * Lollipop and on KitKat, where icons cannot be darkened. The setSystemUiVisibility call
   * replaces all earlier flags, so a previous light-icon flag is cleared and only dark=true sets
   * it again.
   */
  public static void applyStatusBarStyle(Activity activity, boolean dark, int darkStatusBarColor, int useWhiteStatusBarColor) {
    Window window = activity.getWindow();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // 首先移除半透明的状态栏，避免它被应用。
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // 让内容布局延伸到状态栏下方
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      // 由窗口绘制系统栏背景
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.setStatusBarColor(darkStatusBarColor);
        if (dark) StatusBarUtils.setLightStatusBarIcons(activity);
      } else {
        window.setStatusBarColor(useWhiteStatusBarColor);
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // The translucent flag is set before SystemBarTint is built, because its constructor adds a
      // tint view only when it sees this flag or a translucent theme. Failures are swallowed, so
      // styling never stops the activity.
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // 低版本用着色视图模拟状态栏颜色
      try {
        SystemBarTint tintManager = new SystemBarTint(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(useWhiteStatusBarColor);
      } catch (Exception ignored) {
      }
    }
  }

  /** 开启浅色状态栏模式，状态栏图标显示为深色。 */
  public static void setLightStatusBarIcons(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      View rootView = activity.getWindow().getDecorView();
      // OR keeps the other visibility flags; clearLightStatusBarIcons removes only this bit with
      // AND NOT.
      rootView.setSystemUiVisibility(rootView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  /** 关闭浅色状态栏模式，状态栏图标恢复为浅色。 */
  public static void clearLightStatusBarIcons(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      View rootView = activity.getWindow().getDecorView();
      rootView.setSystemUiVisibility(rootView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  /**
   * Checks if it's a light status bar.
   *
   * @param activity The target activity.
   * @return True if it's a light status bar, false otherwise.
   */
  public static boolean isLightStatusBar(Activity activity) {
    // Always false below Marshmallow, where this check is skipped.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && (activity.getWindow().getDecorView().getSystemUiVisibility()
        & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
  }


  /**
   * On KitKat this only builds a new tint with tinting disabled. Each SystemBarTint adds its own
   * hidden view, so views added by earlier instances are left as they are.
   */
  public static void setTransparentStatusBar(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
      } else {
        try {
          SystemBarTint tintManager = new SystemBarTint(activity);
          tintManager.setStatusBarTintEnabled(false);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 将content的根View的TopMargin设置为statusbar的高度
   *
   * @param activity 目标Activity
   */
  public static void setContentTopMargin(Activity activity) {
    // The first child's params must be FrameLayout.LayoutParams. Any other type throws
    // ClassCastException here, which is not caught.
    int statusHeight = getStatusBarHeight(activity);
    View contentView = activity.findViewById(android.R.id.content);
    if (contentView instanceof ViewGroup) {
      View rootView = ((ViewGroup) contentView).getChildAt(0);
      if (null != rootView) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // The margin is assigned, not added, so repeated calls leave a single status bar height.
        // removeContentTopMargin subtracts it again.
        lp.topMargin = statusHeight;
        rootView.setLayoutParams(lp);
      }
    }
  }

  /**
   * The cast is checked only against the erased bound, MarginLayoutParams. A failure is caught and
   * printed. No setLayoutParams or requestLayout follows, so the margin applies at the next layout
   * pass.
   */
  public static <T extends ViewGroup.MarginLayoutParams> void setTopMarginForStatusBar(Activity activity, View topBar) {
    try {
      int statusHeight = getStatusBarHeight(activity);
      T param = (T) topBar.getLayoutParams();
      param.topMargin = statusHeight;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void applyStatusBarPadding(Activity activity, View topBar) {
    try {
      int statusHeight = getStatusBarHeight(activity);
      // Only the top padding is replaced, with the status bar height; the left, right and bottom
      // values are passed back unchanged.
      topBar.setPadding(topBar.getPaddingLeft(), statusHeight, topBar.getPaddingRight(), topBar.getPaddingBottom());
      topBar.requestLayout();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void setHeightForStatusBar(Activity activity, View topBar) {
    addStatusBarHeight(activity, topBar, 0);
  }

  public static void addStatusBarHeight(Activity activity, View topBar, int addition) {
    try {
      int statusHeight = getStatusBarHeight(activity);
      ViewGroup.LayoutParams params = topBar.getLayoutParams();
      // Example: a 72px status bar with addition 112 gives a height of 184px. Null layout params
      // throw here, and the catch only prints the error.
      params.height = statusHeight + addition;
      topBar.setLayoutParams(params);
      topBar.requestLayout();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void removeContentTopMargin(Activity activity) {
    int statusHeight = getStatusBarHeight(activity);
    View contentView = activity.findViewById(android.R.id.content);
    if (contentView instanceof ViewGroup) {
      View rootView = ((ViewGroup) contentView).getChildAt(0);
      if (null != rootView) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // The guard keeps the margin from going negative. A 72px margin with a 72px bar becomes 0;
        // a second call leaves 0, since 0 < 72.
        if (lp != null && lp.topMargin >= statusHeight) {
          lp.topMargin -= statusHeight;
          rootView.setLayoutParams(lp);
        }
      }
    }
  }

  /**
   * No window flags are changed here. On Lollipop the colour shows only once the bar-background
   * flags have been set, for example by applyStatusBarStyle. On KitKat the tint view is added only
   * if the status bar is already translucent.
   */
  public static void setStatusBarColor2(Activity activity, int statusColor) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = activity.getWindow();
        window.setStatusBarColor(statusColor);
      } else {
        try {
          SystemBarTint tintManager = new SystemBarTint(activity);
          tintManager.setStatusBarTintEnabled(true);
          tintManager.setTintColor(statusColor);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
