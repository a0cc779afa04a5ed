/*
 * Holds shared crash-report constants; NOTIFICATION_ID 1008 equals the id that CrashReportDialog
 * cancels when it opens.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

/**
 * 汇报常量
 */
public class CrashReportConstants {
	public static final String REPORT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final int NOTIFICATION_ID = 1008;

}
