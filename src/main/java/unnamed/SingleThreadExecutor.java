/*
 * Runs Runnables one after another on a single background thread owned by a lazily created shared
 * instance; post reaches it through getInstance and then execute. Tasks run in submission order,
 * so a long task delays every later one. The public constructor also lets callers make separate
 * instances, each with its own thread and queue.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutor {
    private final ExecutorService executor;

    public SingleThreadExecutor() {
        // If a task throws, the executor starts a replacement thread so later tasks still run.
        executor = Executors.newSingleThreadExecutor();
    }

    public static void post(Runnable command) {
        long t0 = System.currentTimeMillis();
        getInstance().execute(command);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    public static SingleThreadExecutor getInstance() {
        long t0 = System.currentTimeMillis();
        SingleThreadExecutor result = Holder.INSTANCE;
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return result;
    }

    public void execute(Runnable command) {
        long t0 = System.currentTimeMillis();
        executor.execute(command);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    /**
     * The shared instance is built on the first getInstance call, and class initialization
     * guarantees it is built at most once.
     */
    private static class Holder {
        private static final SingleThreadExecutor INSTANCE = new SingleThreadExecutor();
    }
}
