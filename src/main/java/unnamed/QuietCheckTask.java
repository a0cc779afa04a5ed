/*
 * Adds one tick's worth of time to the day's usage on each tick and reacts through the
 * anti-addiction callback that StrategyManager holds. TimedTask's handler calls run() every tick.
 * run() reads the hour and converts the running total to minutes. It then shows the night dialog
 * or a limit dialog and stops further ticks.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.Calendar;

/**
 * 检查使用时长的任务
 */
class QuietCheckTask extends TimedTask {
    private static final int MIN_MINUTES = 90; // 1.5hrs
    private static final int MAX_MINUTES = 180; // 3hrs

    public QuietCheckTask() {
    }

    @Override
    public void run() {
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        checkAndNotify();
    }

    private void checkAndNotify() {
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Passes the 10000 ms tick length to PrefsManager and treats the returned value as the
        // accumulated usage in milliseconds.
        long duration = PrefsManager.getInstance().updateDailyQuota(DEFAULT_INTERVAL);
        int durationMins = minutesFromMillis(duration);
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + hourOfDay
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + durationMins);
        AntiAddictionCallback callback = StrategyManager.getInstance().getStrategy();
        //根据实时计算的累加时长给出提示信息
        if (isNightTime()){
            DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.showSecondLimitDialog(); // 夜间强制锁定
            stop();
             return;
        }
        int configDurationMins = PrefsManager.getInstance().getStoredCount();
        // A stored limit above 100 minutes leads to the first dialog and 100 or less to the third;
        // either fires once usage reaches it, e.g. limit 120 with usage 125 gives the first
        // dialog.
        if(configDurationMins>100){
            if (durationMins >=configDurationMins) {
                DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.showFirstLimitDialog(); // 通知上限
                // Removes the pending tick, so the dialog is shown once rather than every 10
                // seconds.
                stop();
            }
        }else{
            if (durationMins >=configDurationMins) {
                DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.showThirdLimitDialog(); // 达到时间上限
                stop();
            }
        }
    }

    public static boolean isNightTime() {
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 22, 23 and 0 through 7 count as night.
        return hourOfDay >= 22 || hourOfDay < 8;
    }

    private int minutesFromMillis(long durationMillis) {
        // Truncates to whole minutes: 179999 ms gives 179 seconds, then 2 minutes.
        return durationMillis == 0 ? 0 : (int) (durationMillis / 1000 / 60);
    }
}
