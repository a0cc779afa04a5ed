/*
 * Declares what a page hosting web content offers the JS bridge. This includes its activity and
 * title, closing, the loading page and dialog, pull-to-refresh and reload, switches for lifecycle,
 * back, login and ad-statistic behaviour, action-bar and tip updates, the feed ad layer, and the
 * web view's screen position.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 承载网页的页面（Activity / Fragment / 网页容器）对 JS 桥暴露的能力
 */
public interface WebPageHost {

    Activity getActivity();

    String getWebviewTitle();

    void close();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void reload();

    void setActionButtons(String buttons);

    /**
     * ActivityStack records this value as the last page id when the host activity leaves the
     * front.
     */
    String getPathId();

    String getPushArriveId();

    void updateCoveredActionBar(JSONObject params);

    void updateTipStatus(int status);

    FeedAdContainerView getFeedAdContainer();

    int[] getWebViewLocationOnScreen();
}
