package unnamed;

/** A repeating check StrategyManager starts, pauses (app in background) and resumes. */
public interface TaskScheduler {
    void start2();

    void stop();

    void scheduleNext();

    void cancel();
}
