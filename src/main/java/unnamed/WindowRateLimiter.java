/*
 * Limits how many actions of one category may happen within a sliding time window. An action
 * counts from the moment logEvent marks it pending. When updateTracking reports it finished, it
 * moves from the pending set to a timestamp queue. evaluate first evicts timestamps older than the
 * window, then blocks when finished-in-window plus still-pending reaches the configured maximum.
 * Every public method does nothing unless configure has enabled the limiter and the category
 * matches the one fixed string it handles.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class WindowRateLimiter implements ActionGate {

    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Raw set of keys built by buildKey. Pending actions count against the limit straight away, so
     * several in-flight actions cannot together exceed maxCount.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Elapsed-realtime milliseconds of finished actions. New values are appended at the tail, so
     * the oldest is always at the head.
     */
    private LinkedList<Long> hitTimestamps = new LinkedList<>();
    /**
     * Stays false until configure receives two positive values. While false, evaluate returns 0
     * and the tracking methods return without changing state.
     */
    private boolean enabled = false;

    /**
     * Either value being zero or negative disables the limiter; configure(60, 0), for instance,
     * makes every later evaluate return 0. Reconfiguring does not clear pending keys or stored
     * timestamps.
     */
    public void configure(int seconds, int count) {
        long startMillis = System.currentTimeMillis();
        windowSeconds = seconds;
        maxCount = count;
        enabled = seconds > 0 && count > 0;

        // One of two fixed strings is chosen according to enabled, so the log shows whether the
        // new settings switched the limiter on.
        FrequencyGuard.getInstance().report(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                        + seconds + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                        + count
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (enabled ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{65, 11, 36, 82, 52, 24}, new byte[]{})
                        : com.syvetor.vipgift.StringDecoder.decode(new byte[]{-45, 117, -123, 25, -95, 93}, new byte[]{}))
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374089L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int evaluate(String id, String category, String source, boolean exempt, boolean option) {
        long startMillis = System.currentTimeMillis();
        if (!enabled) {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1692871374089L) {
                System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1692871374089L) {
                System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (exempt) {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1692871374089L) {
                System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Eviction must precede counting so that hits which have left the window no longer block.
        evictExpired();
        // Example: with maxCount 3, one finished hit still in the window plus two pending actions
        // gives 3, which blocks the next request.
        int total = hitTimestamps.size() + pendingKeys.size();

        StringBuffer message = new StringBuffer(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(id);
        message.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(hitTimestamps.size());
        message.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(pendingKeys.size());
        message.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The comparison is >= because total counts only existing actions: at total == maxCount,
        // allowing one more would make maxCount + 1.
        if (total >= maxCount) {
            message.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            FrequencyGuard.getInstance().report(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1692871374089L) {
                System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // 6 is this gate's block code, and FrequencyGuard.checkLimit passes it straight back
            // to its caller as a positive result.
            return 6;
        }

        // The counts are logged on the allowed path too, without the extra text appended for a
        // block.
        FrequencyGuard.getInstance().report(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374089L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void logEvent(String id, String subId, String category) {
        long startMillis = System.currentTimeMillis();
        if (!enabled) {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1692871374089L) {
                System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1692871374089L) {
                System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        pendingKeys.add(buildKey(id, subId));
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374089L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void updateTracking(String id, String subId, String category, int code, String message) {
        long startMillis = System.currentTimeMillis();
        if (!enabled) {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1692871374089L) {
                System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1692871374089L) {
                System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingKeys.remove(buildKey(id, subId))) {
            // elapsedRealtime does not jump when the wall clock is changed, so the queue stays in
            // ascending order, as evictExpired relies on.
            hitTimestamps.offer(SystemClock.elapsedRealtime());
        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374089L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entries are removed from the head while the oldest is at least windowSeconds * 1000 ms old.
     * Because the queue is ascending, the loop stops at the first younger entry. With
     * windowSeconds 60, a hit 60000 ms old is dropped and one 59999 ms old is kept.
     */
    private void evictExpired() {
        long startMillis = System.currentTimeMillis();
        Long oldest = hitTimestamps.peekFirst();
        while (oldest != null && SystemClock.elapsedRealtime() - oldest >= windowSeconds * 1000) {
            hitTimestamps.poll();
            oldest = hitTimestamps.peekFirst();
        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374089L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same pair always yields the same string, which is how updateTracking finds the key that
     * logEvent added.
     */
    private String buildKey(String first, String second) {
        long startMillis = System.currentTimeMillis();
        String key = first + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + second;
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374089L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
