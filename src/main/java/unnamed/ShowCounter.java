/*
 * Counts calls to report and passes the running count to the listener as a string, saving it in
 * MMKV. The constructor restores the count, defaulting to 0. Each report call within a day of the
 * user's attribution increments the count under a write lock, hands it to the listener and stores
 * it. reportLoader does nothing, and getId returns 10030.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// 统计调用次数并上报
public class ShowCounter implements EcpmTracker {

    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );


    private static final String storeKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String countKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private final ReadWriteLock lock;
    private final MMKV store;
    /**
     * The running count. It is changed only under the write lock in report.
     */
    private int count;

    public ShowCounter() {
        this.lock = new ReentrantReadWriteLock();
        this.store = MmkvUtils.get(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // With nothing stored, counting starts from 0.
        this.count = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Does nothing and never calls the listener; this tracker counts only report calls.
     */
    @Override
    public void reportLoader(
            @NonNull AdLoader loader,
            @NonNull EcpmListener callback) {
        final long start = System.currentTimeMillis();
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374209L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void report(@NonNull EcpmListener callback) {
        final long start = System.currentTimeMillis();
        IUserService service = ServiceManager.getService(IUserService.class);
        if (null != service) {
            long attributionTime = service.getUserAttributionTime();
            // Once more than 86,400,000 ms (one day) have passed since attribution, the call
            // returns without counting. A null user service skips this check, and the call is
            // counted.
            if (System.currentTimeMillis() - attributionTime > 24L * 60L * 60L * 1000L) {
                AdLogger.d(
                        logTag,
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
                final long end = System.currentTimeMillis();
                if (end - start > 1692871374209L) {
                    System.out.println((end - start) + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }
        this.lock.writeLock().lock();
        try {
            // Incrementing under the write lock keeps concurrent report tasks from losing a count.
            this.count += 1;
            AdLogger.d(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    )
                            + this.count
            );
            // For example, a stored count of 4 becomes 5, the listener receives "5", and 5 is
            // saved. Because the listener runs before the save, an exception from it leaves the
            // new count in memory but unsaved.
            callback.onEcpm(String.valueOf(this.count));
            this.store.encode(countKey, this.count);
        } finally {
            this.lock.writeLock().unlock();
            final long end = System.currentTimeMillis();
            if (end - start > 1692871374209L) {
                System.out.println((end - start) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    @Override
    public int getId() {
        final long start = System.currentTimeMillis();
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374209L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // The hub sends 10030 alongside every count from this tracker.
        return 10030;
    }
}
