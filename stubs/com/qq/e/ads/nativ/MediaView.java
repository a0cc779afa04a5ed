/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** the view a native video ad plays in */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
