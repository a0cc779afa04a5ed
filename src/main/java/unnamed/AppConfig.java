package unnamed;

import android.content.Context;

/**
 * The app's run-time configuration: the debug switch (from the build constants, or the system property vipgift.debug
 * that the tests and the start command set, so that the debug host switch can point the app at the local server
 * stand-in) and the application context.
 */
public class AppConfig {
    private static boolean debug = com.syvetor.vipgift.AppConfig.DEBUG_ENABLED || Boolean.getBoolean("vipgift.debug");
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isTestMode() {
        return debug;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }
}
