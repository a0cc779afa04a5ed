package com.syvetor.business.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.BarUtils;

/**
 * An Activity drawn under a transparent status bar that builds its screen in three steps:
 * initBeforeContentView(), setContentView(layoutResID()), initView().
 */
public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        setContentView(layoutResID());
        initView();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    protected abstract int layoutResID();

    /** Window set-up before the layout is inflated. */
    protected void initBeforeContentView() {
        BarUtils.setStatusBarLightMode(this, false);
    }

    /** Finds the views of the inflated layout and starts the screen. */
    protected abstract void initView();
}
