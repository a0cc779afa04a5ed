package unnamed;

/** The ad code's logger: LogUtils2 under the names the ad code calls. */
public class AdLogger extends LogUtils2 {

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void v(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }
}
