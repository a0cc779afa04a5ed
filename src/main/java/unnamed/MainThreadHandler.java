/*
 * Dispatches Runnables to Android's main looper, to a lazily started HandlerThread, or to the
 * shared CachedExecutor pool. Two static Handlers are built on first need and then reused:
 * mainHandler for main-thread posts and removals, workerHandler for delayed worker posts and their
 * removal. A null callback is ignored by every method. Removal reaches only callbacks still queued
 * on a Handler, so tasks sent to the pool by postToWorkerThread cannot be cancelled here.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class MainThreadHandler {
    /**
     * Stays null until runOnMainThread or ensureMainHandler first runs, which is why
     * removeMainCallbacks treats null as nothing to remove.
     */
    private static Handler mainHandler;

    /**
     * Its looper backs workerHandler; once started, the thread keeps running.
     */
    private static HandlerThread workerThread;

    private static Handler workerHandler;

    /**
     * On the main thread with alwayPostMessage false the callback runs at once, before this method
     * returns; in every other case it is queued at the back of the main looper's message queue.
     * Example: called from a background thread, or from the main thread with true, the callback
     * runs later.
     */
    public static void runOnMainThread(Runnable callback, boolean alwayPostMessage) {
        long t0 = System.currentTimeMillis();
        if (callback == null) {
            long t1 = System.currentTimeMillis();
            long g =  t1 - t0;
            if (g > 1692871374558L) {
                System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
            }
            return;
        }
        // The outer check skips locking once the Handler exists; the inner one stops a thread that
        // waited on the lock from replacing the Handler another thread has just created.
        if (mainHandler == null) {
            synchronized (MainThreadHandler.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper() && !alwayPostMessage) {
            callback.run();
        } else {
            mainHandler.post(callback);
        }
        long t1 = System.currentTimeMillis();
        long g = t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    public static void postToMainThread(Runnable callback) {
        long t0 = System.currentTimeMillis();
        // Passing true forces a queued post even on the main thread, so the callback never runs
        // inside this call.
        runOnMainThread(callback, true);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    public static void postToMainThreadDelayed(Runnable callback, long delayMillis) {
        long t0 = System.currentTimeMillis();
        if (callback == null) {
            long t1 = System.currentTimeMillis();
            long g =  t1 - t0;
            if (g > 1692871374558L) {
                System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
            }
            return;
        }
        // Shares the MainThreadHandler.class monitor with the double check in runOnMainThread,
        // since a static synchronized method locks the class object.
        ensureMainHandler();
        // The delay runs on the uptime clock; the callback runs no sooner than delayMillis later,
        // and a zero or negative delay queues it with no wait.
        mainHandler.postDelayed(callback, delayMillis);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    private static synchronized void ensureMainHandler() {
        long t0 = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    public static void postToWorkerThread(Runnable callback) {
        long t0 = System.currentTimeMillis();
        if (callback == null) {
            long t1 = System.currentTimeMillis();
            long g =  t1 - t0;
            if (g > 1692871374558L) {
                System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
            }
            return;
        }
        // Goes to the unbounded cached pool, not the HandlerThread, so separate posts may run in
        // parallel and out of order, unlike postToWorkerThreadDelayed whose callbacks run one at a
        // time on one thread.
        CachedExecutor.post(callback);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    public static void postToWorkerThreadDelayed(Runnable callback, long delayMillis) {
        long t0 = System.currentTimeMillis();
        if (callback == null) {
            long t1 = System.currentTimeMillis();
            long g =  t1 - t0;
            if (g > 1692871374558L) {
                System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
            }
            return;
        }
        // Delayed work needs a Handler, so the HandlerThread is started here on first use.
        ensureWorkerHandler();
        workerHandler.postDelayed(callback, delayMillis);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    private static void ensureWorkerHandler() {
        long t0 = System.currentTimeMillis();
        if (workerHandler == null) {
            synchronized (MainThreadHandler.class) {
                if (workerHandler == null) {
                    workerThread = new HandlerThread(StringDecoder.decode((new byte[] {}), (new byte[] {})));
                    // start must come before getLooper, which blocks until the started thread has
                    // prepared its looper.
                    workerThread.start();
                    workerHandler = new Handler(workerThread.getLooper());
                }
            }
        }
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    /**
     * Removes every pending post of this same Runnable instance from the HandlerThread queue;
     * tasks handed to the pool or already running are not affected.
     */
    public static void removeWorkerCallbacks(Runnable callback) {
        long t0 = System.currentTimeMillis();
        // Read once into a local so the null check and the removal act on the same Handler.
        Handler handler = workerHandler;
        if (callback == null || handler == null) {
            long t1 = System.currentTimeMillis();
            long g =  t1 - t0;
            if (g > 1692871374558L) {
                System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
            }
            return;
        }
        handler.removeCallbacks(callback);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }

    /**
     * A callback that runOnMainThread ran directly was never queued, so there is nothing to remove
     * for it.
     */
    public static void removeMainCallbacks(Runnable callback) {
        long t0 = System.currentTimeMillis();
        Handler handler = mainHandler;
        if (callback == null || handler == null) {
            long t1 = System.currentTimeMillis();
            long g =  t1 - t0;
            if (g > 1692871374558L) {
                System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
            }
            return;
        }
        handler.removeCallbacks(callback);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374558L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }
}
