/*
 * Hosts a WebView in a fragment and runs firstInit at most once. onSelected records that the page
 * is showing, and it calls tryInit only when isPrepared() is true. close() finishes the host
 * activity unless it is already finishing. pullToRefresh reloads whatever WebView the subclass
 * returns. The other page-host callbacks do nothing here, so a subclass overrides only the ones it
 * needs.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.webkit.WebView;

import com.syvetor.business.fragment.LayoutBaseFragment;

import org.json.JSONObject;

/**
 * 装载网页的 Fragment 基类：被选中后才初始化网页（firstInit 只执行一次）
 */
public abstract class WebViewContainerFragment extends LayoutBaseFragment implements WebPageHost {

    /** 是否已被选中显示（懒加载时，选中后才初始化） */
    protected boolean hasSelect;
    private boolean hasInit;

    public abstract WebView getWebView();

    public boolean hasInit() {
        return hasInit;
    }

    /**
     * 尚未初始化时执行 firstInit
     */
    public void tryInit() {
        if (hasInit) {
            return;
        }
        // hasInit is set before firstInit runs, so a tryInit reached again from inside firstInit
        // returns early instead of initialising twice.
        hasInit = true;
        firstInit();
    }

    /**
     * 被切换到前台显示
     */
    public void onSelected() {
        hasSelect = true;
        // When the fragment is not yet prepared, this call only records hasSelect and does not run
        // firstInit.
        if (isPrepared()) {
            tryInit();
        }
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        // There is nothing to finish when no activity is attached or the activity is already
        // finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 容器本身没有下拉刷新，子类把开关交给自己的网页视图
     */
    @Override
    public void enablePullToRefresh(boolean enable) {
    }

    @Override
    public void showLoadingPage() {
    }

    @Override
    public void hideLoadingPage() {
    }

    @Override
    public void pullToRefresh() {
        WebView webView = getWebView();
        // getWebView may return null, and then the refresh does nothing.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void setActionButtons(String buttons) {
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {
    }
}
