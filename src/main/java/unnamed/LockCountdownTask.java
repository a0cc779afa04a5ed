/*
 * Runs as a repeating timed task, with its interval set to 5 * 60 * 1000 in the constructor, that
 * keeps a stored count in step with an in-memory CountDownTimer. Each run reads the stored count
 * from PrefsManager. When that count is zero or less, the strategy's limit dialog is shown.
 * Otherwise any shown dialog is dismissed, stop() is called and a one-second countdown starts from
 * that value. While counting, the timer writes the remaining seconds to PrefsManager on every
 * tenth-second mark, and when it ends it marks a reset and shows the limit dialog again. The
 * fields secondsLeft, timer and dialog carry state between runs and timer callbacks.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

public class LockCountdownTask extends TimedTask {
    /**
     * Hour of day (0-23, as Calendar.HOUR_OF_DAY) that millisUntilLockHour targets and isLockHour
     * matches.
     */
    public static final int LOCK_HOUR = 20;
    public static final int UNLOCK_HOUR = 21;

    /**
     * Remaining seconds of the current countdown, refreshed on each tick; it is 0 until a
     * countdown first starts and is compared with the stored count on each run.
     */
    private int secondsLeft;
    /**
     * Only startCountdown creates timers, and it cancels the previous one first, so at most one
     * countdown from this task runs at a time.
     */
    private CountDownTimer timer;
    /**
     * Last dialog returned by the strategy in loadDialog; a later null result keeps it, and a
     * positive stored count dismisses it if it is showing.
     */
    private BaseAntiDialog dialog;

    public LockCountdownTask() {
        setInterval(5 * 60 * 1000);
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        updateCountdown();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateCountdown() {
        long startTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        AntiAddictionCallback strategy = StrategyManager.getInstance().getStrategy();
        int minute = PrefsManager.getInstance().getStoredCount();

        // A stored count of zero or less means the countdown has run out, so the limit dialog is
        // shown instead of a timer being started.
        if (minute <= 0) {
            DebugLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadDialog(strategy);
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            stop();

            // Small drift against the running countdown keeps the in-memory value
            int diff = Math.abs(minute - secondsLeft);
            // E.g. stored 300 with secondsLeft 295 gives diff 5, so the countdown restarts at 295;
            // stored 300 against 250 gives 50, so the stored value is used.
            if (diff > 0 && diff <= 10) {
                DebugLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + diff
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                minute = secondsLeft;
            }
            // startCountdown treats this value as seconds and multiplies it by 1000 for the timer
            // length.
            startCountdown(minute);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 during hour 20; otherwise it returns the milliseconds until 20:00:00 today, or
     * tomorrow once that hour has passed. E.g. 18:30:15 gives 5,385,000 (1 h 29 min 45 s). The
     * millisecond field is never changed, so it cancels out in time2 - time1.
     */
    private long millisUntilLockHour() {
        long startTime = System.currentTimeMillis();
        long delay = 0;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour == LOCK_HOUR) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374598L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (hour < LOCK_HOUR) {
            Calendar dest = Calendar.getInstance();
            long time1 = dest.getTimeInMillis();
            dest.set(Calendar.HOUR_OF_DAY, LOCK_HOUR);
            dest.set(Calendar.MINUTE, 0);
            dest.set(Calendar.SECOND, 0);
            long time2 = dest.getTimeInMillis();
            delay = time2 - time1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374598L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return delay;
        }
        Calendar dest = Calendar.getInstance();
        long time1 = dest.getTimeInMillis();
        dest.add(Calendar.DAY_OF_YEAR, 1);
        dest.set(Calendar.HOUR_OF_DAY, LOCK_HOUR);
        dest.set(Calendar.MINUTE, 0);
        dest.set(Calendar.SECOND, 0);
        long time2 = dest.getTimeInMillis();
        delay = time2 - time1;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delay;
    }

    private void loadDialog(AntiAddictionCallback strategy) {
        long startTime = System.currentTimeMillis();
        // A null result leaves the previously stored dialog in place.
        BaseAntiDialog ddd = strategy.showThirdLimitDialog();
        if (ddd != null) {
            dialog = ddd;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startCountdown(int minuteInFuture) {
        long startTime = System.currentTimeMillis();
        if (timer != null) {
            timer.cancel();
        }
        // E.g. 300 gives a 300,000 ms timer that ticks every 1000 ms.
        long target = minuteInFuture * 1000L;
        secondsLeft = minuteInFuture ;
        timer = new CountDownTimer(target, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // Integer division floors, so 4,999 ms left reads as 4 seconds.
                int secondsUntil = (int) (millisUntilFinished / 1000) ;
                secondsLeft = secondsUntil;
                int minutesUntil = secondsUntil / 60;
                int seconds = minutesUntil == 0 ? secondsUntil : secondsUntil % minutesUntil;
                // Only ticks where seconds is a multiple of 10 log and write to PrefsManager. E.g.
                // with under a minute left, minutesUntil is 0 and seconds equals secondsUntil, so
                // 40 is written and 45 is not.
                if (seconds % 10 == 0) {
                    String msg = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            minutesUntil, seconds);
                    DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    PrefsManager.getInstance().setCount(secondsUntil);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374598L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();
                DebugLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                releaseLock();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374598L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
        DebugLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + minuteInFuture
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls markReset on PrefsManager, then shows the strategy's limit dialog. Unlike loadDialog,
     * it does not keep the returned dialog in the dialog field.
     */
    private void releaseLock() {
        long startTime = System.currentTimeMillis();
        PrefsManager.getInstance().markReset();
        StrategyManager.getInstance().getStrategy().showThirdLimitDialog();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stops the task, sets delayMillis as its delay, starts it again through start2, and then logs
     * the delay split into hours, minutes and seconds.
     */
    private void startTimerFor(long delayMillis) {
        long startTime = System.currentTimeMillis();
        stop();
        setDelay(delayMillis);
        start2();
        showRemainingTime(delayMillis);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showRemainingTime(long millis) {
        long startTime = System.currentTimeMillis();

        // E.g. 3,725,000 ms gives 3725 s, so hour 1, sec 5 and min (3725 - 3600 - 5) / 60 = 2.
        int seconds = (int) (millis / 1000L);
        int hour = seconds == 0 ? 0 : seconds / 3600;
        int sec = seconds == 0 ? 0 : seconds % 60;
        int min = (seconds - hour * 3600 - sec) / 60;
        String msg = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}),
                hour, min, sec);
        DebugLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes an hour of day and returns true only when it equals LOCK_HOUR, e.g. 20 but not 21.
     */
    public static boolean isLockHour(int now) {
        long startTime = System.currentTimeMillis();
        boolean result = now == LOCK_HOUR;
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Compares the given int with Calendar day-of-week constants and returns true only for Friday,
     * Saturday and Sunday.
     */
    private boolean isFavoredDay(int calendar) {
        long startTime = System.currentTimeMillis();
        boolean result = (calendar == Calendar.SATURDAY || calendar == Calendar.SUNDAY ||
                calendar == Calendar.FRIDAY);
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void scheduleNext() {
        long startTime = System.currentTimeMillis();
        super.scheduleNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only delegates to TimedTask.cancel. The countdown timer is not cancelled here, so it can
     * keep ticking after this call.
     */
    @Override
    public void cancel() {
        long startTime = System.currentTimeMillis();
        super.cancel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
