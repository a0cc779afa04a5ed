/*
 * Follows a crash through CrashReporter across two starts. init installs the reporter as the
 * default uncaught-exception handler, and an uncaught exception is written as one file under the
 * app's files/crash directory. The next init finds that file and posts the crash notification. The
 * JVM-wide default handler is captured when the test is built and restored after it.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    /**
     * Read when the test instance is constructed, before any init replaces the default handler.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void uncaughtExceptionIsWrittenAndOfferedAtTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.init(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        new CrashReporter().init();
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // No notification on the first start: no crash file has been written yet.
        assertNull(shadowOf(notifications).getNotification(CrashReportConstants.NOTIFICATION_ID));

        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashReporter.getInstance().reset();
        CrashReporter.getInstance().apply();
        // Called directly on the test thread instead of throwing, so the test keeps running after
        // the crash is recorded.
        CrashReporter.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File[] crashes = new File(app.getFilesDir(), "crash").listFiles();
        // One exception handled, one file written in the crash directory.
        assertEquals(1, crashes.length);

        // A second reporter plays the next app start; the file written above is what must make it
        // post the notification.
        new CrashReporter().init();
        assertNotNull(shadowOf(notifications).getNotification(CrashReportConstants.NOTIFICATION_ID));
    }
}
