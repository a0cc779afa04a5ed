/*
 * Renders a native ad inside a splash container, stretching the content frame and media area to
 * fill it, and can take the ad container back out of its parent.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 开屏容器里的原生广告渲染：素材占满开屏容器。release() 把它从容器里移走。
 */
public class SplashContainerRender extends BaseNativeAdRender {

    public SplashContainerRender(Context context, ViewGroup parentGroup) {
        super(context, parentGroup);
        mediaView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void release() {
        // instanceof is false for a null parent, so calling release on an already detached
        // container does nothing.
        if (adContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
        }
    }
}
