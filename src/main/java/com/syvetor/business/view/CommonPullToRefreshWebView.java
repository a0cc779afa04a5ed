/*
 * A pull-to-refresh layout whose content is a BaseWebView created in the constructor. The field
 * follows whichever BaseWebView is later set as content. Callers reach the web view through
 * getRefreshableView, end a refresh with onRefreshComplete, and read the web view's screen
 * position.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.RefreshLayout;

/**
 * 可下拉刷新的 WebView 容器：内容是一个 BaseWebView
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        super(context);
        init(context);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        webView = new BaseWebView(context);
        setRefreshContent(webView);
    }

    @Override
    public RefreshLayout setRefreshContent(View content) {
        // Content that is not a BaseWebView is still passed on, but webView keeps pointing at the
        // previous web view.
        if (content instanceof BaseWebView) {
            webView = (BaseWebView) content;
        }
        return super.setRefreshContent(content);
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    /**
     * 结束下拉刷新
     */
    public void onRefreshComplete() {
        finishRefresh();
    }

    /**
     * WebView 在屏幕上的位置
     */
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} when there is no web view.
        int[] location = new int[]{0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
