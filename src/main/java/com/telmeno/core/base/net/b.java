package com.telmeno.core.base.net;

import android.content.Context;

/** Obfuscated name of {@link BaseNetController}: {@code b_3} is the context, {@code e_()} the service name, {@code b(path)} the URL. */
public abstract class b extends BaseNetController {
    protected final Context b_3;

    protected b(Context context) {
        super(context);
        this.b_3 = this.context;
    }

    protected String e_() {
        return null;
    }

    @Override
    protected String getServiceName() {
        return e_();
    }

    protected String b(String path) {
        return getUrl(path);
    }
}
