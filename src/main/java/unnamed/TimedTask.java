/*
 * Base for periodic checks driven by main-thread Handler messages. start2 posts the first tick.
 * Each tick queues the next one an interval later and then calls the subclass's run(). stop() and
 * cancel() both remove the pending tick. Subclasses may change the 10-second interval and set a
 * one-time start delay before start2.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syvetor.vipgift.StringDecoder;

public abstract class TimedTask implements TaskScheduler, Runnable {
    /**
     * Milliseconds between ticks: 10000 is 10 seconds.
     */
    protected static final int DEFAULT_INTERVAL = 10000;
    private static final int MSG_TICK = 1;
    protected Handler handler;
    private boolean paused;
    private int interval = DEFAULT_INTERVAL;
    private long delay = 0;

    public TimedTask() {
        // Bound to the main looper, so every tick and its run() execute on the UI thread, where
        // dialogs can be shown.
        handler = new TickHandler(Looper.getMainLooper());
    }

    /**
     * Start immediately or after the delay if the global property is set through {@code setDelay(long)}.
     */
    @Override
    public void start2() {
        // Positive only until the first tick fires, since each tick resets delay to 0.
        if (delay > 0) {
            handler.sendEmptyMessageDelayed(MSG_TICK, delay);
            DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        } else {
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    @Override
    public void stop() {
        paused = true;
        // Drops only queued ticks; a run() already executing finishes normally.
        handler.removeMessages(MSG_TICK);
    }

    protected void setInterval(int interval) {
        this.interval = interval;
    }

    protected void setDelay(long delay) {
        this.delay = delay;
    }

    @Override
    public void scheduleNext() {
        // Adds a tick without clearing any already queued one, so it relies on a prior cancel() or
        // stop().
        handler.sendEmptyMessageDelayed(MSG_TICK, interval);
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void cancel() {
        handler.removeMessages(MSG_TICK);
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    protected final class TickHandler extends Handler {
        private TickHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            //delay只生效一次，之后不会再应用delay
            delay = 0;
            //先排下一次，run()中调用stop()时才能将其移除
            sendEmptyMessageDelayed(MSG_TICK, interval);
            TimedTask.this.run();
        }
    }
}
