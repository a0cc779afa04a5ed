/*
 * Runs a five-second countdown that passes the remaining whole seconds to a callback every half
 * second. The static start method is the only way to build one. Construction creates the Android
 * CountDownTimer and starts it at once, and cancel stops it. The holder keeps the timer so the
 * caller can stop it before it finishes.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountdownTimerHolder {

    /**
     * Total countdown length, 5000 ms, ticked every 500 ms by the timer built below.
     */
    private static final long DURATION_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    private CountdownTimerHolder(final IntCallback callback) {

        // CountDownTimer delivers its callbacks through a Handler, so this must be constructed on
        // a thread that has a Looper.
        timer = new CountDownTimer(DURATION_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

                long startTime = System.currentTimeMillis();
                // The conversion truncates toward zero: 4600 ms left gives 4 and 499 ms gives 0,
                // so one value can arrive on two ticks, e.g. 4999 and 4500 both give 4.
                callback.accept((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374226L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The callback gets no call here, so the last value a caller sees is the one from the
            // final tick.
            @Override
            public void onFinish() {

                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374226L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Because the timer starts in the constructor, every holder returned by start is already
        // counting down.
        timer.start();
    }

    public static CountdownTimerHolder start(IntCallback callback) {

        long startTime = System.currentTimeMillis();
        CountdownTimerHolder holder = new CountdownTimerHolder(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return holder;
    }

    public void cancel() {

        long startTime = System.currentTimeMillis();
        if (timer == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        timer.cancel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
