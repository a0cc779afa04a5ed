/*
 * Runs as a timed task that checks the login state from SupportManager on each run. When the state
 * is 1, it adds 10 * 1000 to a PrefsManager counter and reads a count, and once either passes its
 * limit it calls the strategy's onRelogin and stops. With any other login state it stops right
 * away.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.SupportManager;

class UsageLimitTask extends TimedTask {
    /**
     * One hour in milliseconds, 3,600,000, compared with the value that addToCounter returns.
     */
    private static final int MAX_DURATION_MS = 60 * 60 * 1000;
    private static final int MAX_COUNT = 15;

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        dispatchCheck();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchCheck() {
        long startTime = System.currentTimeMillis();
        if (SupportManager.getInstance().getLoginState() == 1) {
            enforceLimit();
        } else {
            DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            stop();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void enforceLimit() {
        long startTime = System.currentTimeMillis();
        // Each run adds 10,000, and the value addToCounter returns, not a local sum, is what gets
        // checked against the hour limit.
        long duration = PrefsManager.getInstance().addToCounter(10 * 1000);
        int count = PrefsManager.getInstance().getCount();
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

        // Either limit alone triggers the relogin: e.g. a count of 15 with only 20 minutes' worth
        // of duration still does, as does an hour's duration with a count of 3.
        if (count >= MAX_COUNT || duration >= MAX_DURATION_MS) {
            StrategyManager.getInstance().getStrategy().onRelogin();
            DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            stop();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
