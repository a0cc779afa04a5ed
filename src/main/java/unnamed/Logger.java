package unnamed;

/**
 * The SDK's log under the name AliLoginService uses: {@link #d(String, String)} is a debug line of {@link wo}.
 */
public class Logger extends wo {
}
