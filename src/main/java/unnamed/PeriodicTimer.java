/*
 * Runs a task on an Android Handler, first after an initial delay, then again and again after a
 * fixed period, with each tick scheduling the next. start stores the task and both delays and
 * calls schedule; schedule sends one message that TimerHandler turns into a delayed tick; fire
 * cancels pending ticks and runs the task at once. A stored flag records that a first run has
 * happened, after which scheduling waits the full period instead of the initial delay, also in
 * later instances. The ready flag lets only one schedule through between resets.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telmeno.core.adcore.core.AdCoreManager;

class PeriodicTimer {

    /**
     * Only TICK runs the task; the other codes just decide how long to wait before the first TICK.
     */
    private static final int MSG_RESTART = 0;
    private static final int MSG_START = MSG_RESTART + 1;
    private static final int MSG_RESUME = MSG_START + 1;
    private static final int MSG_TICK = MSG_RESUME + 1;
    private Runnable task;
    /**
     * intervalMillis holds the initial delay given to start, and delayMillis holds the repeat
     * period.
     */
    private long intervalMillis;
    private long delayMillis;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the timer, so every
     * tick runs on that thread.
     */
    private Handler handler = new TimerHandler();
    private PrefsStore store;
    /**
     * Read from the store, so once any instance has had a first run, later instances wait the full
     * period on their first schedule.
     */
    private boolean firstRunDone;
    private boolean ready;

    public PeriodicTimer() {
        store = new PrefsStore(AdCoreManager.getContext(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        firstRunDone = store.getBooleanOrDefault(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ready = true;
    }

    /**
     * Cancels pending ticks and re-arms schedule, but sends nothing itself.
     */
    void reset() {
        long startTime = System.currentTimeMillis();
        handler.removeMessages(MSG_TICK);
        LogUtils2.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        ready = true;

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // schedule next run
    void schedule() {
        long startTime = System.currentTimeMillis();
        // ready is cleared below either way, so a second call before a reset sends nothing and
        // only one tick chain is kept.
        if (ready) {
            if (!firstRunDone) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }
        LogUtils2.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        ready = false;

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1692871374017L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With 60000 and 180000, a first run waits 60000 ms and every later tick 180000 ms.
     */
    void start(Runnable task1, long initialDelayMillis, long delayMillis1) {
        long startTime = System.currentTimeMillis();
        task = task1;
        intervalMillis = initialDelayMillis;
        delayMillis = delayMillis1;
        schedule();

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1692871374017L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // used to run task immediately
    void fire() {
        long startTime = System.currentTimeMillis();
        // Resetting first removes any pending tick, so the task does not run again soon after this
        // direct run.
        reset();
        task.run();
        if (!firstRunDone) {
            markFirstRun();
        }

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1692871374017L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the flag too, so it outlives this instance and the process.
     */
    private void markFirstRun() {
        long startTime = System.currentTimeMillis();
        firstRunDone = true;
        store.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        LogUtils2.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1692871374017L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private class TimerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            long startTime = System.currentTimeMillis();
            switch (msg.what) {
                // Cancels pending ticks, then falls through to RESUME to wait one period.
                case MSG_RESTART:
                    removeMessages(MSG_TICK);
                    // no break
                case MSG_RESUME:
                    sendEmptyMessageDelayed(MSG_TICK, delayMillis);
                    break;

                case MSG_START:
                    // arg1 carries the initial delay so the TICK case can tell the first tick from
                    // later ones.
                    Message msg2 = Message.obtain();
                    msg2.what = MSG_TICK;
                    msg2.arg1 = (int) intervalMillis;
                    sendMessageDelayed(msg2, intervalMillis);
                    break;

                case MSG_TICK:
                    task.run();
                    // the first tick carries the initial delay in arg1
                    if (msg.arg1 == intervalMillis) {
                        markFirstRun();
                    }
                    // Each tick schedules the next, so the chain runs until reset removes it.
                    sendEmptyMessageDelayed(MSG_TICK, delayMillis);
                    break;
            }

            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1692871374016L) {
                System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
