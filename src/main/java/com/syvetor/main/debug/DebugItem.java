/*
 * Adds a floating debug label that exists only in test mode. When AppConfig.isTestMode() is true,
 * the constructor inflates the debug layout and shows the current network type at half opacity. A
 * tap opens the network debug dialog and a long press opens the full debug panel. Outside test
 * mode the frame stays empty.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AppConfig;

public class DebugItem extends FrameLayout {
    public DebugItem(Context context) {
        this(context, null);
    }

    public DebugItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (AppConfig.isTestMode()) {
            inflate(getContext(), R.layout.debug_item, this);

            TextView tvTestSwitch = (TextView) this.findViewById(R.id.test_mode_switch);
            tvTestSwitch.animate().alpha(0.5f);
            tvTestSwitch.setVisibility(VISIBLE);

            tvTestSwitch.setText(NetworkDebugLauncher.getNetworkType());
            tvTestSwitch.setOnLongClickListener(view -> onDebugLongClick(view));
            tvTestSwitch.setOnClickListener(view -> onDebugClick(view));

        }
    }

    private boolean onDebugLongClick(View view) {
        FullDebugPanelLauncher.showPanel(ActivityUtils.getActivityByContext(this.getContext()));
        // Returns false, so the long click is not reported as consumed.
        return false;
    }

    private void onDebugClick(View view) {
        // A new launcher is built for each tap, using the activity resolved from this view's
        // context.
        new NetworkDebugLauncher(ActivityUtils.getActivityByContext(getContext())).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
