package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;

/** Debug page: loads the ad of the position it is given into a dialog-sized screen (its theme) and shows it. */
public class FeedTestDialogActivity extends SplashTestActivity {

    public static void start(Activity context, String position) {
        context.startActivity(new Intent(context, FeedTestDialogActivity.class).putExtra(EXTRA_POSITION, position));
    }
}
