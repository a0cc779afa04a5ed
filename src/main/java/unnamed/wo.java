package unnamed;

/**
 * The SDK's log under its obfuscated name; {@link #d(String, String)} is a debug line of {@link LogUtils2}.
 */
public class wo extends LogUtils2 {

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }
}
