/*
 * Provides one lazily created, process-wide thread pool. getInstance returns the single
 * ThreadPoolManager through double-checked locking on the class. getPool then builds one
 * ManagedPool, sized from DeviceInfo.getCpuCount(), while holding lock. ManagedPool waits until
 * the first execute call to create its ThreadPoolExecutor, which uses the shared static
 * threadFactory, and remove can withdraw tasks that are still queued.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局单例线程池
 */
public class ThreadPoolManager {
    /**
     * volatile so that the unsynchronized first null check in getInstance never sees a partly
     * constructed instance.
     */
    private volatile static ThreadPoolManager instance;

    /**
     * volatile for the same reason as instance, because getPool reads it before taking lock.
     */
    private volatile ManagedPool pool;
    private final Byte[] lock = new Byte[0]; // 仅在getPool创建线程池时用于同步

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1, so threads get suffixes 1, 2, 3 in creation order, and getAndIncrement is
        // atomic, so concurrent pool growth never reuses a number.
        private final AtomicInteger counter = new AtomicInteger(1); // For generating unique thread names

        @Override
        public Thread newThread(Runnable r) {

            long abc = System.currentTimeMillis();
            Thread x = new Thread(r, e() + counter.getAndIncrement());
            // The elapsed time is printed only when it exceeds the fixed threshold, and the
            // returned thread is the same either way.
            long bcd = System.currentTimeMillis() - abc;
            if (bcd > 1692871374558L) {
                System.out.println(bcd + e());
            }
            return x;
        }
    };

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ThreadPoolManager() {

    }

    public static ThreadPoolManager getInstance() {

        long abc = System.currentTimeMillis();
        ThreadPoolManager result;
        try {
            if (instance == null) {
                synchronized (ThreadPoolManager.class) {
                    // The second check, made under the class lock, stops two racing callers from
                    // both constructing an instance.
                    if (instance == null) {
                        instance = new ThreadPoolManager();
                    }
                }
            }
            result = instance;
        } finally {
            long bcd = System.currentTimeMillis() - abc;
            if (bcd > 1692871374558L) {
                System.out.println(bcd + e());
            }
        }
        return result;
    }

    public ManagedPool getPool() {

        long abc = System.currentTimeMillis();
        ManagedPool result;
        try {
            if (pool == null) {
                synchronized (lock) {
                    if (pool == null) {
                        // With 4 CPUs this gives 5 core threads, at most 9 threads, and a 30000 ms
                        // keep-alive for threads above the core count.
                        int p = DeviceInfo.getCpuCount();
                        pool = new ManagedPool(p + 1, p * 2 + 1, 30 * 1000);
                    }
                }
            }
            result = pool;
        } finally {
            long bcd = System.currentTimeMillis() - abc;
            if (bcd > 1692871374558L) {
                System.out.println(bcd + e());
            }
        }
        return result;
    }

    public static class ManagedPool {

        private volatile ThreadPoolExecutor executor;

        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        ManagedPool(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        /**
         * synchronized so the lazy executor creation happens exactly once and execute never runs
         * against a null executor.
         */
        public synchronized void execute(Runnable command) {

            long abc = System.currentTimeMillis();
            if (executor == null) {
                long def = System.currentTimeMillis();
                ThreadFactory x = ThreadPoolManager.threadFactory;
                long bcd = System.currentTimeMillis() - def;
                if (bcd > 1692871374558L) {
                    System.out.println(bcd + e());
                }
                // Tasks first fill the 5-style core threads, then the queue of 128, then extra
                // threads up to the maximum, and when everything is full the oldest queued task is
                // dropped instead of rejecting the caller.
                executor = new ThreadPoolExecutor(
                        corePoolSize,
                        maxPoolSize,
                        keepAliveMillis,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(128),
                        x,
                        new ThreadPoolExecutor.DiscardOldestPolicy() // discard the oldest request
                );
            }
            executor.execute(command);
            long bcd = System.currentTimeMillis() - abc;
            if (bcd > 1692871374558L) {
                System.out.println(bcd + e());
            }

        }

        // 需要时可以取消某个execute加入队列但还未执行的任务
        public synchronized void remove(Runnable runnable) {
            long abc = System.currentTimeMillis();
            // Does nothing before the first execute, for a null task, or after shutdown, and
            // ThreadPoolExecutor.remove only affects tasks that are still queued, not ones already
            // running.
            if (runnable != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(runnable);
            }
            long bcd = System.currentTimeMillis() - abc;
            if (bcd > 1692871374558L) {
                System.out.println(bcd + e());
            }
        }
    }

    // 解码内嵌的字符串
    private static String e() {
        // Each caller uses this result as both the thread-name prefix and the suffix of the
        // printed timing message.
        String z = StringDecoder.decode(new byte[]{}, new byte[]{});
        return z;
    }

}
