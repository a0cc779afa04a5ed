package com.telmeno.core.base.log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which of the SDK's log topics are held back. {@link #update(LogConfigE[])} gets the topics turned on; the
 * others are filtered: {@link #isEnabled(String)} / {@link #isEnabledFor(String)} answer whether the filter is on
 * for a topic tag (tags of no topic are never filtered). Nothing is filtered before the first update.
 */
public final class LogSwitchManager {
    private static final LogSwitchManager INSTANCE = new LogSwitchManager();

    private volatile Set<String> filtered = Collections.emptySet();

    private LogSwitchManager() {
    }

    public static LogSwitchManager getInstance() {
        return INSTANCE;
    }

    public void update(LogConfigE[] enabled) {
        Set<String> closed = new HashSet<>();
        for (LogConfigE config : LogConfigE.values()) {
            closed.add(config.getValue());
        }
        if (enabled != null) {
            for (LogConfigE config : enabled) {
                closed.remove(config.getValue());
            }
        }
        filtered = Collections.unmodifiableSet(closed);
    }

    /** Whether the filter is on for the topic tag {@code value}. */
    public boolean isEnabled(String value) {
        return value != null && filtered.contains(value);
    }

    /** Whether lines with this tag are held back. */
    public boolean isEnabledFor(String tag) {
        return isEnabled(tag);
    }
}
