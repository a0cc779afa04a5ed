package com.syvetor.business.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;

/** The app's Activity base: fills the ARouter Autowired fields from the intent; optional transparent status bar. */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedTranslateBar()) {
            BarUtils.transparentStatusBar(this);
        }
        ARouter.getInstance().inject(this);
    }

    /** @return true to draw the page under a transparent status bar */
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
