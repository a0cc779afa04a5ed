package com.telmeno.core.base.utils.toast;

import android.content.Context;

/**
 * {@link ToastUtil} under its obfuscated name: {@code b.a(context, text)} is {@code show}.
 */
public final class b extends ToastUtil {
    private b() {
    }

    public static void a(Context context, String text) {
        show(context, text);
    }
}
