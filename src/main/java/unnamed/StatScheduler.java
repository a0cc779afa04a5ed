/*
 * Buffers statistic events and upload payloads in a StatCacheFlusher, and asks it for batch saves
 * both right after each event and from one pending delayed task on a dedicated handler thread. The
 * constructor starts that thread, requests an initial flush and a batch save with an argument of
 * one, and arms the delayed task. Each report enqueues the event, requests a batch save with the
 * limit of twenty, and arms the task if none is pending. The flusher receives this object as its
 * listener in its constructor, so it can call scheduleFlush to rearm the timer.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.JsonEx;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class StatScheduler implements Runnable, StatReporter, StatBatchListener {

    /**
     * Argument passed to requestBatchSave after every reported event.
     */
    private static final int MAX_BATCH_SIZE = 20;

    /**
     * Delay between arming the flush task and its run: 15 seconds, which is 15000 ms.
     */
    private static final long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);

    private final StatCacheFlusher queue;

    /**
     * cancelFlush nulls this only while a task is pending and leaves flushScheduled true, so any
     * later scheduleFlush returns early instead of posting.
     */
    private Handler handler;

    /**
     * True from arming the task until run begins. It is volatile so report calls on other threads
     * see the reset made on the handler thread.
     */
    private volatile boolean flushScheduled;

    public StatScheduler(StatConfig config) {
        queue = new StatCacheFlusher(config, this);
        // The handler must exist before scheduleFlush below posts to it.
        handler = StatUtils.createHandler(JsonEx.decode(new byte[]{}, new byte[]{}));
        queue.requestFlush();
        queue.requestBatchSave(1);
        scheduleFlush(1);
    }

    @Override
    public void report(String name, JSONObject content) {
        long methodStart = System.currentTimeMillis();
        try {
            queue.enqueueStat(name, content);
            queue.requestBatchSave(MAX_BATCH_SIZE);
            scheduleFlush(3);
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374494L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    @Override
    public void flush() {
        long methodStart = System.currentTimeMillis();
        try {
            queue.requestDefaultBatchSave();
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374494L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    @Override
    public void run() {
        long methodStart = System.currentTimeMillis();
        try {
            // Clear the flag before saving so a scheduleFlush that arrives during the save can arm
            // the next run.
            flushScheduled = false;
            queue.requestDefaultBatchSave();
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374494L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    @Override
    public void scheduleFlush(int reason) {
        long methodStart = System.currentTimeMillis();
        try {
            StatUtils.log(JsonEx.decode(new byte[]{}, new byte[]{}) + reason);
            // Keeps at most one task pending. Extra calls within the 15-second window only log, so
            // a burst of reports yields one timed save rather than one per report.
            if (flushScheduled) {
                return;
            }

            flushScheduled = true;
            StatUtils.log(JsonEx.decode(new byte[]{}, new byte[]{}) + reason);
            handler.postDelayed(this, FLUSH_DELAY_MILLIS);
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374494L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Hands a ready payload straight to the flusher, with no save request and no timer.
     */
    public void enqueue(JSONObject payload) {
        long methodStart = System.currentTimeMillis();
        try {
            queue.enqueueUpload(payload);
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374494L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Removes the pending task and drops the handler. When no task is pending, it does nothing.
     */
    public void cancelFlush() {
        long methodStart = System.currentTimeMillis();
        try {
            if (flushScheduled && handler != null) {
                handler.removeCallbacks(this);
                handler = null;
            }
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374494L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

}
