/*
 * Lays out a native ad so the content fills its frame and the media area takes the spare height,
 * and lets callers restyle the action button with a left-to-right gradient background and one text
 * color.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Draw（竖版视频流）广告的渲染：素材占满容器，按钮颜色可配置。
 */
public class DrawVideoAdRender extends BaseNativeAdRender {

    public DrawVideoAdRender(Context context, ViewGroup parentGroup) {
        super(context, parentGroup);
        // Height 0 with weight 1 gives the media view whatever height its siblings leave over, as
        // long as its parent is a vertical LinearLayout.
        mediaView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentView.setLayoutParams(new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 按钮背景的渐变色 */
    public void setBtnColors(int[] colors) {
        // Each call builds a new drawable with 20 dp corners and replaces the button background;
        // colors run left to right in array order.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(dp(20));
        actionView.setBackground(drawable);
    }

    public void setBtnTextColor(int color) {
        // One color for every state, so pressed or disabled buttons no longer change text color.
        actionView.setTextColor(ColorStateList.valueOf(color));
    }
}
