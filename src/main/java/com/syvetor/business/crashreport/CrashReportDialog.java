/*
 * Activity shown for a pending crash report. It reads a crash file path from its launch intent and
 * closes at once if none is given. The confirm button hands that path and the application context
 * to a new CrashReporter.ReportTask and starts it. Both buttons then finish the activity, and
 * opening the activity cancels the crash notification.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.business.crashreport.CrashReporter.ReportTask;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
	private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	String crashFilePath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_crash);
		crashFilePath = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// finish only schedules the activity to close; the rest of onCreate still runs, including
		// the listener setup and the notification cancel.
		if(crashFilePath == null) {
			finish();
		}
		Button sendReportButton = (Button) findViewById(R.id.sure_report);
		Button cancelReportButton = (Button) findViewById(R.id.cancel_report);

		sendReportButton.setOnClickListener(v -> {
            sendReport();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

		cancelReportButton.setOnClickListener(v -> {
            closeDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

		cancelNotification();
	}

	protected void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// 1008 matches CrashReportConstants.NOTIFICATION_ID.
		notificationManager.cancel(1008);
	}

	/**
	 * 上报错误日志
	 */
	private void sendReport() {
		try {
			CrashReporter crashReporter = CrashReporter.getInstance();
            // ReportTask is an inner class, so it must be created through a CrashReporter
            // instance.
            ReportTask reportTask = crashReporter.new ReportTask();
            reportTask.setCrashFilePath(crashFilePath);
            // The application context outlives this activity, which finishes right after the task
            // starts.
            reportTask.setContext(getApplicationContext());
			reportTask.start();
		} catch (Exception e) {
			// Any failure while building or starting the task is logged, and the dialog still
			// closes below.
			Logger.error(LOG_TAG, "", e);
		}
		closeDialog();
	}

	private void closeDialog() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		crashFilePath = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this,intent);
	}
}
