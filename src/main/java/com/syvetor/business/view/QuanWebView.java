/*
 * Wraps a WebView in a pull-to-refresh layout, alongside a loading page, a game loading page, an
 * error view and an ad container, and decides which of them is visible while a page loads. After
 * inflation it finds the child views and installs the WebView's clients, then creates a
 * main-thread Handler and a timeout task. Callers must call initWebInterface before loadUrl or
 * loadUrlWithParams, because loadCurrentUrl does nothing while the JavaScript interface is null.
 * Each load posts a 30-second timeout, which progress reaching 100 cancels and which otherwise
 * switches to the error view. The timeout task, the WebViewClient callbacks and loadCurrentUrl
 * share the flags pageError, pageLoaded and timedOut to choose between content and error view when
 * a page finishes.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebChromeClient;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageHost;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ErrorLogger;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 * 带下拉刷新、加载页和错误页的WebView容器
 */
public class QuanWebView extends RelativeLayout implements WebPageHost, BaseWebChromeClient.FileChooserCallback {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Delay before the timeout task fires: 30 * 1000 = 30000 ms after each loadCurrentUrl call.
     */
    protected final long timeoutMillis = 30 * 1000;
    /**
     * Read once when the view is constructed; it gates the error logging in onReceivedError and is
     * passed to WebViewHelper.setupWebView.
     */
    protected boolean debugMode = AppConfig.isDebug();

    /**
     * Taken from the refresh layout on first setup, and replaced by a new instance when the render
     * process goes away without crashing.
     */
    protected BaseWebView webView;
    protected BaseWebInterface webInterface;
    protected View loadingPage;
    protected View loadingPageGame;
    protected CommonErrorView errorView;
    protected CommonPullToRefreshWebView refreshLayout;
    protected FeedAdContainerView feedAdContainer;

    /**
     * Created in initState, after the child views exist. release sets it to null, after which
     * loadCurrentUrl posts no timeout.
     */
    protected Handler mainHandler;

    protected String url;

    /**
     * Set by onReceivedError or by the timeout task. onPageFinished reads it and resets it,
     * showing the error view instead of the content while it is true.
     */
    protected boolean pageError = false;
    /**
     * Set only by the timeout task, so that a later progress of 100 clears this flag instead of
     * removing callbacks.
     */
    protected boolean timedOut = false;
    /**
     * Becomes true once a page finishes without error. While it is true, loadCurrentUrl keeps the
     * current content visible instead of swapping in the loading page. A new navigation in
     * shouldOverrideUrlLoading sets it back to false.
     */
    protected boolean pageLoaded = false;

    protected Runnable timeoutRunnable;

    private PageLoadListener pageLoadListener;
    private RefreshListener refreshListener;
    private BaseWebChromeClient.FileChooserCallback fileChooserCallback;
    private ResumePauseListener resumePauseListener;
    private ReloadWhenLoginListener reloadWhenLoginListener;
    private ScrollListener scrollListener;

    /**
     * These three fields are chosen by the last loadUrl or loadUrlWithParams call and read in
     * loadCurrentUrl. They decide whether common params are added, whether data goes through
     * WebViewHelper.postJsonToUrl, and which JSON string is merged into the params.
     */
    protected boolean addCommonParams = true;
    private boolean useJsBridge = true;
    /**
     * loadUrl does not clear this field, so extras from an earlier loadUrlWithParams call still
     * join the params on a later loadUrl.
     */
    private String extraParams;
    /**
     * 为true时不显示加载页
     */
    private boolean loadingDisabled;
    private ViewGroup containerView;

    /**
     * Affects only showLoadingPage; hideLoadingPage still hides both loading views.
     */
    public void setLoadingDisabled(boolean loadingDisabled) {
        this.loadingDisabled = loadingDisabled;
    }

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child lookup has to run before initState, because initWebView reads refreshLayout. The
     * Handler is created afterwards, which works because the clients use it only in later
     * callbacks.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initChildViews();
        initState();
    }

    private void initState() {
        initMainHandler();
        initTimeoutRunnable();
    }

    private void initMainHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The layout must contain these ids: errorView and refreshLayout are used without null checks.
     * Pull-to-refresh starts disabled until enablePullToRefresh(true) is called.
     */
    protected void initChildViews() {
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        feedAdContainer = findViewById(R.id.ad_container_view);

        // Retry follows the same path as a first load, including the loading page and a new
        // timeout.
        errorView.setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCurrentUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingPage = findViewById(R.id.page_loading);

        loadingPageGame = findViewById(R.id.page_loading_game);

        refreshLayout = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        enablePullToRefresh(false);
        initWebView();
    }

    /**
     * Runs at inflation and again after a render-process loss. The null check keeps a newly
     * created WebView instead of fetching the one from the refresh layout. Every call reinstalls
     * the clients and listeners on whichever webView is current.
     */
    protected void initWebView() {
        if (webView == null) {
            webView = refreshLayout.getRefreshableView();
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugMode);
        webView.setWebChromeClient(new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress of 100 ends the load from the chrome side: the listener is notified,
                // the refresh indicator stops, and the timeout is cancelled. If the timeout
                // already fired, only timedOut is cleared.
                if (progress >= 100) {
                    if (pageLoadListener != null) {
                        pageLoadListener.onLoaded();
                    }
                    onRefreshComplete();
                    if (timedOut) {
                        timedOut = false;
                    } else {
                        if (mainHandler != null && timeoutRunnable != null) {
                            mainHandler.removeCallbacks(timeoutRunnable);
                        }
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebViewHelper.handleUrl accepts are consumed. Any other URL is loaded
                // in this view after the flags are reset, so the next onPageFinished judges only
                // the new page. Both branches return true, so the WebView never navigates on its
                // own.
                if (WebViewHelper.handleUrl(getContext(), url)) {
                    return true;
                } else {
                    pageLoaded = false;
                    pageError = false;
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    return true;
                }
            }

            // Both overloads hand the request to the cache manager; a null response lets the
            // WebView fetch from the network as usual. The String overload serves older platform
            // versions that still call it.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebViewCacheManager.getInstance().intercept(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheManager.getInstance().intercept(url);
            }

            // Only marks the error here; the switch to the error view waits for onPageFinished.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugMode) {
                    ErrorLogger.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageError = true;

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            // On success the content and refresh layout are shown. On error the loading page is
            // hidden here and pageError is reset, so the next page is judged afresh. pageLoaded
            // stays false, so a retry through loadCurrentUrl shows the loading page again.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!pageError) {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    pageError = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

                // Reports the renderer loss, with its didCrash flag, to the analytics SDK. Any
                // failure while building or sending the event is printed and ignored.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (AppConfig.isDebug()) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                        ToastUtils2.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    }

                    // When the renderer was killed without crashing, the WebView is rebuilt. A new
                    // BaseWebView is placed in the refresh layout with text zoom fixed at 100%,
                    // the existing webInterface is attached, initWebView reinstalls the clients,
                    // and the current URL loads again. Returning true tells the system the loss
                    // was handled. Returning false after a crash leaves the platform's default
                    // handling, which ends the app process.
                    if (!detail.didCrash()) {
                        //丢弃当前Webview，重新创建
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        refreshLayout.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);

                        //加载接口设置
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        //重新加载页面
                        loadCurrentUrl();

                        return true;
                    }
                    return false;
                } else {
                    return super.onRenderProcessGone(view, detail);
                }
            }
        });
        // Pull-to-refresh reloads the WebView directly and bypasses loadCurrentUrl, so no timeout
        // is posted and no params are rebuilt. The external RefreshListener is told afterwards.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });


        // fileName stays null when contentDisposition is empty or lacks the marker. Otherwise it
        // is the text from nine characters past the marker's start to the end of the header. Any
        // exception from downloadFile, including one from a null webInterface, is swallowed.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                String fileName = null;
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int filenameIndex = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (filenameIndex >= 0) {
                        fileName = contentDisposition.substring(filenameIndex + 9);
                    }
                }
                try {
                    webInterface.downloadFile(url, fileName);
                } catch (Exception e) {
                }
            }
        });

        // Only the vertical offset t is forwarded; the other three values are dropped.
        webView.setScrollListener(new BaseWebView.ScrollListener() {
            @Override
            public void onScroll(int dl, int t, int ol, int ot) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(t);
                }
            }
        });
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 获取WebView地址
     */
    public String getUrl() {
        return url;
    }

    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    /**
     * 重置WebInterface
     */
    public void resetWebInterface() {
        initWebInterface(null);
    }

    /**
     * Has no effect before inflation, since it returns while webView is null. A null host makes
     * this view the host. The new interface is built around the current webView and attached
     * through setJavascriptInterface.
     */
    public void initWebInterface(WebPageHost webPageHost) {
        if (webView == null) {
            return;
        }
        if (webPageHost == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, webPageHost);
        }
        webView.setJavascriptInterface(webInterface);

    }

    /**
     * Runs on the main thread 30 s after loadCurrentUrl, unless progress reached 100 first. It
     * sets pageError as well as timedOut, so if the page finishes later, onPageFinished shows the
     * error view again and clears pageError.
     */
    protected void initTimeoutRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                pageError = true;
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * 加载webview,可添加js方案的请求参数
     *
     * @param url
     * @param extraParams js的方案或者request的参数。
     * @param addParams   是否把基础参数放到js
     */
    public void loadUrlWithParams(String url, String extraParams, boolean addParams) {
        // Bridge mode: the merged params are handed to WebViewHelper.postJsonToUrl instead of
        // going into request headers.
        this.url = url;
        useJsBridge = true;
        addCommonParams = addParams;
        this.extraParams = extraParams;
        loadCurrentUrl();
    }

    /**
     * 加载webview
     *
     * @param url         url地址
     * @param addH5Params 是否添加基础参数
     */
    public void loadUrl(String url, boolean addH5Params) {
        // Direct mode: common params, when enabled, travel as one request header.
        useJsBridge = false;
        this.url = url;
        addCommonParams = addH5Params;
        loadCurrentUrl();
    }

    /**
     * Builds the params and starts the load, but only once both webView and webInterface exist.
     * Example: with extraParams "{\"a\":1}" and addCommonParams false, baseParams becomes {"a":1}
     * and commonHeaders stays empty. Bridge mode posts that JSON; direct mode loads with the empty
     * header map.
     */
    protected void loadCurrentUrl() {
        if (webView == null || webInterface == null) {
            return;
        }
        // On a first load, or after an error, the loading page replaces the content. Once
        // pageLoaded is true, the visible page stays during the reload.
        if (!pageLoaded) {
            pageError = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }
        onRefreshComplete();
        // Removing before posting leaves at most one pending timeout, so each call restarts the 30
        // s window.
        if (mainHandler != null && timeoutRunnable != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
            mainHandler.postDelayed(timeoutRunnable, timeoutMillis);
        }
        try {
            JSONObject baseParams = new JSONObject();
            HashMap<String, String> commonHeaders = new HashMap<>();
            // The common params go into the JSON body and, serialized, into a single request
            // header. Only the header map reaches the direct-mode loadUrl.
            if (addCommonParams) {
                baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.buildBaseParams(getContext().getApplicationContext()));
                commonHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.buildBaseParams(getContext()).toString());
            }
            //如果有额外参数，加在后面
            if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                JSONObject extraJson = new JSONObject(extraParams);
                Iterator<String> it = extraJson.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    baseParams.put(key, extraJson.get(key));
                }
            }
            if (useJsBridge) {
                WebViewHelper.postJsonToUrl(webView, url, baseParams);
            } else {
                String postData = baseParams.toString();
                // A plain load without headers is used when the serialized params are empty or
                // equal the fixed decoded string. Otherwise commonHeaders go with the request,
                // though the extra params are not among those headers.
                if (TextUtils.isEmpty(postData) || postData.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, commonHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, commonHeaders);
                }
            }
        } catch (Exception e) {
        }
    }

    protected JSONObject getExtraJson() {
        return null;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Unlike reload(), this reloads directly, with no loading page, timeout or rebuilt params.
     */
    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void close() {

    }

    /**
     * These show and hide helpers toggle visibility through ViewUtils; the JS interface and the
     * timeout task use them too.
     */
    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void showRefreshView() {
        ViewUtils.show(refreshLayout);
    }

    protected void hideRefreshView() {
        ViewUtils.hide(refreshLayout);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * Shows only the regular loading page; the game loading page is only ever hidden by this
     * class.
     */
    @Override
    public void showLoadingPage() {
        if (!loadingDisabled) {
            ViewUtils.show(loadingPage);
        }
    }

    /**
     * Hides both loading views, whichever one a caller showed.
     */
    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPageGame);
        ViewUtils.hide(loadingPage);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * Only forwards to the registered listener; with none set, the call has no effect.
     */
    @Override
    public void enableReloadWhenLogin(boolean enable) {
        if (reloadWhenLoginListener != null) {
            reloadWhenLoginListener.onReloadWhenLoginChanged(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (resumePauseListener != null) {
            resumePauseListener.onResumePauseChanged(enable);
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    /**
     * Asks the refresh layout to start refreshing; does nothing after release.
     */
    @Override
    public void pullToRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void updateTipStatus(int status) {

    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    /**
     * The WebPageHost reload goes through loadCurrentUrl, so the loading page and timeout apply.
     */
    @Override
    public void reload() {
        loadCurrentUrl();
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    /**
     * Returns an empty string rather than null, unlike getPathId.
     */
    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {

    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    /**
     * 获取webview位置
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} once release has cleared refreshLayout.
        int[] location = new int[]{0, 0};
        if (refreshLayout == null) return location;
        return refreshLayout.getWebViewLocationOnScreen();
    }

    /**
     * 释放webview资源
     */
    public void release() {
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setOnRetryClickListener(null);
            errorView = null;
        }
        this.setPageLoadListener(null);
        setFileChooserCallback(null);
        mainHandler = null;
        timeoutRunnable = null;
    }

    /**
     * Called whenever onProgressChanged reports progress of 100 or more.
     */
    public interface PageLoadListener {
        void onLoaded();
    }

    /**
     * Told after a pull-to-refresh has already called webView.reload().
     */
    public interface RefreshListener {
        /**
         * webview下拉刷新
         */
        void onRefresh();
    }

    /**
     * Receives the value passed to enableOnResumeOnPause; with no listener set, that call does
     * nothing.
     */
    public interface ResumePauseListener {
        void onResumePauseChanged(boolean enable);
    }

    public interface ReloadWhenLoginListener {
        void onReloadWhenLoginChanged(boolean enable);
    }

    /**
     * Receives only the vertical scroll offset from BaseWebView's scroll callback.
     */
    public interface ScrollListener {
        void onScrollChanged(int top);
    }

    /**
     * BaseWebChromeClient is built with this view as its callback. Both file-chooser calls are
     * relayed to the callback set by setFileChooserCallback, and dropped when none is set.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    /**
     * release sets this to null, so file-chooser requests after release are ignored.
     */
    public void setFileChooserCallback(BaseWebChromeClient.FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public void setResumePauseListener(ResumePauseListener resumePauseListener) {
        this.resumePauseListener = resumePauseListener;
    }

    public void setReloadWhenLoginListener(ReloadWhenLoginListener reloadWhenLoginListener) {
        this.reloadWhenLoginListener = reloadWhenLoginListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Passes Activity lifecycle to the WebView; does nothing once release has cleared webView.
     */
    public void onResumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }
}
