/*
 * A frame that holds feed ad views and positions each one with margins so it lands at the window
 * coordinates the page supplies. An ad is added hidden with addAdView, placed and shown with
 * updateAdView, and taken out with removeAdView. Each view is detached from any earlier parent
 * before it is added, because a view can have only one parent.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 盖在网页/游戏上的信息流广告层：广告视图按网页给出的坐标摆放
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加入一个已加载好的广告视图，先不显示，等网页给出位置
     */
    public void addAdView(int width, ViewGroup adView) {
        if (adView == null) {
            return;
        }
        detach(adView);
        // A width of 0 or less falls back to WRAP_CONTENT.
        LayoutParams params = new LayoutParams(width > 0 ? width : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        adView.setVisibility(View.INVISIBLE);
        addView(adView, params);
    }

    /**
     * 把广告视图摆到窗口坐标 (x, y)；fullscreen 时置于最上层，keepInStack 为 false 时隐藏其它广告
     */
    public void updateAdView(ViewGroup adView, int x, int y, boolean fullscreen, boolean keepInStack) {
        if (adView == null) {
            return;
        }
        // An ad that was never added here is adopted with a wrap-content size.
        if (adView.getParent() != this) {
            detach(adView);
            addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        int[] location = new int[]{0, 0};
        // Converts window coordinates into this frame's coordinates. For example, if the frame
        // sits at window (0, 200) and the page gives (30, 500), the margins become left 30 and top
        // 300.
        getLocationInWindow(location);
        // The cast holds because every child was added here with FrameLayout parameters.
        LayoutParams params = (LayoutParams) adView.getLayoutParams();
        params.leftMargin = x - location[0];
        params.topMargin = y - location[1];
        adView.setLayoutParams(params);
        // The other ads stay invisible until removeAdView of a fullscreen ad shows the last child
        // again.
        if (!keepInStack) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != adView) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (fullscreen) {
            adView.bringToFront();
        }
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * 移除广告视图
     */
    public void removeAdView(ViewGroup adView, boolean fullscreen) {
        if (adView == null) {
            return;
        }
        if (adView.getParent() == this) {
            removeView(adView);
        }
        // Only the last child, which is drawn on top, is made visible again, and only for a
        // fullscreen removal.
        if (fullscreen && getChildCount() > 0) {
            getChildAt(getChildCount() - 1).setVisibility(View.VISIBLE);
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
