package unnamed;

/**
 * AppConfig (app context + debug switch) with a debug switch of its own that the process set-up can turn off
 * (SubProcessProxy) and that the debug-only stores check before touching their files.
 */
public class AppContextHolder extends AppConfig {
    private static volatile boolean debugEnabled = AppConfig.isDebug();

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /** The debug-only stores (PropertiesStore) work only while the debug switch is on and the app context is set. */
    public static boolean isAvailable() {
        return debugEnabled && getContext() != null;
    }
}
