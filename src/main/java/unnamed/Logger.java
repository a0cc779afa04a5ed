package unnamed;

/**
 * The SDK's log under the name AliLoginService uses: {@link #d(String, String)} is a debug line of {@link LogUtils2}.
 */
public class Logger extends LogUtils2 {

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }
}
