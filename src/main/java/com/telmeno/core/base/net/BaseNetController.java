package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of a client of the SDK's server: its URLs are host/service/path, where the service name comes from whichever
 * hook the subclass overrides ({@link #getServiceName}, {@link #getRequestPath}, {@link #getBaseUrl} or
 * {@link #getTag}), and {@link #requestBuilder()} starts a {@link NetRequest}.
 * Other name: {@link BaseNetModel}.
 */
public abstract class BaseNetController {
    protected final Context context;
    /** The same context, under the name some clients use. */
    protected final Context requestMethod;

    protected BaseNetController(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        this.requestMethod = this.context;
    }

    protected String getServiceName() {
        return getRequestPath();
    }

    protected String getRequestPath() {
        return getBaseUrl();
    }

    protected String getBaseUrl() {
        return getTag();
    }

    protected String getTag() {
        return null;
    }

    protected String getHost() {
        return NetUrlUtils.getHost();
    }

    protected String buildRequestUrl(String path) {
        return NetUrlUtils.getUrl(getHost(), getServiceName(), path);
    }

    protected String getUrl(String path) {
        return buildRequestUrl(path);
    }

    protected String getUrl(String host, String path) {
        return NetUrlUtils.getUrl(host, getServiceName(), path);
    }

    protected NetRequest.Builder requestBuilder() {
        return NetRequest.builder(context);
    }
}
