/*
 * Debug pages that take an ad position from the intent and load it with an AdWorker drawing into a
 * FrameLayout filling the page. The ad is shown once loaded, and the page closes on failure or
 * when the ad closes. FeedTestDialogActivity reuses this flow under its own theme.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.LoggingAdListener;

/** Debug page: loads the splash ad of the position it is given into its own screen and shows it. */
public class SplashTestActivity extends Activity {
    /**
     * Package-visible so the dialog subclass's starter puts the position under the same key.
     */
    static final String EXTRA_POSITION = "position";
    private AdWorker adWorker;

    public static void start(Context context, String position) {
        // NEW_TASK lets a non-activity context, such as the application, start the page.
        context.startActivity(new Intent(context, SplashTestActivity.class)
                .putExtra(EXTRA_POSITION, position).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        // The page's own root layout is the container the ad is drawn into.
        params.setBannerContainer(container);
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params,
                new LoggingAdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Showing starts only from the load callback, which follows the load call
                        // on the already assigned worker.
                        adWorker.show(SplashTestActivity.this);
                    }

                    @Override
                    public void onAdFailed(String errInfo) {
                        super.onAdFailed(errInfo);
                        finish();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        // Releases the worker before the activity itself is torn down.
        adWorker.destroy();
        super.onDestroy();
    }
}
