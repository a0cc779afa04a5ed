/*
 * Shows a confirmation screen for downloading an advertised app, and starts the download only if
 * the user accepts. onCreate reads a CommonAdDownloadInfo passed as a serializable intent extra
 * under KEY_DATA, puts its app name into the tip text and wires both buttons to onClick. onClick
 * either just closes the screen, or passes the app name, URL, package name and notify flag to
 * DownloadManagerHelper and then closes. mAdDownloadInfo is the state shared between the two: set
 * in onCreate, read in onClick.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.DownloadManagerHelper;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers must put the CommonAdDownloadInfo; without it onCreate
     * closes the screen at once.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set once in onCreate and read by onClick, which relies on it being non-null because onCreate
     * returns before wiring the buttons when the extra is missing.
     */
    private CommonAdDownloadInfo mAdDownloadInfo;

    protected void onCreate(Bundle savedInstanceState) {
        long ssssSS = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_confirm_download);
        Intent intent = getIntent();
        // A missing intent or extra closes the screen before any listener is set, so neither
        // button can reach onClick with a null mAdDownloadInfo.
        if (intent == null || intent.getSerializableExtra(KEY_DATA) == null) {
            finish();
            long elapsed = System.currentTimeMillis() - ssssSS;
            if (elapsed > 1662453551270L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The extra is read again and cast; a Serializable of another type under the same key
        // would throw ClassCastException here.
        this.mAdDownloadInfo = (CommonAdDownloadInfo) intent.getSerializableExtra(KEY_DATA);
        ((TextView) findViewById(R.id.download_tip)).setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{this.mAdDownloadInfo.getAppName()}));
        // Both buttons share this activity as listener; onClick tells them apart by view id.
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void finish() {
        long ssssSS = System.currentTimeMillis();
        super.finish();
        // Zero resources for both enter and exit disable the transition, and because this override
        // sits in finish, the cancel, ok and missing-data paths all close without animation.
        overridePendingTransition(0, 0);
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onClick(View v) {
        long ssssSS = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            // All four arguments come from the info passed in the intent; the screen closes right
            // after the download is handed off.
            DownloadManagerHelper.getInstance(this).startDownload(this.mAdDownloadInfo.getAppName(), this.mAdDownloadInfo.getDownloadUrl(), this.mAdDownloadInfo.getPackageName(),
                    this.mAdDownloadInfo.isNeedNotify());
            finish();
        }
        // Runs after either branch and for any other view id too, so every click is reported to
        // the analytics helper, even after finish has been called.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
