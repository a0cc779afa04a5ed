/*
 * Immutable holder for one integer style code, fixed at construction.
 */
package com.telmeno.core.adcore.ad.view.style;

/**
 * 原生广告的展示样式（配置里的 adStyle）。
 */
public class AdStyle {

    private final int style;

    public AdStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
