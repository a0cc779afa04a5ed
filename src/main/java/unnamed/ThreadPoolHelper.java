/*
 * A lazily created singleton around one cached thread pool. execute hands each non-null task to
 * the pool, which reuses idle threads and creates new ones when none are free. A null task is
 * dropped without error.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolHelper {

    private static volatile ThreadPoolHelper instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolHelper getInstance() {
        // Double-checked locking on the volatile field ensures only one instance is created, even
        // when the first calls happen at the same time.
        if (instance == null) {
            synchronized (ThreadPoolHelper.class) {
                if (instance == null) {
                    instance = new ThreadPoolHelper();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
