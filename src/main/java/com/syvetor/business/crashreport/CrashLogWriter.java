/*
 * Filters app events and writes them as dated log entries under external storage, doing each write
 * on a background thread. logEvent and logRawEvent drop an event when its extracted tag is in
 * IGNORED_TAGS or when AppConfig is disabled, and logEvent also needs a payload level of at least
 * LOG_LEVEL_THRESHOLD. Both pass through logMessage or logWarning to writeLogAsync. writeLogAsync
 * formats the entry, has prepareLogFile prune the log root to its newest entries and create a
 * per-day subdirectory, then hands the text to FileUtils. A single instance is shared through
 * getInstance.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AppConfig;

public class CrashLogWriter {

    /**
     * logEvent skips payloads whose level is below this, so a level of 499 is dropped and 500 is
     * written.
     */
    public static final int LOG_LEVEL_THRESHOLD = 500;

    /**
     * Filled once in the static block and checked against extractTag's result, which can be null.
     */
    private static final Set<String> IGNORED_TAGS = new HashSet<>();

    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private CrashLogWriter() {}

    public static CrashLogWriter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * optInt yields 0 for a missing or non-numeric level, so such payloads fall below the
     * threshold and are never written.
     */
    public void logEvent(String tag, String event, JSONObject eventPayload) {
        if (!IGNORED_TAGS.contains(extractTag(tag))) {
            int tagLevel = eventPayload.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tagLevel >= LOG_LEVEL_THRESHOLD && AppConfig.isEnabled()) {
                String log = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, event, tagLevel);
                logMessage(tag, log);
            }
        }
    }

    /**
     * Unlike logEvent there is no level check here; the whole payload is written through its
     * toString and routed to logWarning.
     */
    public void logRawEvent(String tag, String event, JSONObject eventPayload) {
        if (!IGNORED_TAGS.contains(extractTag(tag))) {
            if (AppConfig.isEnabled()) {
                String log = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, event, eventPayload.toString());
                logWarning(tag, log);
            }
        }
    }

    /**
     * logMessage and logWarning differ only in the decoded string passed as writeLogAsync's first
     * argument; the caller's tag goes second and the message third.
     */
    public void logMessage(String tag, String message) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
    }

    public void logWarning(String tag, String message) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
    }

    /**
     * Returns null when either searched marker is missing, so untagged strings map to null.
     * Otherwise it returns the text from six characters past the first marker up to the third
     * searched marker.
     */
    private String extractTag(String tag) {
        int startIndex = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int endIndex = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex == -1 || endIndex == -1) {
            return null;
        }
        return tag.substring(startIndex + 6, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * If either marker is absent the whole string is kept; otherwise the text starts five
     * characters past the first marker. The result is prefixed with tag and a decoded separator.
     */
    private String formatEntry(String tag, String entryString) {
        int beginIndex = entryString.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int endIndex = entryString.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String entryPart = (beginIndex == -1 || endIndex == -1) ? entryString : entryString.substring(beginIndex + 5,
                entryString.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        return tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryPart;
    }

    private void writeLogAsync(final String tag, final String message, final String logFileName) {
        // The work runs on a pool thread, so the caller returns before any disk access.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {

            @Override
            public void run() {

                String entry = formatEntry(tag, message);
                // The day directory name comes from ServerClock time, while the time-of-day stamp
                // below comes from System.currentTimeMillis, a separate clock.
                Date currentDate = new Date(ServerClock.getInstance().getTimeMillis());
                String dateStr = DateUtils.formatDate(currentDate, DateStyle.YYYY_MM_DD);
                String logFilePath = prepareLogFile(dateStr);
                // prepareLogFile returns null only when the root cannot be listed, and in that
                // case the entry is dropped without notice.
                if (logFilePath != null) {
                    String formattedDateTime = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), entry, DateUtils.formatDate(new Date(System.currentTimeMillis()),
                            DateStyle.HH_MM_SS_MERGE));
                    // The directory path and the sanitized, time-stamped entry are combined into
                    // one string before it is written.
                    String logEntry = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logFilePath, sanitizeMessage(formattedDateTime));
                    FileUtils.writeString(logEntry, logFileName, false);
                }

            }

        });
    }

    /**
     * Because this uses replaceAll, the first decoded string is treated as a regular expression,
     * not literal text.
     */
    private String sanitizeMessage(String message) {
        return message.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String prepareLogFile(String fileName) {
        String logFilePath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File logDir = new File(logFilePath);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        // listFiles returns null when the path is not a readable directory.
        File[] files = logDir.listFiles();
        if (files == null) {
            return null;
        } else {
            Comparator<File> comparator = new Comparator<File>() {

                @Override
                public int compare(File o1, File o2) {
                    return compareByModified(o1, o2);
                }

                public int compareByModified(File f1, File f2) {
                    // Taking the sign of the long difference avoids the overflow that a cast to
                    // int could cause; the resulting sort is ascending, so the oldest entries come
                    // first.
                    long diff = f1.lastModified() - f2.lastModified();
                    if (diff > 0) {
                        return 1;
                    } else {
                        return diff == 0 ? 0 : -1;
                    }
                }

            };
            Arrays.sort(files, comparator);

            // Keeps the three newest entries: with 5 entries, count is 2 and files[0] and
            // files[1], the oldest, are deleted. The listing is taken before today's subdirectory
            // is created, so up to four entries can exist afterwards.
            int maxLogCount = 3;
            int len = files.length;
            if (len > maxLogCount) {
                int count = len - maxLogCount;
                for (int i = 0; i < count; i++) {
                    FileUtils.deleteFileOrDir(files[i].getAbsolutePath());
                }
            }

            logDir = new File(logFilePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName);
            if (!logDir.exists()) {
                // The absolute path is returned whether or not mkdirs succeeds.
                return logDir.mkdirs() ? logDir.getAbsolutePath() : logDir.getAbsolutePath();
            } else {
                return logDir.getAbsolutePath();
            }
        }
    }

    /**
     * The holder class is initialized on the first getInstance call. Class initialization runs
     * once, so exactly one instance is created, and only when first needed.
     */
    private static class InstanceHolder {
        private static final CrashLogWriter INSTANCE = new CrashLogWriter();
    }

}
