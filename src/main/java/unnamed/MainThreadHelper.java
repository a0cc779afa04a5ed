/*
 * Gives the MainThreadHandler statics several extra names, so callers written against different
 * names share one handler. Each method forwards unchanged to one inherited call: runOnMainThread
 * (with or without the alwaysPost flag), postToMainThread, postToMainThreadDelayed,
 * removeMainCallbacks or postToWorkerThread.
 */
package unnamed;

/** MainThreadHandler under the names its callers use: main-thread posts and worker-thread tasks. */
public class MainThreadHelper extends MainThreadHandler {

    public static void runOnMainThread(Runnable task) {
        // Passes false for alwaysPost, exactly as runOnUiThread does; only runOnMain and
        // postToUiThread let the caller choose the flag.
        runOnMainThread(task, false);
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task, false);
    }

    public static void runOnMain(Runnable task, boolean alwaysPost) {
        runOnMainThread(task, alwaysPost);
    }

    public static void postToUiThread(Runnable task, boolean alwaysPost) {
        runOnMainThread(task, alwaysPost);
    }

    public static void postToMain(Runnable task) {
        postToMainThread(task);
    }

    public static void post(Runnable task) {
        postToMainThread(task);
    }

    public static void runOnMainAsync(Runnable task) {
        postToMainThread(task);
    }

    public static void runInMainThread(Runnable task) {
        postToMainThread(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        postToMainThreadDelayed(task, delayMillis);
    }

    public static void schedule(Runnable task, long delayMillis) {
        postToMainThreadDelayed(task, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        postToMainThreadDelayed(task, delayMillis);
    }

    public static void runOnMainThreadDelayed(Runnable task, long delayMillis) {
        postToMainThreadDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        removeMainCallbacks(task);
    }

    public static void removeCallbacks(Runnable task) {
        removeMainCallbacks(task);
    }

    /**
     * ThreadUtils extends this class, so ThreadUtils.execute also ends up in postToWorkerThread.
     */
    public static void execute(Runnable task) {
        postToWorkerThread(task);
    }

    public static void runInBackground(Runnable task) {
        postToWorkerThread(task);
    }

    public static void runInWorkThread(Runnable task) {
        postToWorkerThread(task);
    }
}
