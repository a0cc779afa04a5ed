package com.syvetor.business.crashreport;

/** How CrashReporter offers a crash report to the user: a notification that opens CrashReportDialog. */
public enum ReportingInteractionMode {
    NOTIFICATION
}
