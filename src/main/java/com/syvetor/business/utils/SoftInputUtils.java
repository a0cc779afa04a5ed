/*
 * Measures the soft keyboard's height from the window's visible display frame and reports changes
 * through a global layout listener on the content view. getKeyboardHeight writes the static
 * screenBottom and baselineHeight, so the baseline is shared by every window measured in the
 * process. listenSoftInput stores its listener as a tag on the content view, which
 * removeSoftInputListener reads back to detach it.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringCrypto;

public final class SoftInputUtils {

    private static int screenBottom = 0;
    /**
     * Height of the area that last counted as system decor rather than keyboard; subtracted from
     * later keyboard heights.
     */
    private static int baselineHeight = 0;
    // Tag key under which the layout listener is stored on the content view
    private static final int layoutListenerTagKey = -8;

    /**
     * Throws even when called through reflection, so the class is used only through its static
     * methods.
     */
    private SoftInputUtils() {
        throw new UnsupportedOperationException(StringCrypto.decodeString(new byte[]{}, new byte[]{}));
    }

    public static boolean isKeyboardVisible(Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Takes the larger of the decor view's bottom and the visible frame's bottom as the screen
        // bottom, so the result is not negative.
        screenBottom = Math.max(decorView.getBottom(), rect.bottom);

        int keyboardHeight = screenBottom - rect.bottom;
        int decorHeight = getOptionalDecorHeight() + getDecorHeight();
        // A hidden area no taller than the system decor counts as no keyboard and becomes the new baseline
        if (keyboardHeight <= decorHeight) {
            baselineHeight = keyboardHeight;
            keyboardHeight = 0;
        } else {
            keyboardHeight -= baselineHeight;
        }

        return keyboardHeight;
    }

    private static int getDecorHeight() {
        Resources res = Utils.getApp().getResources();
        // Looks up a dimension by decoded name, type and package; the height read here is always
        // added to the decor total.
        int resourceId = res.getIdentifier(StringCrypto.decodeString(new byte[]{}, new byte[]{}),
                StringCrypto.decodeString(new byte[]{}, new byte[]{}),
                StringCrypto.decodeString(new byte[]{}, new byte[]{}));
        return res.getDimensionPixelSize(resourceId);
    }

    private static int getOptionalDecorHeight() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringCrypto.decodeString(new byte[]{}, new byte[]{}),
                StringCrypto.decodeString(new byte[]{}, new byte[]{}),
                StringCrypto.decodeString(new byte[]{}, new byte[]{}));
        // A resource that is not found gives an id of 0 and adds no height.
        return resourceId == 0
                ? 0
                : res.getDimensionPixelSize(resourceId);
    }

    public static void listenSoftInput(Activity activity, SoftInputListener listener) {
        listenSoftInput(activity.getWindow(), listener);
    }

    public static void listenSoftInput(final Window window, final SoftInputListener listener) {
        // 512 is WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS; it is cleared before the first
        // measurement so the heights are taken without it.
        if ((window.getAttributes().flags & 512) != 0) {
            window.clearFlags(512);
        }

        FrameLayout viewGroup = window.findViewById(android.R.id.content);
        // A one-element array so the anonymous listener can update it; it holds the last reported
        // keyboard height, measured now so the first callback fires only on a real change.
        final int[] rootViewVisibleHeight = new int[]{getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int keyboardHeight = SoftInputUtils.getKeyboardHeight(window);
                if (rootViewVisibleHeight[0] != keyboardHeight) {
                    listener.onSoftInputChanged(keyboardHeight);
                    rootViewVisibleHeight[0] = keyboardHeight;
                }

            }
        };
        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // The literal -8 must match the key read in removeSoftInputListener; a second
        // listenSoftInput on the same window overwrites the tag, so only the newest listener can
        // be removed.
        viewGroup.setTag(-8, onGlobalLayoutListener);
    }

    public static void removeSoftInputListener(Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }

        Object tag = contentView.getTag(-8);
        // The tag is left in place after removal, so calling this twice just removes an already
        // detached listener.
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener && Build.VERSION.SDK_INT >= 16) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
        }

    }

    public interface SoftInputListener {
        /**
         * Receives the keyboard height in pixels after subtracting the baseline, and 0 when the
         * keyboard is hidden.
         */
        void onSoftInputChanged(int height);
    }
}
