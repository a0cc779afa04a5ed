/*
 * Shows a web page in a translucent, dialog-style activity. The page is loaded either by POST with
 * a JSON body or by GET with extra headers. onCreate reads the Intent, arms a 30-second timeout,
 * hides the web view behind a loading dialog and starts the load. After that, the chrome client,
 * the web client and the timeout runnable share the hasError, loadSuccess and timeout flags, and
 * at 100% progress these flags decide whether the page or the retry view is shown. The activity is
 * handed to BaseWebInterface as its WebPageHost. close, reload and the two enable toggles act,
 * while many other host methods are empty.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageHost;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugConfig;
import unnamed.ErrorLogger;

/**
 * 通用的Dialog样式的网页展示页面
 *
 */
public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebPageHost {
    /**
     * Read once per instance. It gates the debug logs and is passed to WebViewHelper.setupWebView.
     */
    private final boolean DEBUG = DebugConfig.isDebug();
    private final String TAG = getClass().getSimpleName();
    private BaseWebInterface webAppInterface;
    private BaseWebView contentWebView;       // 内容页
    private ImageView closeButton;            // 关闭按钮
    private View backgroundView;              // 网页的背景
    private CommonErrorView carNoDataView;     // 加载出错时显示的视图
    /**
     * Names of the extras that initData reads. A launcher must use these constants, or its values
     * are not picked up.
     */
    public final static String KEY_USE_POST = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public final static String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public final static String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    //等待时长
    private final long LOAD_TIME_OUT = 30 * 1000;
    /**
     * Created with no looper argument, so it posts to the thread that built the activity. The
     * timeout runnable's view changes therefore run there.
     */
    private Handler handler = new Handler();
    protected String data;
    protected String url;
    protected boolean usePost;
    protected boolean withHead;
    protected boolean takeOverBackPressed; // 是否在页面被点击做返回操作时，回调JS事件拦截默认操作
    protected boolean callbackWhenResumAndPause;       // 是否在页面被pause和resume时回调JS事件
    private Runnable timeoutRunnable;
    private boolean hasError = false;           // 加载网页时是否出错
    /**
     * Set only when progress reaches 100 with no error. onBackPressed requires it before it passes
     * the back key to the page.
     */
    private boolean loadSuccess = false;
    /**
     * Set by the timeout runnable, so that a later 100% progress keeps the retry view instead of
     * revealing the page. That progress event or postUrlData clears it.
     */
    private boolean timeout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);

        // initData must run before postUrlData reads url and the flags. initTimeoutRunable must
        // run before the runnable is posted below.
        initData();
        initTimeoutRunable();
        initView();

        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Removing any queued copy first keeps at most one pending timeout.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();
    }

    /**
     * 对传入的数据进行初始化
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            // usePost and withHead default to true, so an Intent carrying only a URL is loaded by
            // POST with the base params. url stays null if its extra is absent.
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The background starts fully transparent and becomes opaque only when progress reaches
        // 100, so the dialog frame appears together with the finished page.
        backgroundView.getBackground().setAlpha(0);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background view dismisses the page. The tap is then passed to the
                // Sensors Data click tracking.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 关闭按钮
        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 无网络连接时提示信息
        carNoDataView = findViewById(R.id.no_data_view);
        carNoDataView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry only acts once the web view and the bridge exist. It repeats the onCreate
                // sequence: clear the error, show loading, hide both views, re-arm the timeout and
                // load again.
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();

                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 设置网页内容
        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        // Color 0 is fully transparent, so the page is drawn over the dialog background.
        contentWebView.setBackgroundColor(0);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface();
        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (DEBUG) {
                    ErrorLogger.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + progress);
                }

                // At 100% the close button and the opaque background appear whatever the outcome.
                // If the timeout already fired, the retry view it showed stays, and the flag is
                // consumed so the next load is judged normally.
                if (progress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    if (timeout) {
                        timeout = false;
                        return;
                    }

                    // 如果网页出错,则自动显示noDataView
                    // 否则,则隐藏掉noDataView显示dialogwebview
                    if (hasError) {
                        // The error is cleared after the retry view is shown, so a later clean
                        // load is not counted as failed.
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        hasError = false;
                    } else {
                        loadSuccess = true;

                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    }

                    // The load has ended either way, so the pending timeout is cancelled.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    // Below 100%, a lost connection is recorded as an error and shown when
                    // progress completes.
                    if (!SystemInfoUtils.isNetworkConnected(getApplicationContext())) {
                        hasError = true;
                    }
                }
            }
        });

        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (DEBUG) {
                    ErrorLogger.tag(TAG).d(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // This only records the error. onProgressChanged decides to show the retry view
                // when progress reaches 100.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links that WebViewHelper handles itself stop here. Other links reset the load
                // flags and load in this same web view, and the method returns true because it
                // started the load itself.
                if (WebViewHelper.handleUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }

                loadSuccess = false;
                hasError = false;

                webView.loadUrl(url);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView, url); // 加载url数据
                return true;
            }
        });
    }

    /**
     * 初始化WebView与android通信的接口
     */
    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }

        // The bridge gets this activity as its host, so the bridge's calls arrive at the
        // WebPageHost methods below.
        webAppInterface = new BaseWebInterface(getApplicationContext(),
                contentWebView,
                CommonDialogWebViewActivity.this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * 加载页面数据
     */
    private void postUrlData() {
        // The flags are reset on every load, including a reload asked for by the page, so results
        // of an earlier load don't carry over.
        loadSuccess = false;
        hasError = false;
        timeout = false;
        if(usePost){
            JSONObject jsonObject = new JSONObject();
            try {
                // In POST mode, the base params go under one key and each top-level key of data is
                // copied beside them. For example, data {"a":1} gives the head entry plus "a":1,
                // and a key in data with the same name replaces the head entry.
                if (withHead) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            NetRequestParams.buildBaseParams(getApplicationContext()));
                }

                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject dataJson = new JSONObject(data);
                    Iterator<String> iterator = dataJson.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        jsonObject.put(key, dataJson.get(key));
                    }
                }
            } catch (JSONException e) {
                // Malformed data only prints a trace. The POST still goes out with whatever
                // entries were put before the failure.
                e.printStackTrace();
            }

            WebViewHelper.postJsonToUrl(contentWebView, url, jsonObject);
        } else {
            // In GET mode the same inputs travel as HTTP headers: the base params turned into text
            // with toString, and data passed as a raw string.
            HashMap<String, String> headers = new HashMap<String, String>();
            if (withHead) {
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetRequestParams.buildBaseParams(getApplicationContext()).toString());
            }

            if (data != null && !TextUtils.isEmpty(data)) {
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }

            // With no headers, the plain loadUrl overload is used.
            if (headers.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, headers);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, headers);
            }
        }
    }


    /**
     * 初始化请超时的的runable
     */
    private void initTimeoutRunable() {
        // Runs only if no 100% progress cancelled it within LOAD_TIME_OUT. It sets both timeout
        // and hasError and switches to the retry view.
        timeoutRunnable = new Runnable() {
            public void run() {
                if (DEBUG) {
                    ErrorLogger.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    /**
     * 显示数据内容的显示区域
     */
    private void showContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏数据内容的显示区域
     */
    private void hideContentView() {
        // INVISIBLE keeps the web view in the layout while it is hidden, whereas the no-data view
        // is set to GONE. The visibility checks skip calls that would change nothing.
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示无网络时提示的视图
     */
    private void showNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setActionButtons(String json) {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {
    }

    @Override
    public void enableOnBackPressed(boolean intercept) {
        // Called through the bridge. It switches on the page's back-key handling that
        // onBackPressed checks.
        takeOverBackPressed = intercept;
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
    }

    @Override
    public void reload() {
        // Reload reuses the original url and data, but doesn't show the loading dialog or re-arm
        // the timeout.
        postUrlData();
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void showLoadingPage() {
    }

    @Override
    public void hideLoadingPage() {
    }

    @Override
    public void enableOnResumeOnPause(boolean status) {
        callbackWhenResumAndPause = status;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean b) {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0,0} once the web view is gone. Otherwise getLocationInWindow fills the array
        // with the view's position in its window.
        int location[] = {0, 0};
        if (contentWebView == null) {
            return location;
        }

        contentWebView.getLocationInWindow(location);
        return location;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            // Nulling the field means that whichever of onDetachedFromWindow and onDestroy runs
            // second skips the destroy.
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only sent when enableOnResumeOnPause or the injected extra turned the callback on.
        if (callbackWhenResumAndPause) {
            WebViewHelper.executeJavascript(contentWebView, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (callbackWhenResumAndPause) {
            WebViewHelper.executeJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 网页拦截返回按钮操作,提示前端返回拦截
     */
    @Override
    public void onBackPressed() {
        // The page gets the back key only if it asked for it and its last load finished without
        // error. Otherwise the default back action runs.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.executeJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();

        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;

        if (carNoDataView != null) {
            carNoDataView.setOnRetryClickListener(null);
            carNoDataView = null;
        }

        if (handler != null) {
            // The pending timeout is removed before the handler is dropped, so it can't run
            // against a destroyed activity.
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }

        timeoutRunnable = null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the same fade pair on exit that onCreate used on entry.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }
}
