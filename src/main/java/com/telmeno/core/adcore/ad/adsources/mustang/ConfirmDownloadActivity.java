/*
 * Shows a confirmation screen for an ad app download. It reads an AdPlanDto from the launching
 * Intent and puts the app's name into a tip text. Confirming passes the plan to
 * MustangInstallHandler to start the download. Either button then closes the screen with no
 * transition animation.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The launcher must store a Serializable AdPlanDto under this key, and onCreate reads it back
     * with the same key.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AdPlanDto adPlanDto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_mustang_confirm_download);
        Intent intent = getIntent();
        // Without a plan there is nothing to show or download, so the screen closes and returns
        // before any view is bound.
        if (intent == null || intent.getSerializableExtra(KEY_DATA) == null) {
            finish();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1662453551259L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The cast expects an AdPlanDto; any other Serializable stored under this key throws
        // ClassCastException here.
        adPlanDto = (AdPlanDto) intent.getSerializableExtra(KEY_DATA);
        TextView textView = (TextView) findViewById(R.id.download_tip);
        CommonAdDownloadInfo ad = adPlanDto.getCommonAdDownloadInfo();
        textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAppName()));
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long startTime = System.currentTimeMillis();
        super.finish();
        // Passing 0 for both animations makes the screen vanish at once, whether it is closed by a
        // button or from onCreate.
        overridePendingTransition(0,0);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick(View view) {
        long startTime = System.currentTimeMillis();
        int id = view.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            // The download starts before finish, while this activity is still alive to serve as
            // the handler's context.
            MustangInstallHandler.getInstance(ConfirmDownloadActivity.this).startDownload(adPlanDto);
            finish();
        }
        // Click tracking runs for every click, including ids that match neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
