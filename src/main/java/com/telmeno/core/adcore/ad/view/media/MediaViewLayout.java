/*
 * Wraps an inner FrameLayout that fills this layout at full width and height. Ad media goes into
 * that inner view, reached through getContainer, rather than into the outer layout.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 原生广告素材（图片/视频）的外层布局，素材放进 getContainer()。
 */
public class MediaViewLayout extends FrameLayout {

    private final FrameLayout container;

    public MediaViewLayout(Activity activity) {
        super(activity);
        container = new FrameLayout(activity);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getContainer() {
        return container;
    }
}
