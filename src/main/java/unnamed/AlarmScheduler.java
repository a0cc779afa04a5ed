/*
 * Schedules one-shot and repeating wall-clock alarms through AlarmManager, and calls a listener
 * registered under an integer ID each time one of them fires. Each scheduler owns one broadcast
 * action, and its constructor registers an inner receiver for that action. Every alarm is a
 * broadcast PendingIntent of that action that carries the ID as an extra and also uses it as the
 * request code. The tasks table maps IDs to entries and is shared by the scheduling methods,
 * cancel, isScheduled and the receiver. On each broadcast the receiver looks up the entry, removes
 * or re-arms it, and then calls the listener.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    /**
     * Extra key under which the alarm ID travels in the broadcast intent; the receiver reads it
     * back with INVALID_ID as the default.
     */
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});
    // Android 12+ refuses a PendingIntent without a mutability flag
    private static final int PENDING_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT
            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    /**
     * ID assumed for a broadcast that lacks the ID extra; such a broadcast matches an entry only
     * if an alarm was scheduled under -1 itself.
     */
    public static final int INVALID_ID = -1;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * At most one entry per ID, because put replaces any earlier entry stored under the same key.
     */
    private SparseArray<AlarmEntry> tasks = new SparseArray<>();
    private Context context;
    private String action;

    public AlarmScheduler(Context ctx, String action) {

        this.context = ctx;
        this.alarmManager = (AlarmManager) ctx.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        // Registering here means the receiver is already listening before any alarm can be
        // scheduled through this instance.
        registerReceiver();

    }

    private void registerReceiver() {
        long startTime = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with exactly this action reach the receiver, so schedulers built with
        // different actions never see each other's alarms.
        filter.addAction(action);
        // Android 14 refuses a receiver of the app's own broadcasts that does not say it is not exported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374282l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void cancelAll() {
        long startTime = System.currentTimeMillis();
        // Each alarm is cancelled through its stored PendingIntent before the table is cleared;
        // clearing first would lose the handles that cancel needs.
        for (int i = 0; i < tasks.size(); i++) {
            AlarmEntry entry = tasks.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        tasks.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374282l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 单次定时提醒
     *
     * @param delay    延迟时间
     * @param exact    是否唤醒设备
     * @param listener listener
     */
    public void scheduleOneShot(int ID, long delay, boolean exact, OnAlarmListener listener) {
        long startTime = System.currentTimeMillis();
        // A null listener is rejected before anything is scheduled, because the receiver calls the
        // listener without a null check.
        if (listener == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374282l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw exception;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID,ID);
            // The ID is both the request code and the extra, and FLAG_UPDATE_CURRENT is set, so
            // scheduling the same ID again yields a PendingIntent equal to the earlier one and
            // AlarmManager replaces the pending alarm instead of adding a second.
            PushAutoTrackHelper.hookIntentGetBroadcast(context,ID,intent,PENDING_FLAGS);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,ID,intent,PENDING_FLAGS);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent,context,ID,intent,PENDING_FLAGS);
            // The trigger time is wall-clock: a delay of 300000 makes the broadcast due five
            // minutes after now, and changing the device clock moves it.
            long time = System.currentTimeMillis() + delay;
            // RTC_WAKEUP may wake the device to deliver the alarm; RTC waits until the device is
            // awake for another reason.
            int alarmType = exact ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(alarmType, time, pendingIntent);
            // The entry is stored only after set returns; if any step above throws, the exception
            // is printed and the table keeps whatever it held for this ID.
            tasks.put(ID, new AlarmEntry(pendingIntent, listener, false, 0, 0));

        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374282l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 设置可重复提醒
     *
     * @param delay    开始提醒的延迟时间
     * @param period   间隔时间，开始提醒生效后，间隔多长时间再提醒一次
     * @param listener listener
     */
    public void scheduleRepeating(int ID, long delay, long period, boolean exact,
        OnAlarmListener listener) {
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374282l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw exception;
        }

        try {
            Intent it = new Intent(action);
            it.putExtra(EXTRA_ID,ID);
            PushAutoTrackHelper.hookIntentGetBroadcast(context,ID,it,PENDING_FLAGS);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,ID,it,PENDING_FLAGS);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent,context,ID,it,PENDING_FLAGS);
            long triggerAt = System.currentTimeMillis() + delay;
            int alarmType = exact ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // On API 23 and later, and on 19 to 22, the alarm set here fires once, and the
            // receiver re-arms it one period after each firing. Below API 19, setRepeating makes
            // AlarmManager repeat it by itself. For example, a delay of 300000 and a period of
            // 1500000 give a first firing five minutes from now and then one about every 25
            // minutes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The third argument of setWindow is the window length, so period also sets how
                // far delivery may slip after triggerAt.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAt, period, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, period, pendingIntent);
            }
            // The receiver needs repeating set to true and intervalMs set to the period in order
            // to re-arm the alarm after each firing.
            tasks.put(ID, new AlarmEntry(pendingIntent, listener, true, alarmType, period));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374282l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 取消指定提醒
     */
    public void cancel(int ID) {
        long startTime = System.currentTimeMillis();
        // Unknown IDs are ignored, so cancelling twice, or cancelling a one-shot that has already
        // fired, does nothing.
        AlarmEntry entry = tasks.get(ID);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            tasks.remove(ID);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374282l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public boolean isScheduled(int ID) {
        long startTime = System.currentTimeMillis();
        // Reads only the table: a one-shot entry is removed when its broadcast is handled, so this
        // returns false from then on, including inside its own listener.
        boolean result = tasks.get(ID) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374282l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Runs on each broadcast of this scheduler's action and dispatches it to the entry found
     * through the ID extra.
     */
    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long startTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            String actionName = intent.getAction();
            if (action.equals(actionName)) {
                int ID = intent.getIntExtra(EXTRA_ID, INVALID_ID);
                AlarmEntry task = tasks.get(ID);
                if (task != null) {
                    //数组tasks中移除不重复的闹钟
                    if (!task.repeating) {
                        tasks.remove(ID);
                    } else {
                        //4.4 以上重复闹钟需在每次触发后重新设置下一次
                        try {
                            // The next firing is set at now plus intervalMs rather than at the
                            // previous trigger time, so each period counts from when the broadcast
                            // was handled. Below API 19 nothing is done here, because setRepeating
                            // already repeats. Failures are swallowed, so the listener still runs
                            // even when the next firing could not be set.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + task.intervalMs, task.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + task.intervalMs, task.intervalMs, task.pendingIntent);
                            }
                        } catch (Throwable e) {
                        }
                    }
                    // The listener runs after the table update, so if it calls cancel or schedules
                    // the same ID again, that change stands.
                    task.listener.onAlarm(ID);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374282l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public interface OnAlarmListener {

        void onAlarm(int ID);
    }

    /**
     * Per-ID record holding the PendingIntent that cancel needs, the listener to call, and, for
     * repeating alarms, the interval the receiver uses to re-arm.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        OnAlarmListener listener;
        boolean repeating;
        int alarmType;
        long intervalMs;

        AlarmEntry(PendingIntent pendingIntent, OnAlarmListener listener, boolean repeating, int type, long intervalMs) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeating = repeating;
            this.alarmType = type;
            this.intervalMs = intervalMs;
        }
    }
}
