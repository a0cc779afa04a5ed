/*
 * Every public entry point funnels into print, which reads the filter once, drops the line when no
 * filter is set, builds the full tag from the config's tag and the caller's tag, asks the filter,
 * then writes an optional thread line, a slice of the stack and the message as one
 * android.util.Log entry.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * The app's formatted logger: prints through android.util.Log once a filter is set (SubProcessProxy.initSdk)
 * and that filter lets the line pass. tag(..)/getLogger(..) give a printer with a one-off tag.
 */
public final class ErrorLogger {
    private static volatile ErrorFilter filter;

    private ErrorLogger() {
    }

    public static void setFilter(ErrorFilter errorFilter) {
        filter = errorFilter;
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static Printer getLogger(String tag) {
        return new Printer(tag);
    }

    public static void log(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void log(Object object) {
        print(Log.DEBUG, null, String.valueOf(object));
    }

    public static void error(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    public static void debug(String message, Object... args) {
        print(Log.DEBUG, null, format(message, args));
    }

    public static void warn(String message, Object... args) {
        print(Log.WARN, null, format(message, args));
    }

    public static void verbose(String message) {
        print(Log.VERBOSE, null, message);
    }

    /**
     * A null message becomes empty text; with no arguments the message is used as is, so a literal
     * '%' without args does not throw.
     */
    private static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static void print(int level, String tag, String message) {
        // Read once so a concurrent setFilter cannot swap the filter between the check and the
        // use.
        ErrorFilter current = filter;
        if (current == null) {
            return;
        }
        ErrorLogConfig config = current.getConfig();
        // e.g. config tag "ErrorLogger" with tag "Ad" gives "ErrorLogger-Ad"; a null or empty tag
        // gives just "ErrorLogger", and a null config keeps the caller's tag.
        String fullTag = config == null ? tag : TextUtils.isEmpty(tag) ? config.tag : config.tag + "-" + tag;
        if (!current.filter(level, fullTag)) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (config != null && config.enabled) {
            line.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        if (config != null && config.level > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // Skips four frames plus retryCount: with defaults (level 2, retryCount 0) it prints
            // trace[4] and trace[5], and both bounds are capped at the trace length so a short
            // stack prints fewer lines.
            int start = Math.min(trace.length, 4 + config.retryCount);
            int end = Math.min(trace.length, start + config.level);
            for (int i = start; i < end; i++) {
                line.append(trace[i].toString()).append('\n');
            }
        }
        line.append(message);
        Log.println(level, fullTag, line.toString());
    }

    public static final class Printer {
        private final String tag;

        private Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            print(Log.DEBUG, tag, message);
        }
    }
}
