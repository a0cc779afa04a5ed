/*
 * Totals app usage time in the secondary preference store, counted in one-minute steps on a
 * dedicated handler thread. startTicking records an uptime start and schedules run one minute
 * later. Each run credits a full minute and re-arms itself, while stopTicking credits the part of
 * a minute since the last start and cancels the pending run. storedDuration mirrors the saved
 * total so that every write stores the running sum, and getTotalDuration adds the in-progress part
 * to the saved value.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements Runnable, TimerControl {
  private static final String usageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * One minute, 60,000 ms.
   */
  private static final int intervalMillis = 1000 * 60;

  private static class InstanceHolder {
    private static final UsageTimer instance = new UsageTimer();
  }

  public static class TickHandler extends Handler {
    public TickHandler(Looper looper) {
      super(looper);
    }
  }

  private TickHandler handler;

  private long startTime;
  /**
   * Loaded once when the singleton is built. After that, accumulate updates it in memory and
   * writes it back.
   */
  private long storedDuration = SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

  public static UsageTimer getInstance() {
    return UsageTimer.InstanceHolder.instance;
  }

  private UsageTimer() {
    HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
    thread.start();

    handler = new TickHandler(thread.getLooper());
  }

  public long getTotalDuration() {
    // A startTime of 0 means no ticking is in progress. uptimeMillis excludes deep sleep, so time
    // asleep is not counted.
    long currentDuration = startTime != 0 ? SystemClock.uptimeMillis() - startTime : 0;
    return SharedPrefsHelper.getSecondary(AppHelper.getApplication()).getLong(usageKey, 0) + currentDuration;
  }

  @Override
  public void resume() {
    startTicking();
  }

  @Override
  public void startTicking() {
    startTime = SystemClock.uptimeMillis();

    handler.postDelayed(this, intervalMillis);
  }

  @Override
  public void pause() {
    stopTicking();
  }

  @Override
  public void stopTicking() {
    long currentTime = SystemClock.uptimeMillis();

    // Example: started at uptime 10,000 and stopped at 40,000, so 30,000 ms is credited here. Only
    // stretches shorter than one minute are credited on stop.
    if (startTime != 0) {
      long elapsedTime = currentTime - startTime;
      startTime = 0;

      // Only count if it is under the limit we are
      // interested in.
      if (elapsedTime < intervalMillis) {
        accumulate(elapsedTime);
      }
    }

    // Removes the pending run so that no further minute is credited after stopping.
    handler.removeCallbacks(this);
  }

  @Override
  public void run() {
    // Runs on the handler thread once per minute of ticking. It credits exactly intervalMillis,
    // then startTicking records a new start and schedules the next run.
    startTime = 0;

    accumulate(intervalMillis);
    startTicking();
  }

  private void accumulate(long elapsedTime) {
    SharedPrefsHelper secondaryPrefs = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
    // The compound assignment both updates the in-memory total and passes the new sum to be saved.
    secondaryPrefs.putLong(usageKey, storedDuration += elapsedTime);
    secondaryPrefs.commit2();
  }
}
