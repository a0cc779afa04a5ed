/*
 * Hands a web address to another app and closes at once: onCreate builds an Intent whose action is
 * decoded at runtime, puts mUrl in it as data, launches it, then calls finish.
 */
package com.syvetor.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.syvetor.base.utils.IntentLauncher;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

/**
 * Description:通过外部浏览器打开H5页面
 */
public class CommonExternalWebViewActivity extends BaseActivity {
    /**
     * Set by the ARouter injector from the launch extras.
     */
    protected String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openExternalWeb();
        finish();
    }

    /**
     * 通过外部浏览器打开网页
     */
    private void openExternalWeb() {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(mUrl));
        // NEW_TASK lets the receiving app open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentLauncher.startActivitySafely(this, intent);
    }
}
