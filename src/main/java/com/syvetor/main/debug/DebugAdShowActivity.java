/*
 * Shows a pull-to-refresh web view and a feed ad container, and uses them to exercise ad loading
 * through BaseWebInterface. initView loads a decoded URL, builds the interface with this activity
 * as its WebPageHost, and asks it to load two ads described as JSON; ten seconds later it asks it
 * to show both. The host methods give the interface the ad container and the web view's screen
 * position, while the other host callbacks have empty bodies or return null.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageHost;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadHelper;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebPageHost {
    /**
     * Set in initView and returned by getFeedAdContainer, so it is null until initView has run.
     */
    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;
    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;

    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        BaseWebView NewVersionWebView = pullToRefreshWebView.getRefreshableView();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        NewVersionWebView.loadUrl(url);
        // Passes the same view and URL to the analytics helper; the page load itself was already
        // started by loadUrl above.
        SensorsDataAutoTrackHelper.loadUrl2(NewVersionWebView, url);
        BaseWebInterface baseWebInterface = new BaseWebInterface(this, NewVersionWebView, this);

        try {
            // Each ad is five numeric values under decoded keys. Both objects hold 400 and 60 in
            // the same positions, but their first values differ: 358 here and 359 in adInfo6.
            JSONObject adInfo = new JSONObject();
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),358);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),400);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),60);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),150);
            // Both ads are loaded now, in order, and shown only by the delayed task below, so each
            // load call comes before its show call.
            baseWebInterface.loadAdView(adInfo);

            JSONObject adInfo6 = new JSONObject();
            adInfo6.put(StringDecoder.decode(new byte[]{}, new byte[]{}),359);
            adInfo6.put(StringDecoder.decode(new byte[]{}, new byte[]{}),400);
            adInfo6.put(StringDecoder.decode(new byte[]{}, new byte[]{}),60);
            adInfo6.put(StringDecoder.decode(new byte[]{}, new byte[]{}),150);
            adInfo6.put(StringDecoder.decode(new byte[]{}, new byte[]{}),300);

            baseWebInterface.loadAdView(adInfo6);

            // 10000L milliseconds is ten seconds. The lambda captures both JSON objects, so they
            // must stay effectively final.
            MainThreadHelper.postDelayed(() -> {
                // Both show calls share one try block, so an exception from the first skips the
                // second and is only printed.
                try {
                    baseWebInterface.showAdView(adInfo);
                    baseWebInterface.showAdView(adInfo6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            },10000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public void setActionButtons(String data) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} when the wrapper view is not bound yet; otherwise the wrapper reports its
        // own measured position.
        int[] location = new int[]{0, 0};
        if (pullToRefreshWebView == null) {
            return location;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void updateTipStatus(int isNoData) {

    }

    @Override
    public void close() {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject object) {

    }
}
