package com.telmeno.core.base.net;

import android.content.Context;

/** Second entry to the request builder: {@code create(ctx).url().method().body().onResponse().onError().build().send()}. */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static NetRequest.Builder create(Context context) {
        return NetRequest.builder(context);
    }
}
