package com.syvetor.main;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.syvetor.business.activity.BaseTransparentActivity;

import unnamed.SplashFinishEvent;

/**
 * The splash-ad page shown when the app comes back to the front after a long time in the background:
 * a SplashScreen of its own (it picks the ad-page scene for this host) that closes the page when it is done.
 */
public class AdPageActivity extends BaseTransparentActivity {

    @Override
    protected int layoutResID() {
        return R.layout.main_layout_ad_page;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSplashFinished(SplashFinishEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // the splash ad decides when the page closes
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
