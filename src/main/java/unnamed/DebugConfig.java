/*
 * Reads AppConfig.isDebug on every call; nothing is cached here.
 */
package unnamed;

/**
 * 调试开关（与 AppConfig.isDebug 同一个值）
 */
public class DebugConfig {

    public static boolean isDebug() {
        return AppConfig.isDebug();
    }
}
