package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 开屏横幅渲染（混淆名）：在开屏容器里按开屏样式展示原生广告；p() 释放。
 */
public class bc extends SplashContainerRender {

    public bc(Context context, ViewGroup parentGroup) {
        super(context, parentGroup);
    }

    public void p() {
        release();
    }
}
