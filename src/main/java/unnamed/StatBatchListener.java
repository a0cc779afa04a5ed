package unnamed;

/** Told by StatCacheFlusher when cached events are waiting, so that a flush gets scheduled. */
public interface StatBatchListener {
    void scheduleFlush(int reason);
}
