/*
 * Static helpers configure DWebView instances and handle their URL routing, JSON posting, script
 * execution and teardown. setupWebView applies the settings and then calls registerWebView, which
 * adds the view to a weak-reference list shared under the class lock. setAllBlockNetworkImage
 * later reaches every live view in that list. handleUrl uses shouldIgnoreUrl to decide whether a
 * URL is loaded, dropped or handed to another activity.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceInfoUtils;

import wendu.dsbridge.DWebView;

/**
 * WebView 工具类
 */
public class WebViewHelper {

    /**
     * 配置 WebView 基础设置
     *
     * @param context 上下文
     * @param webView 目标 WebView
     * @param enableDebugging 是否启用 WebView 远程调试
     */
    public static void setupWebView(Context context, DWebView webView, boolean enableDebugging) {
        // A null view is neither configured nor registered.
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // This static call applies to every WebView in the process, not only this one.
            DWebView.setWebContentsDebuggingEnabled(enableDebugging);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // Without settings the method stops here, skipping registration, interface removal and
        // tracking.
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        // -1 is WebSettings.LOAD_DEFAULT.
        webSettings.setCacheMode(-1);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // context must be non-null; getDir creates the private directory if absent, and its path
        // becomes the database location.
        String dbPath = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dbPath);
        webSettings.setGeolocationEnabled(true);
        // Registration comes before the version-gated and tracking steps, so the view joins the
        // shared list even if a later step throws.
        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeUnsafeJsInterfaces(webView);
        SensorsAnalytics.enableWebViewTracking(webView);
        DeviceInfoUtils.setCachedDeviceId(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    // ========== WebView 登记管理 ==========

    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * Adds the view once, comparing by identity. If the view is already present, the method
     * returns before pruning, and any dead entries seen so far stay until a later call. Every
     * access to the lazily created list holds the class lock.
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Stale entries are removed after the loop, because removing inside a for-each would
            // throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> stale = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViews) {
                if (ref == null) {
                    stale.add(ref);
                } else if (ref.get() == null) {
                    stale.add(ref);
                } else if (ref.get() == webView) {
                    return;
                }
            }
            webViews.removeAll(stale);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * 统一开关所有已登记 WebView 的网络图片加载
     * @param blockNetworkImage 是否拦截网络图片
     */
    public static void setAllBlockNetworkImage(boolean blockNetworkImage) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> stale = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViews) {
                if (ref == null) {
                    stale.add(ref);
                    continue;
                }
                DWebView wv = ref.get();
                if (wv == null) {
                    stale.add(ref);
                    continue;
                }
                WebSettings settings = wv.getSettings();
                if (settings != null) {
                    // Views registered later keep their previous setting until this is called
                    // again.
                    settings.setBlockNetworkImage(blockNetworkImage);
                }
            }
            webViews.removeAll(stale);
        }
    }

    /**
     * 在 API 17 以下移除若干 JS 接口
     *
     * @param webView 目标 WebView
     */
    public static void removeUnsafeJsInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        // From API 17 on this does nothing; the three decoded names are removed only on older
        // versions.
        if (Build.VERSION.SDK_INT >= 17) {
            return;
        }
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 处理特殊 URL，返回 true 表示已处理（跳过），false 表示继续加载
     *
     * @param context 上下文
     * @param url     目标 URL
     * @return 是否已处理
     */
    public static boolean handleUrl(Context context, String url) {
        // url must not be null: startsWith runs before shouldIgnoreUrl's null check. Either
        // decoded prefix returns false, so the WebView loads the URL itself.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return false;
        }
        if (shouldIgnoreUrl(url)) {
            return true;
        }
        try {
            // Other URLs go out as an intent with the decoded action. A failure to start it, such
            // as ActivityNotFoundException, is swallowed, and the URL still counts as handled.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Returns true for null or for any of four decoded prefixes.
     */
    private static boolean shouldIgnoreUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps json under a third decoded key beside two keys set to 0, then posts the UTF-8 bytes of
     * that wrapper. If a put fails, the error is printed and whatever root already holds is still
     * posted.
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject json) {
        JSONObject root = new JSONObject();
        try {
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postData = root.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        // The same url and body are then passed to the analytics helper.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    // ========== 销毁 WebView ==========

    /**
     * 销毁 WebView，API 15 及以上先从父布局中移除。
     *
     * @param webView 目标 WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // On API 15 and above the view is detached from its parent before destroy. The cast
        // assumes any parent is a ViewGroup.
        if (Build.VERSION.SDK_INT >= 15) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        }
        // Children are removed before destroy, and the view must not be used after this call.
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 执行 JS 评估表达式
     *
     * @param webView   目标 WebView
     * @param jsExpression JS 代码
     */
    public static void executeJavascript(BaseWebView webView, String jsExpression) {
        try {
            // Null views, null expressions and blank ones are skipped; for example "  " trims to
            // empty, so nothing runs. Evaluation errors are printed, not thrown.
            if (webView != null && jsExpression != null && !TextUtils.isEmpty(jsExpression.trim())) {
                webView.evaluateJavascript(jsExpression);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查 URL 是否包含特定标记
     *
     * @param url 待检查的 URL
     * @return 是否包含特定标记
     */
    public static boolean containsSpecialMarker(String url) {
        // Returns false for null; otherwise true when either decoded marker appears anywhere in
        // url, not only as a prefix.
        return url != null
                && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
