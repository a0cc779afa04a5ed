package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * AdViewLifecycle 的混淆名。
 */
public final class d {

    private d() {
    }

    public static void a(ViewGroup container, View adView, Runnable onDestroy) {
        AdViewLifecycle.bind(container, adView, onDestroy);
    }
}
