/*
 * Measures how long a target activity's session runs and how many times it is resumed per calendar
 * day, and reports both periodically. Lifecycle callers drive it: onTargetActivityResumed raises
 * the persisted daily count, startTimerFor creates a PeriodicTimer on demand and marks the session
 * start, and stopTimerFor either refreshes the elapsed time or, for request code 0, reports at
 * once and ends the session. Each timer tick runs TrackerTask, which reports elapsed time and
 * count through CachedExecutor and then posts tickTask to the main thread, where resetSessionStart
 * restarts or clears the clock. A startTime of 0 means no session is being timed.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import java.util.Calendar;

public class ActivityTimeTracker {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SPARE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Entries are matched as substrings of an activity's simple name in isExcludedActivity; with
     * the array empty as shown, no activity is excluded.
     */
    public static final String[] EXCLUDED_ACTIVITIES = {};
    /**
     * Passed to PeriodicTimer.start; it is used only while the timer's first-run flag is not yet
     * stored, after which every wait is PERIOD (180000 ms).
     */
    private static final int INITIAL_DELAY = 60000; // 1 min to start
    private static final int PERIOD = 3 * 60000; //3 min period
    /**
     * Runs onTimerTick, which resets the session clock after each report.
     */
    private final Runnable tickTask; // posted to the main thread after each report
    private final String targetClassName;
    /**
     * Zero means no session is being timed, and getElapsedMillis then returns 0.
     */
    private long startTime; // starting time of the current session
    /**
     * Last computed elapsed time in ms; it is refreshed by start, stop and report, and zeroed by
     * resetSessionStart.
     */
    private long sessionMillis;
    private PrefsStore store;
    /**
     * Resume count for the day in dayOfYear; both are written together by saveState.
     */
    private int dailyCount;
    private int dayOfYear;
    /**
     * Null until the first startTimerFor call with the target activity; nothing in this class sets
     * it back to null.
     */
    private PeriodicTimer timer;
    /**
     * Set by stopTimerFor just before firing, so the reset that follows the report stops the
     * session instead of restarting it.
     */
    private boolean pendingReset;

    public ActivityTimeTracker(String targetClassName) {
        this.targetClassName = targetClassName;
        tickTask = new Runnable() {
            @Override
            public void run() {
                onTimerTick();
            }
        };
        startTime = 0L;
        sessionMillis = 0;
        pendingReset = false;
        loadDailyState();
    }

    /**
     * A stored day that differs from today's gives a count of 0 for today, held only in memory
     * until saveState; e.g. stored day 40 with count 5, today 41, leaves count 0 and day 41.
     */
    private void loadDailyState() {
        long startTime1 = System.currentTimeMillis();
        store = new PrefsStore(AdCoreManager.getContext(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        dailyCount = store.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayOfYear = store.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Calendar today = Calendar.getInstance();
        if (dayOfYear != today.get(Calendar.DAY_OF_YEAR)) {
            dailyCount = 0;
            dayOfYear = today.get(Calendar.DAY_OF_YEAR);
        }

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the target activity is counted; each resume adds one and is saved at once, so the count
     * outlives the process.
     */
    public void onTargetActivityResumed(Activity activity) {
        long startTime1 = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime1;
            if (totalTime > 1692871374016L) {
                System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        updateDailyCount(true);
        saveState();

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the day-of-year number is compared. With isNewActivity true on day 40 a count of 7
     * becomes 8; a periodic report (false) on day 41 sets the count to 1 and the day to 41 even
     * though no resume happened.
     */
    private void updateDailyCount(boolean isNewActivity) {
        long startTime1 = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        if (dayOfYear == now.get(Calendar.DAY_OF_YEAR)) {
            if (isNewActivity) {
                dailyCount++;
            }
        } else { // new day, reset dailyCount
            dailyCount = 1;
            dayOfYear = now.get(Calendar.DAY_OF_YEAR);
        }

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called after every resume and every report, so the stored pair always matches the values
     * last reported.
     */
    private void saveState() {
        long startTime1 = System.currentTimeMillis();
        store.putInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        store.putInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True once a timer has been created, whether or not a tick is pending.
     */
    private boolean isTimerRunning() {
        long startTime1 = System.currentTimeMillis();
        boolean result = timer != null;

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Only the target activity creates the timer, but once it exists any non-excluded activity can
     * start the session clock.
     */
    public void startTimerFor(Activity activity, int requestCode) {
        long startTime1 = System.currentTimeMillis();
        // init timer
        if (timer == null && isTargetActivity(activity)) {
            timer = new PeriodicTimer();
            // start already calls schedule and clears the timer's ready flag, so the
            // timer.schedule call below sends nothing on this first pass.
            timer.start(new TrackerTask(), INITIAL_DELAY, PERIOD);

            LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // start timing
        if (isTimerRunning()) {
            LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A session is already being timed: only the elapsed time is refreshed, and the start
            // time is kept.
            if (startTime != 0) {
                sessionMillis = getElapsedMillis();
                LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSessionSeconds() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String simpleName = activity.getClass().getSimpleName();
                if (isExcludedActivity(simpleName)) {
                    LogUtils2.warn(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + simpleName);
                } else {
                    // A new session starts; schedule re-arms the timer after a fire has cleared
                    // it, and does nothing while a tick chain is still armed.
                    startTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.schedule();
                    }
                    LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void stopTimerFor(Activity activity, int requestCode) {
        long startTime1 = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime1;
            if (totalTime > 1692871374016L) {
                System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        sessionMillis = getElapsedMillis();
        // Request code 0 ends the session: it is reported now instead of waiting for the next
        // tick; any other code only refreshes sessionMillis.
        if (requestCode == 0) {
            if (isExcludedActivity(activity.getClass().getSimpleName())) {
                LogUtils2.warn(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());

                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime1;
                if (totalTime > 1692871374016L) {
                    System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Must be set before fire, because the reset posted by TrackerTask reads it to set
                // startTime to 0 rather than now.
                pendingReset = true;
                // Cancels pending ticks and runs TrackerTask inline; no further tick comes until a
                // later startTimerFor calls schedule.
                timer.fire();
            }
        }

        LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSessionSeconds() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses contains, so a partial match of any entry is enough; e.g. an entry "Splash" would
     * exclude "SplashActivity".
     */
    private boolean isExcludedActivity(String simpleName) {
        long startTime1 = System.currentTimeMillis();
        for (String exclude : EXCLUDED_ACTIVITIES) {
            if (simpleName.contains(exclude)) {
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime1;
                if (totalTime > 1692871374016L) {
                    System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
        }

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Sends the time since startTime, which is the last start or tick; e.g. a start at t=0 and a
     * tick at 60000 ms give sessionMillis 60000.
     */
    private void reportSession() {
        long startTime1 = System.currentTimeMillis();
        sessionMillis = getElapsedMillis();
        // False, so a report never counts as a resume; it only rolls the count over when the day
        // has changed.
        updateDailyCount(false);
        saveState();
        CachedExecutor.post(new com.telmeno.core.common.SessionReport(sessionMillis, dailyCount));

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTargetActivity(Activity activity) {
        long startTime1 = System.currentTimeMillis();
        // Exact equality on the canonical name, so a subclass of the target class does not match.
        boolean result = activity.getClass().getCanonicalName().equals(targetClassName);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * After a normal tick the clock restarts, so a tick at 60000 ms and the next at 240000 ms
     * report 60000 and 180000; after a stop it is cleared instead.
     */
    private void resetSessionStart() {
        long startTime1 = System.currentTimeMillis();
        if (pendingReset) {
            pendingReset = false;
            startTime = 0;
        } else {
            startTime = System.currentTimeMillis();
        }
        sessionMillis = 0;

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getSessionSeconds() {
        long startTime1 = System.currentTimeMillis();
        // Integer division truncates, e.g. 59999 ms gives 59.
        int result = (int) (sessionMillis / 1000);

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    private long getElapsedMillis() {
        long startTime1 = System.currentTimeMillis();
        long result = startTime == 0 ? 0 : System.currentTimeMillis() - startTime;

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Runs on the main thread through tickTask, after the report that TrackerTask has already
     * sent.
     */
    private void onTimerTick() {
        long startTime1 = System.currentTimeMillis();
        LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetSessionStart();

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime1;
        if (totalTime > 1692871374016L) {
            System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the timer handler's thread for ticks, or on the caller's thread from fire; the clock
     * reset is posted to the main thread, not called here.
     */
    private class TrackerTask implements Runnable {
        @Override
        public void run() {
            long startTime1 = System.currentTimeMillis();
            reportSession();
            MainThreadHandler.postToMainThread(tickTask);

            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime1;
            if (totalTime > 1692871374015L) {
                System.out.println(totalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
