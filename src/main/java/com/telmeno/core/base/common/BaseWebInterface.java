package com.telmeno.core.base.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * Base of the JS interfaces of the SDK's web pages: the page's context, web view and container.
 */
public abstract class BaseWebInterface {
    protected final Context context;
    protected final WebView webView;
    private final WebContainer container;

    public BaseWebInterface(Context context, WebView webView, WebContainer container) {
        this.context = context;
        this.webView = webView;
        this.container = container;
    }

    public WebContainer getContainer() {
        return container;
    }
}
