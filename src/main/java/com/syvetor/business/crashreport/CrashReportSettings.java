/*
 * Turns crash reporting on or off from a boolean stored in the default SharedPreferences.
 * initialize stores the context, registers this object as a change listener and reads the flag,
 * which defaults to true. When the flag is enabled, configureReporter gives the CrashReporter
 * singleton a report URI, the NOTIFICATION interaction mode and a bundle of resource ids, then
 * calls its initialize and apply. A later change to the flag either reconfigures the singleton or
 * resets it.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * 设置
 */
public class CrashReportSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
	protected static final String LOG_TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String KEY_SMALL_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_TICKER_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_NOTIF_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_NOTIF_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String KEY_DIALOG_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_EXTRA_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_EXTRA_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_EXTRA_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String PREF_KEY_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});

	private Context context = null;
	SharedPreferences prefs = null;

	public void initialize(Context ctx) {
		context = ctx;
		prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// SharedPreferences holds its listeners weakly, so the caller must keep this object
		// referenced for change callbacks to arrive.
		prefs.registerOnSharedPreferenceChangeListener(this);

		boolean enabled = false;
		try {
			// A missing key gives true, while a stored value of another type throws and leaves
			// enabled false.
			enabled = prefs.getBoolean(PREF_KEY_ENABLED, true);
		} catch (Exception e) {
		}

		if (enabled) {
			configureReporter();
		} else {
			Logger.debug(LOG_TAG_PREFIX,
					StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
							+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 配置崩溃上报
	 */
	private void configureReporter() {
		Logger.debug(LOG_TAG_PREFIX, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		CrashReporter crashReporter = CrashReporter.getInstance();
		// All three settings are handed to the reporter before its initialize and apply are
		// called.
		crashReporter.setReportUri(getReportUri());
		crashReporter.setInteractionMode(getInteractionMode());
		crashReporter.setNotificationBundle(getNotificationBundle());
		crashReporter.initialize(context.getApplicationContext());
		crashReporter.apply();
	}
	
	/**
	 * 获取uri
	 */
	public Uri getReportUri() {

		// The middle segment comes from getReportPath, which a subclass can override to change the
		// address.
		return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getReportPath()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public String getReportPath() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * 获取交互模式
	 */
	ReportingInteractionMode getInteractionMode() {
		return ReportingInteractionMode.NOTIFICATION;
	}

	/**
	 * 获取Bundle
	 */
	public Bundle getNotificationBundle() {
		// The bundle values are resource ids, not text; the three KEY_EXTRA keys get no entry.
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_SMALL_ICON, android.R.drawable.stat_notify_error);
		bundle.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
		bundle.putInt(KEY_NOTIF_TITLE, R.string.crash_notif_title);
		bundle.putInt(KEY_NOTIF_TEXT, R.string.crash_notif_text);
		bundle.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
		bundle.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
		bundle.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
		return bundle;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Changes to any other key are ignored.
		if (PREF_KEY_ENABLED.equals(key)) {
			boolean enabled = false;
			try {
				// Uses the same read-and-default rule as initialize, so a value of the wrong type
				// counts as disabled.
				enabled = prefs.getBoolean(PREF_KEY_ENABLED, true);
			} catch (Exception e) {
			}
			if (enabled) {
				configureReporter();
			} else {
				// When disabled, the shared reporter's reset is called instead of
				// configureReporter.
				CrashReporter.getInstance().reset();
			}
		}
	}

}
