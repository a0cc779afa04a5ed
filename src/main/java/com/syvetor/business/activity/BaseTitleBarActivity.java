package com.syvetor.business.activity;

import android.os.Bundle;

/**
 * A loading-capable Activity built from layoutResID(), set up in initView(); titleBarOptions() describes its
 * title bar (null: the page has none).
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID());
        initView();
    }

    protected abstract int layoutResID();

    protected abstract void initView();

    protected abstract TitleBarOptions titleBarOptions();
}
