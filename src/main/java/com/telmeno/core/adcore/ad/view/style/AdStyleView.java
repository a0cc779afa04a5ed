/*
 * Adds a styled TextView accessor and an integer style index setter to NativeAdRender.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 带样式的原生广告渲染（样式序号、样式文字视图）。
 */
public interface AdStyleView extends NativeAdRender {

    TextView getView();

    void setStyleIndex(int index);
}
