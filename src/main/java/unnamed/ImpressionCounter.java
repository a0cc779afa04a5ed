/*
 * Counts loader reports for position types 4 and 6 and writes the running total to an MMKV store,
 * starting from a stored value read at construction. Each counted report increments the total
 * under a write lock, logs it, passes the new count to the listener as a string and writes it
 * back. report does nothing beyond timing, and getId returns 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ImpressionCounter implements EcpmTracker {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards count so that concurrent reports on one instance each see and store a distinct
     * increment.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private int count;

    {
        // Seeds count from the store when an instance is created, defaulting to 0 when nothing is
        // stored.
        count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void reportLoader(AdLoader adLoader, EcpmListener ecpmListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374210L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                // For example, a starting value of 9 makes the first counted report send "10" to
                // the listener and store 10 under countKey.
                count += 1;
                LogUtils2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId());
                LogUtils2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                ecpmListener.onEcpm(String.valueOf(count));
                store.encode(countKey, count);
            } catch (Throwable e) {
                // On any throwable the lock is released before rethrowing, so a failing listener
                // or store write does not leave the write lock held. The in-memory count keeps its
                // increment even if it was never stored.
                lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(EcpmListener ecpmListener) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }
}
