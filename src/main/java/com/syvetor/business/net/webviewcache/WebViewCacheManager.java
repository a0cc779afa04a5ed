/*
 * Process-wide singleton in front of MyWebViewCacheInterceptor. Both intercept overloads return
 * null until init has built an interceptor, and after that they pass the URL, method and headers
 * through.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * 网页资源缓存的入口：init 之前不拦截任何请求
 */
public class WebViewCacheManager {

    /**
     * volatile plus the second null check inside the lock gives double-checked lazy creation, so
     * concurrent callers all see one instance.
     */
    private static volatile WebViewCacheManager instance;
    private MyWebViewCacheInterceptor interceptor;

    public static WebViewCacheManager getInstance() {
        if (instance == null) {
            synchronized (WebViewCacheManager.class) {
                if (instance == null) {
                    instance = new WebViewCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null builder leaves the current interceptor unchanged; calling init again replaces it.
     */
    public void init(MyWebViewCacheInterceptor.Builder builder) {
        if (builder != null) {
            interceptor = builder.build();
        }
    }

    public WebResourceResponse intercept(WebResourceRequest request) {
        if (interceptor == null || request == null || request.getUrl() == null) {
            return null;
        }
        return interceptor.interceptRequest(request.getUrl().toString(), request.getMethod(), request.getRequestHeaders());
    }

    public WebResourceResponse intercept(String url) {
        if (interceptor == null) {
            return null;
        }
        // Used when only a URL is known: it is treated as a GET with no headers.
        return interceptor.interceptRequest(url, "GET", null);
    }
}
