/*
 * Routes Runnables to one process-wide cached thread pool: post fetches the lazily created shared
 * instance through getInstance and hands the task to execute, which submits it to the pool. Idle
 * pool threads are reused and new ones are created when none is free, so tasks may run
 * concurrently and in no fixed order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {
    private final ExecutorService executor;

    /**
     * Private so that Holder is the only place an instance is made.
     */
    private CachedExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    public static void post(Runnable command) {
        long t0 = System.currentTimeMillis();
        getInstance().execute(command);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    public static CachedExecutor getInstance() {
        long t0 = System.currentTimeMillis();
        CachedExecutor result = Holder.INSTANCE;
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return result;
    }

    public void execute(Runnable command) {
        long t0 = System.currentTimeMillis();
        executor.execute(command);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    /**
     * Holder is initialized only on the first read of INSTANCE, and the JVM runs class
     * initialization at most once even when several threads arrive together.
     */
    private static class Holder {
        private static final CachedExecutor INSTANCE = new CachedExecutor();
    }
}
