/*
 * Configuration goes through the setters and initialize(context) on the shared instance. It must
 * be in place before apply(), because apply, uncaughtException and notifyReport all use the stored
 * context, and notifyReport reads resource ids from the notification bundle. The crash folder
 * under the app's files directory carries state between runs: uncaughtException adds a file named
 * by its timestamp, apply picks the newest, and ReportTask removes a file once it is posted. The
 * reporter chains to whatever handler it replaced.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.syvetor.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;

/**
 * The app's crash reporter: an uncaught exception is written to a crash file before the process dies; at the next
 * start the newest unsent crash file is offered in a notification that opens CrashReportDialog, whose ReportTask posts
 * it to the report URI.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String CHANNEL_ID = "crash_report";
    /**
     * Created lazily under the class lock by getInstance, so every caller shares the same
     * configuration.
     */
    private static CrashReporter instance;

    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    /**
     * Starts empty, and getInt on a missing key returns 0, which is no resource id. The bundle
     * must therefore hold the icon and string ids before a notification is built.
     */
    private Bundle notificationBundle = new Bundle();
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /** Configures the shared reporter from the crash-report settings. */
    public void init() {
        new CrashReportSettings().initialize(AppConfig.getContext());
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationBundle(Bundle notificationBundle) {
        this.notificationBundle = notificationBundle;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    /** Installs the reporter as the uncaught-exception handler and offers the report of an earlier crash. */
    public void apply() {
        // The check keeps a second apply() from recording this reporter as its own previous
        // handler, which would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        // listFiles returns null when no crash has ever made the folder, and the null check covers
        // that case.
        File[] crashes = crashDir(context).listFiles();
        if (crashes != null && crashes.length > 0 && interactionMode == ReportingInteractionMode.NOTIFICATION) {
            // Keeps the file with the largest modification time. With times 100, 300 and 200 the
            // second file wins, and on a tie the earlier file in the list stays.
            File newest = crashes[0];
            for (File crash : crashes) {
                if (crash.lastModified() > newest.lastModified()) {
                    newest = crash;
                }
            }
            notifyReport(newest.getAbsolutePath());
        }
    }

    /** Gives the uncaught-exception handling back to the handler that was there before apply(). */
    public void reset() {
        // Restores only while this reporter is still installed, so a handler set by other code
        // after apply() is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        File dir = crashDir(context);
        // The folder may not exist yet on a first crash.
        dir.mkdirs();
        // Named <millis>.txt, so separate crashes normally get separate files, and nothing here
        // deletes older ones.
        try (FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".txt"))) {
            out.write(trace.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A failed write is only logged, and the crash is still passed on below.
            Logger.error(CrashReportSettings.LOG_TAG_PREFIX, "", e);
        }
        // Without a previous handler, the exception ends here after being saved.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, error);
        }
    }

    private void notifyReport(String crashFilePath) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification needs a channel. Creating one again with an existing id
        // does not duplicate it, and the title string doubles as the channel name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(notificationBundle.getInt(CrashReportSettings.KEY_NOTIF_TITLE)),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The crash file's path travels as an extra under REPORT_KEY for the dialog to read.
        Intent intent = new Intent(context, CrashReportDialog.class)
                .putExtra(CrashReportConstants.REPORT_KEY, crashFilePath)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras of a pending intent already made with request
        // code 0, so the newest path is used. FLAG_IMMUTABLE is required when targeting Android 12
        // and up.
        builder.setSmallIcon(notificationBundle.getInt(CrashReportSettings.KEY_SMALL_ICON))
                .setTicker(context.getString(notificationBundle.getInt(CrashReportSettings.KEY_TICKER_TEXT)))
                .setContentTitle(context.getString(notificationBundle.getInt(CrashReportSettings.KEY_NOTIF_TITLE)))
                .setContentText(context.getString(notificationBundle.getInt(CrashReportSettings.KEY_NOTIF_TEXT)))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // A fixed id makes a new report notification replace an earlier one rather than stack
        // beside it.
        manager.notify(CrashReportConstants.NOTIFICATION_ID, builder.build());
    }

    /**
     * Inside the app's private files directory, so no storage permission is needed.
     */
    private static File crashDir(Context context) {
        return new File(context.getFilesDir(), "crash");
    }

    /** Posts one crash file to the report URI, and deletes it once it is sent. */
    public class ReportTask extends Thread {
        private String crashFilePath;
        private Context context;

        public void setCrashFilePath(String crashFilePath) {
            this.crashFilePath = crashFilePath;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                File crash = new File(crashFilePath);
                Map<String, String> params = new HashMap<>();
                // readFile gives null for a missing file; otherwise it gives the trace with its
                // line breaks removed.
                params.put(CrashReportConstants.REPORT_KEY, FileUtils.readFile(crashFilePath));
                // reportUri must be set before the task runs; as an inner class, ReportTask reads
                // it from the enclosing reporter.
                CrashReportUploader.post(params, new URL(reportUri.toString()));
                // The file is deleted only after post returns without throwing, so a failed upload
                // leaves it to be offered again at the next apply().
                crash.delete();
            } catch (Exception e) {
                Logger.error(CrashReportSettings.LOG_TAG_PREFIX, "", e);
            }
        }
    }
}
