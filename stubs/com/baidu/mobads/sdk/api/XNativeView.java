/* Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app
 * calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.adstandin.LocalAd;

/** the SDK's video view for a native ad; render() shows the local placeholder */
public class XNativeView extends FrameLayout {
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }

    public void render() {
        removeAllViews();
        addView(LocalAd.adView(getContext(), LocalAd.BAIDU, null));
    }
}
