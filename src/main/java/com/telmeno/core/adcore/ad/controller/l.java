package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

/**
 * VideoTipsController 的混淆名：a(ctx) 取实例，a(String) 显示提示，a() 收起。
 */
public class l {

    private final VideoTipsController controller;

    private l(VideoTipsController controller) {
        this.controller = controller;
    }

    public static l a(Context context) {
        return new l(VideoTipsController.getInstance(context));
    }

    public void a(String tips) {
        controller.showTips(tips);
    }

    public void a() {
        controller.hideTips();
    }
}
