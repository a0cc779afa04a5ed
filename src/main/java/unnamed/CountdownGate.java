/*
 * Wraps a CountDownLatch so that each distinct int id counts it down at most once. markDone
 * records ids in a SparseBooleanArray and decrements the latch only on an id's first call. await
 * and awaitWithTimeout block until as many distinct ids as the constructor count have been marked.
 * Repeated ids, or ids beyond the count, have no further effect.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CountdownGate {
    private final CountDownLatch latch;
    /**
     * Ids already counted; read and written only from within the synchronized markDone.
     */
    private final SparseBooleanArray received;

    /**
     * count must be non-negative, since CountDownLatch throws IllegalArgumentException otherwise;
     * zero makes await return immediately.
     */
    public CountdownGate(int count) {
        latch = new CountDownLatch(count);
        received = new SparseBooleanArray();
    }

    /**
     * synchronized so the check-then-set on received and the countDown happen together for each
     * id; e.g. with count 2, the calls markDone(5), markDone(5), markDone(7) release waiters only
     * after 7.
     */
    public synchronized void markDone(int id) {
        long time = System.currentTimeMillis();
        try {
            if (!isDone(id)) {// 同一个id只会countDown一次
                setDone(id);
                latch.countDown();
            }
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void await() throws Exception {
        long time = System.currentTimeMillis();
        try {
            latch.await();
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean awaitWithTimeout(long timeout, TimeUnit unit) throws Exception {
        long time = System.currentTimeMillis();
        try {
            // Returns false if the timeout elapses before the count reaches zero, true otherwise.
            return latch.await(timeout, unit);
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean isDone(int key) {
        long time = System.currentTimeMillis();
        try {
            return received.get(key);
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void setDone(int key) {
        long time = System.currentTimeMillis();
        try {
            received.put(key, true);
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
