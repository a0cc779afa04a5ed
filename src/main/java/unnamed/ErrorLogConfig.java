/*
 * Immutable once built: the private constructor copies every Builder field, so later Builder
 * changes never reach an existing config. ErrorLogger reads level as how many stack frames to
 * print and retryCount as how many extra frames to skip before them.
 */
package unnamed;

/** How ErrorLogger formats its lines: thread info on/off, stack depth (level), stack offset (retry count), tag. */
public class ErrorLogConfig {
    public final boolean enabled;
    public final int level;
    public final int retryCount;
    public final String tag;

    private ErrorLogConfig(Builder builder) {
        enabled = builder.enabled;
        level = builder.level;
        retryCount = builder.retryCount;
        tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Defaults: thread line on, two stack frames, no extra offset, tag "ErrorLogger".
     */
    public static class Builder {
        private boolean enabled = true;
        private int level = 2;
        private int retryCount = 0;
        private String tag = "ErrorLogger";

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ErrorLogConfig build() {
            return new ErrorLogConfig(this);
        }
    }
}
