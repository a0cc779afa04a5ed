/*
 * setup turns on cookies for the whole process and, on API 21 and up, third-party cookies for the
 * given WebView. It turns on DOM storage and JavaScript only when a non-empty URL is passed. A
 * null WebView leaves everything unchanged.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * 游戏/网页 WebView 首次加载前的准备：允许 Cookie（含第三方 Cookie），页面加载时可写入存储
 */
public class WebViewInitializer {

    private static volatile WebViewInitializer instance;

    public static WebViewInitializer getInstance() {
        if (instance == null) {
            synchronized (WebViewInitializer.class) {
                if (instance == null) {
                    instance = new WebViewInitializer();
                }
            }
        }
        return instance;
    }

    private WebViewInitializer() {
    }

    public void setup(WebView webView, String url) {
        if (webView == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is shared across the process, so this setting applies to every WebView,
        // not only this one.
        cookieManager.setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from LOLLIPOP (API 21), so older versions skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // For example, setup(view, null) still enables cookies but leaves JavaScript and DOM
        // storage as they were.
        if (!TextUtils.isEmpty(url)) {
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }
}
