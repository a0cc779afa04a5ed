/*
 * Sets a view's visibility, ignoring null views and calling setVisibility only when the value
 * actually changes. hide uses GONE, so the hidden view takes no space.
 */
package com.syvetor.business.view;

import android.view.View;

/**
 * View 显示/隐藏的小工具（空 View 安全）
 */
public class ViewUtils {

    public static void show(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void hide(View view) {
        setVisibility(view, View.GONE);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
