package unnamed;

/** Decides, line by line, whether ErrorLogger prints; carries the format config the lines are written with. */
public abstract class ErrorFilter {
    private final ErrorLogConfig config;

    public ErrorFilter(ErrorLogConfig config) {
        this.config = config;
    }

    public ErrorLogConfig getConfig() {
        return config;
    }

    /** @return true when a line of this level (android.util.Log priority) and tag is printed */
    public abstract boolean filter(int level, String tag);
}
