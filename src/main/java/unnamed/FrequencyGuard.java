/*
 * Gates ad-style actions by running them through an ordered list of strategies and tracking their
 * lifecycle. A single shared instance, created lazily, holds a WindowRateLimiter followed by a
 * DailyCapGate. configure hands each gate its own parameters. checkLimit asks the gates in turn
 * and stops at the first one that objects. markPending and release forward the start and the end
 * of each action to every gate, so callers are expected to check first, then mark pending, then
 * release with the same id and subId.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

//频次控制中心
public class FrequencyGuard {

    /**
     * Volatile so that a thread reading the field outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile FrequencyGuard instance;
    /**
     * List order matters: checkLimit returns as soon as one gate gives a positive result, so later
     * gates are not consulted.
     */
    private ArrayList<ActionGate> strategies = new ArrayList<>();

    /**
     * Double-checked locking: once the field is set, callers read it into a local and return it
     * without taking the lock. Anything thrown inside the synchronized block is rethrown
     * unchanged.
     */
    public static FrequencyGuard getInstance() {
        long startMillis = System.currentTimeMillis();
        FrequencyGuard result = instance;
        if (result == null) {
            try {
                synchronized (FrequencyGuard.class) {
                    // re-read under the lock so only one instance is ever created
                    result = instance;
                    if (result == null) {
                        result = new FrequencyGuard();
                        instance = result;
                    }
                }
            } catch (Throwable e) {
                long endMillis = System.currentTimeMillis();
                if (endMillis - startMillis > 1692871374088L) {
                    System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374088L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The window limiter is registered ahead of the daily cap gate, so a window block is returned
     * without the cap gate being asked.
     */
    public FrequencyGuard() {
        strategies.add(new WindowRateLimiter());
        strategies.add(new DailyCapGate());
    }

    /**
     * Parameters are routed by runtime type. windowSeconds and windowMaxCount go to the
     * WindowRateLimiter, and capValue and capItems go to the DailyCapGate. Any other gate added to
     * the list would be left unconfigured.
     */
    public void configure(int windowSeconds, int windowMaxCount, int capValue, List<String> capItems) {
        long startMillis = System.currentTimeMillis();
        for (ActionGate strategy : strategies) {
            if (strategy instanceof WindowRateLimiter) {
                ((WindowRateLimiter) strategy).configure(windowSeconds, windowMaxCount);
            } else if (strategy instanceof DailyCapGate) {
                ((DailyCapGate) strategy).configure(capValue, capItems);
            }
        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374088L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first positive code in list order, and 0 means no gate objected. For example, if
     * the window limiter returns 6, DailyCapGate.evaluate is never called for that request. A zero
     * or negative result lets the loop continue.
     */
    public int checkLimit(String id, String category, String source, boolean exempt, boolean option) {
        long startMillis = System.currentTimeMillis();
        for (ActionGate strategy : strategies) {
            int result = strategy.evaluate(id, category, source, exempt, option);
            if (result > 0) {
                long endMillis = System.currentTimeMillis();
                if (endMillis - startMillis > 1692871374088L) {
                    System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374088L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * No filtering is done here. Each gate decides from category whether to track the action, and
     * the same id and subId must later reach release for the pending entry to be matched.
     */
    public void markPending(String id, String subId, String category) {
        long startMillis = System.currentTimeMillis();
        for (ActionGate strategy : strategies) {
            strategy.logEvent(id, subId, category);
        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374088L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * code and message are passed through untouched, and each gate decides what, if anything, to
     * do with them.
     */
    public void release(String id, String subId, String category, int code, String message) {
        long startMillis = System.currentTimeMillis();
        for (ActionGate strategy : strategies) {
            strategy.updateTracking(id, subId, category, code, message);
        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374088L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The tag is prefixed with a fixed decoded string before it reaches AdLogger.info, so every
     * gate's log lines share one prefix.
     */
    public void report(String tag, String message) {
        long startMillis = System.currentTimeMillis();
        AdLogger.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, message);
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1692871374088L) {
            System.out.println(endMillis - startMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
